/*
 * Reads and writes Insucom records in the insucom table built by DBOpenHelper, keyed by i_id and
 * tied to a car through c_id. The table and column names are written as literals, so they must
 * match that creation statement. Each call opens the database, runs one transaction-wrapped write
 * or one query, and closes it. InsucomDatabaseBuilder converts between Insucom objects and rows.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.domain.Insucom;

import java.util.ArrayList;

public class InsucomDao {

    private DBOpenHelper dbHelper;
    private InsucomDatabaseBuilder insucomDataBuilder;

    public InsucomDao(Context context){

        dbHelper = new DBOpenHelper(context, "car_manager.db3");
        insucomDataBuilder = new InsucomDatabaseBuilder();
    }

    /**
     * If the values repeat an existing i_id, the primary key rejects the row. insert then returns
     * -1 instead of throwing, and the transaction still commits.
     */
    public void insert(Insucom insucom){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = insucomDataBuilder.deconstruct(insucom);
        db.beginTransaction();
        try {
            db.insert("insucom", null, values);
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public void delete( String insId){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.delete("insucom", "i_id=?", new String[]{String.valueOf(insId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public void deleteByCarId(String carId){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.delete("insucom", "c_id=?", new String[]{String.valueOf(carId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * The row to change is chosen by the insId argument, not by any id the object holds.
     */
    public void update(Insucom insucom, String insId){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = insucomDataBuilder.deconstruct(insucom);
        db.beginTransaction();
        try {
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.update("insucom", values, "i_id=?", new String[]{String.valueOf(insId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * i_id is the primary key, so at most one row matches and the i_btm ordering has no effect.
     * Returns null when no row matches.
     */
    public Insucom getInsucomById(String insId){
        Insucom insucom = null;
        SQLiteDatabase db= dbHelper.getReadableDatabase();
        Cursor cursor = db.query("insucom",InsucomDatabaseBuilder.COLUMNS,"i_id=?",
                new String[] {
                        String.valueOf(insId)
                },null,null,"i_btm desc",null);
        if(cursor.moveToFirst()){

            insucom = insucomDataBuilder.build(cursor);
        }
        cursor.close();
        db.close();

        return insucom;
    }

    /**
     * Returns all of one car's records sorted by i_btm, descending. i_btm is varchar, so values
     * compare as text; for example, "9" comes before "10".
     */
    public ArrayList<Insucom> getAllInsucom(String carId){
        ArrayList<Insucom> insucomList = new ArrayList<Insucom>();
        SQLiteDatabase db= dbHelper.getReadableDatabase();
        Cursor cursor = db.query("insucom", InsucomDatabaseBuilder.COLUMNS,"c_id=?",
                new String[] {
                        String.valueOf(carId)
                },null,null,"i_btm desc",null);

        while(cursor.moveToNext()){
            Insucom insucom = insucomDataBuilder.build(cursor);
            insucomList.add(insucom);
        }
        cursor.close();
        db.close();

        return insucomList;
    }
}
