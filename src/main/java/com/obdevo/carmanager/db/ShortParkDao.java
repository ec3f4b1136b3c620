/*
 * Stores, removes, updates and lists short-park records in the shortPark table of car_manager.db3.
 * ShortParkDatabaseBuilder turns each record into a row and back. Each write opens the helper's
 * writable database, runs one statement inside a transaction and closes the database in the
 * finally block, so no call leaves the connection open. Reads open a readable database, turn every
 * cursor row into a ShortPark, and close the cursor and the database before returning the list.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.domain.ShortPark;

import java.util.ArrayList;

public class ShortParkDao {
    private DBOpenHelper dbHelper;
    private ShortParkDatabaseBuilder builder;
    /**
     * Zero-length array used only as a monitor object; of the methods here, only update
     * synchronizes on it.
     */
    public static final byte[] writeLock = new byte[0];

    public ShortParkDao(Context context) {
        dbHelper = new DBOpenHelper(context, "car_manager.db3");
        builder = new ShortParkDatabaseBuilder();
    }

    public void insert(ShortPark shortPark) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = builder.deconstruct(shortPark);
        db.beginTransaction();
        try {
            // sp_id is the primary key, so a record whose id already exists adds no row; the
            // transaction is still marked successful.
            db.insert(ShortParkDatabaseBuilder.TABLE_NAME, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public void deleteByCarId(String carId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Removes every row for the car. String.valueOf turns a null carId into the text
            // "null", so rows whose c_id is NULL are not matched.
            db.delete(ShortParkDatabaseBuilder.TABLE_NAME, "c_id=?", new String[]{String.valueOf(carId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public void update(ShortPark shortPark) {
        synchronized (writeLock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = builder.deconstruct(shortPark);
            db.beginTransaction();
            try {
                // Rows are matched by sp_id, and because deconstruct also puts sp_id, the key
                // column is rewritten with the same value.
                db.update(ShortParkDatabaseBuilder.TABLE_NAME, values, ShortParkDatabaseBuilder.SPARK_ID + "=?", new String[]{String.valueOf(shortPark.getId())});
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    public ArrayList<ShortPark> getShortParkByCarId(String carId) {
        ArrayList<ShortPark> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(ShortParkDatabaseBuilder.TABLE_NAME, ShortParkDatabaseBuilder.COLUMNS, "c_id=?",
                new String[]{String.valueOf(carId)}, null, null, ShortParkDatabaseBuilder.SPARK_ID + " desc", null);
        while (cursor.moveToNext()) {
            list.add(builder.build(cursor));
        }
        cursor.close();
        db.close();
        return list;
    }

    public ArrayList<ShortPark> getAllShortParks() {
        ArrayList<ShortPark> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(ShortParkDatabaseBuilder.TABLE_NAME, ShortParkDatabaseBuilder.COLUMNS, null, null, null, null,
                ShortParkDatabaseBuilder.SPARK_ID + " desc", null);
        while (cursor.moveToNext()) {
            list.add(builder.build(cursor));
        }
        cursor.close();
        db.close();
        return list;
    }
}
