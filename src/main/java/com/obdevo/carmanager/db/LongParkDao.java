/*
 * Reads and writes longPark rows in car_manager.db3, using LongParkDatabaseBuilder to convert
 * between LongPark objects and rows. Each method opens a database from the helper, runs one
 * statement or query, and closes it before returning, so no connection is held between calls.
 * Writes run in a transaction that is marked successful only when the statement returns without
 * throwing; endTransaction in finally then commits or rolls back. Lookups by car id, or over the
 * whole table, return lists ordered by start time descending.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.domain.LongPark;

import java.util.ArrayList;

public class LongParkDao {
    private DBOpenHelper openHelper;
    private LongParkDatabaseBuilder builder;

    public LongParkDao(Context context) {
        String dbName = "car_manager.db3";
        openHelper = new DBOpenHelper(context, dbName);
        builder = new LongParkDatabaseBuilder();
    }

    public void insert(LongPark longPark) {
        SQLiteDatabase wrDb = openHelper.getWritableDatabase();
        ContentValues values = builder.deconstruct(longPark);
        wrDb.beginTransaction();

        try {
            // SQLiteDatabase.insert returns -1 instead of throwing when an insert fails, for
            // example on a duplicate pa_id. The transaction then still commits and the table is
            // left unchanged.
            wrDb.insert(LongParkDatabaseBuilder.TABLE_NAME, null, values);
            wrDb.setTransactionSuccessful();
        } finally {
            wrDb.endTransaction();
            wrDb.close();
        }
    }

    public void delete(String id) {
        SQLiteDatabase wrDb = openHelper.getWritableDatabase();
        wrDb.beginTransaction();

        try {
            // String.valueOf on a null id yields the text "null", so the delete then matches only
            // a row whose pa_id is literally that text.
            wrDb.delete(LongParkDatabaseBuilder.TABLE_NAME, LongParkDatabaseBuilder.PARK_ID + "=?", new String[]{String.valueOf(id)});
            wrDb.setTransactionSuccessful();
        } finally {
            wrDb.endTransaction();
            wrDb.close();
        }
    }

    public void deleteByCarId(String carId) {
        SQLiteDatabase wrDb = openHelper.getWritableDatabase();
        wrDb.beginTransaction();

        try {
            // Removes every park row for the car in one statement. Zero matches is not an error.
            wrDb.delete(LongParkDatabaseBuilder.TABLE_NAME, "c_id" + "=?", new String[]{String.valueOf(carId)});
            wrDb.setTransactionSuccessful();
        } finally {
            wrDb.endTransaction();
            wrDb.close();
        }
    }

    public void update(LongPark longPark, String id) {
        SQLiteDatabase wrDb = openHelper.getWritableDatabase();
        // The values include pa_id from the object. If longPark.getId() differs from id, the
        // matched row's key is changed to the object's id.
        ContentValues values = builder.deconstruct(longPark);

        wrDb.beginTransaction();
        try {
            wrDb.update(LongParkDatabaseBuilder.TABLE_NAME, values, LongParkDatabaseBuilder.PARK_ID + "=?", new String[]{String.valueOf(id)});
            wrDb.setTransactionSuccessful();
        } finally {
            wrDb.endTransaction();
            wrDb.close();
        }
    }

    public LongPark getParkById(String id) {
        SQLiteDatabase rdDb = openHelper.getReadableDatabase();
        Cursor cursor = rdDb.query(LongParkDatabaseBuilder.TABLE_NAME, LongParkDatabaseBuilder.COLUMNS,
                LongParkDatabaseBuilder.PARK_ID + "=?", new String[]{String.valueOf(id)},
                null, null, null, null);

        LongPark returnValue = null;
        // pa_id is the primary key, so at most one row matches. null is returned when none does.
        if (cursor.moveToFirst()) {
            returnValue = builder.build(cursor);
        }
        cursor.close();
        rdDb.close();

        return returnValue;
    }

    public ArrayList<LongPark> getAllParks(String carId) {
        ArrayList<LongPark> timeList = new ArrayList<>();
        SQLiteDatabase rdDb = openHelper.getReadableDatabase();
        // The start time is stored as varchar, so desc ordering compares text. "9:00" sorts above
        // "10:00" because '9' is greater than '1'.
        Cursor cursor = rdDb.query(LongParkDatabaseBuilder.TABLE_NAME,
                LongParkDatabaseBuilder.COLUMNS,
                "c_id" + "=?", new String[]{String.valueOf(carId)}, null, null, LongParkDatabaseBuilder.PARK_START_TIME + " desc", null);

        //遍历集合
        while (cursor.moveToNext()) {
            timeList.add(builder.build(cursor));
        }

        cursor.close();
        rdDb.close();
        return timeList;
    }

    public ArrayList<LongPark> getAll() {
        ArrayList<LongPark> timeList = new ArrayList<>();
        SQLiteDatabase rdDb = openHelper.getReadableDatabase();
        Cursor cursor = rdDb.query(LongParkDatabaseBuilder.TABLE_NAME,
                LongParkDatabaseBuilder.COLUMNS,
                null, null, null, null, LongParkDatabaseBuilder.PARK_START_TIME + " desc", null);

        //遍历集合
        while (cursor.moveToNext()) {
            timeList.add(builder.build(cursor));
        }

        cursor.close();
        rdDb.close();
        return timeList;
    }
}
