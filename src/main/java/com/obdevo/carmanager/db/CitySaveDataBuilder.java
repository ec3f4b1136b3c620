/*
 * Maps City objects to and from rows of city_save, and defines that table's name, column names and
 * creation statement for CitySaveDao and DBOpenHelper.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.domain.City;

public class CitySaveDataBuilder extends DatabaseBuilder<City> {

    public static final String TABLE_NAME = "city_save";

    public static final String CS_ID = "cs_id";     //链表ID， 自增型
    public static final String CS_PNUM = "cs_pnum";     //存储省序号
    public static final String CS_CNUM = "cs_cnum";     //存储市序号
    public static final String CS_PNAME = "cs_pname";     //存储省名
    public static final String CS_CNAME = "cs_cname";     //存储市名

    public static final String [] COLUMNS = new String[]{
            CS_ID,
            CS_PNUM,
            CS_CNUM,
            CS_PNAME,
            CS_CNUM
    };

    /**
     * Columns declared char get TEXT affinity in SQLite, so names are stored as text of any
     * length. An integer primary key with autoincrement never reuses the ids of deleted rows.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + "("
            + CS_ID + " integer primary key autoincrement,"
            + CS_PNUM + " integer,"
            + CS_CNUM + " integer,"
            + CS_PNAME + " char,"
            + CS_CNAME + " char)";

    public static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;


    @Override
    public City build(Cursor cursor) {

        City city = new City();

        city.setId(cursor.getInt(cursor.getColumnIndex(CS_ID)));
        city.setProvinceCode(cursor.getInt(cursor.getColumnIndex(CS_PNUM)));
        city.setCityCode(cursor.getInt(cursor.getColumnIndex(CS_CNUM)));
        city.setProvinceName(cursor.getString(cursor.getColumnIndex(CS_PNAME)));
        city.setCityName(cursor.getString(cursor.getColumnIndex(CS_CNAME)));

        return city;
    }

    @Override
    public ContentValues deconstruct(City city) {

        ContentValues values = new ContentValues();

        values.put(CS_PNUM, city.getProvinceCode());
        values.put(CS_CNUM, city.getCityCode());
        values.put(CS_PNAME, city.getProvinceName());
        values.put(CS_CNAME, city.getCityName());

        return values;
    }
}
