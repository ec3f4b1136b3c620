/*
 * Keeps a saved list of cities in the city_save table of car_manager.db3: it seeds a fixed set on
 * request, and it inserts, deletes, updates and looks up rows keyed on the city name. Each method
 * opens the database through its own DBOpenHelper, runs one transaction-wrapped write or one
 * query, and closes the database before returning. CitySaveDataBuilder converts in both
 * directions: deconstruct feeds the writes, and build turns each cursor row back into a City. The
 * table puts no uniqueness rule on the name, so name-keyed writes act on every row that shares
 * that name.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.domain.City;

import java.util.ArrayList;

public class CitySaveDao {

    /**
     * Helper for the shared file car_manager.db3; its onCreate builds every table, city_save
     * included, when the file is first created.
     */
    private DBOpenHelper dbHelper;
    private CitySaveDataBuilder cityDataBuilder;

    public CitySaveDao(Context context){

        dbHelper = new DBOpenHelper(context, "car_manager.db3");
        cityDataBuilder = new CitySaveDataBuilder();
    }

    /**
     * Seeds ten default cities, each inserted and committed in its own transaction. No check for
     * existing rows is made, so a second call adds a second copy of every city. Province codes are
     * never set here, so whatever City holds by default is stored.
     */
    public void insertDefault(){
        //初始化城市存储链表
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Creates city_save if it is absent, so seeding does not depend on DBOpenHelper.onCreate
        // having built it; if the table already exists, IF NOT EXISTS makes this a no-op.
        db.execSQL(CitySaveDataBuilder.SQL_CREATE_TABLE);
        City city1 = new City();
        city1.setProvinceName("直辖市");
        city1.setCityName("北京");
        city1.setCityCode(101010100);
        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.insert(CitySaveDataBuilder.TABLE_NAME, null, cityDataBuilder.deconstruct(city1));
            // SQLiteDatabase.insert reports a rejected row by returning -1 rather than throwing,
            // so execution still reaches this line and the commit writes nothing for that row.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        City city2 = new City();
        city2.setProvinceName("直辖市");
        city2.setCityName("上海");
        city2.setCityCode(101020100);
        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.insert(CitySaveDataBuilder.TABLE_NAME, null, cityDataBuilder.deconstruct(city2));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        City city3 = new City();
        city3.setProvinceName("直辖市");
        city3.setCityName("天津");
        city3.setCityCode(101030100);
        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.insert(CitySaveDataBuilder.TABLE_NAME, null, cityDataBuilder.deconstruct(city3));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        City city4 = new City();
        city4.setProvinceName("广东");
        city4.setCityName("深圳");
        city4.setCityCode(101280601);
        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.insert(CitySaveDataBuilder.TABLE_NAME, null, cityDataBuilder.deconstruct(city4));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        City city5 = new City();
        city5.setProvinceName("浙江");
        city5.setCityName("杭州");
        city5.setCityCode(101210101);
        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.insert(CitySaveDataBuilder.TABLE_NAME, null, cityDataBuilder.deconstruct(city5));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        City city6 = new City();
        city6.setProvinceName("广东");
        city6.setCityName("广州");
        city6.setCityCode(101280101);
        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.insert(CitySaveDataBuilder.TABLE_NAME, null, cityDataBuilder.deconstruct(city6));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        City city7 = new City();
        city7.setProvinceName("贵州");
        city7.setCityName("贵阳");
        city7.setCityCode(101260101);
        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.insert(CitySaveDataBuilder.TABLE_NAME, null, cityDataBuilder.deconstruct(city7));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        City city8 = new City();
        city8.setProvinceName("直辖市");
        city8.setCityName("重庆");
        city8.setCityCode(101040100);
        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.insert(CitySaveDataBuilder.TABLE_NAME, null, cityDataBuilder.deconstruct(city8));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        City city9 = new City();
        city9.setProvinceName("吉林");
        city9.setCityName("长春");
        city9.setCityCode(101060101);
        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.insert(CitySaveDataBuilder.TABLE_NAME, null, cityDataBuilder.deconstruct(city9));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        City city10 = new City();
        city10.setProvinceName("四川");
        city10.setCityName("成都");
        city10.setCityCode(101270101);
        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.insert(CitySaveDataBuilder.TABLE_NAME, null, cityDataBuilder.deconstruct(city10));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Closing here, after the tenth insert, ends the one connection used for all ten
            // transactions.
            db.close();
        }
    }

    /**
     * Adds one row. cs_id is omitted from the values, so SQLite assigns the next autoincrement id.
     * A name that is already stored gets a second row.
     */
    public void insert(City city){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = cityDataBuilder.deconstruct(city);
        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.insert(CitySaveDataBuilder.TABLE_NAME, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Removes every row whose cs_cname equals the given text. String.valueOf turns a null name
     * into the text "null". A name with no match deletes nothing and raises no error.
     */
    public void delete( String cityName){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.delete(CitySaveDataBuilder.TABLE_NAME, CitySaveDataBuilder.CS_CNAME + "=?", new String[]{String.valueOf(cityName)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Overwrites every row whose stored name equals city.getCityName() with the city's four
     * values. Because the name is both the match key and a written value, this cannot rename a
     * city, and cs_id is left unchanged.
     */
    public void update(City city){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = cityDataBuilder.deconstruct(city);
        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.update(CitySaveDataBuilder.TABLE_NAME, values, CitySaveDataBuilder.CS_CNAME + "=?", new String[]{String.valueOf(city.getCityName())});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns one City per row, or an empty list for an empty table. The query has no ORDER BY, so
     * the order is whatever SQLite yields.
     */
    public ArrayList<City> getAllCity(){

        ArrayList<City> cityList = new ArrayList<City>();
        SQLiteDatabase db= dbHelper.getReadableDatabase();

        Cursor cursor = db.query(CitySaveDataBuilder.TABLE_NAME,null,null,null,null,null,null);

        while(cursor.moveToNext()) {
            City city = cityDataBuilder.build(cursor);
            cityList.add(city);
        }
        cursor.close();
        db.close();

        return cityList;
    }

    /**
     * Returns the first row with that name, or null when none matches. If names repeat, which row
     * comes first is not fixed, because no ordering is given.
     */
    public City getCityByCityName(String cityName){

        City city = null;
        SQLiteDatabase db= dbHelper.getReadableDatabase();

        Cursor cursor = db.query(CitySaveDataBuilder.TABLE_NAME,null,CitySaveDataBuilder.CS_CNAME+"=?",
                new String[] {
                        String.valueOf(cityName)
                },null,null,null);

        if(cursor.moveToFirst()){

            city = cityDataBuilder.build(cursor);
        }
        cursor.close();
        db.close();

        return city;
    }
}
