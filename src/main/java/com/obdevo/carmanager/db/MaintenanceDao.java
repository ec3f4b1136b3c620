/*
 * Reads and writes maintenance rows in car_manager.db3, with MaintenanceDatabaseBuilder converting
 * Maintenance objects to and from rows. Every method opens a database from its own helper,
 * performs one statement or query, and closes it before returning. Writes are wrapped in a
 * transaction that commits only when the statement finishes without an exception. List queries
 * return records for one car, or for all cars, ordered by the m_tm column descending.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.domain.Maintenance;

import java.util.ArrayList;

public class MaintenanceDao {
    private DBOpenHelper openHelper;
    private MaintenanceDatabaseBuilder builder;

    public MaintenanceDao(Context context) {
        String dbName = "car_manager.db3";
        openHelper = new DBOpenHelper(context, dbName);
        builder = new MaintenanceDatabaseBuilder();
    }

    public void insert(Maintenance maintenance) {
        SQLiteDatabase wrDb = openHelper.getWritableDatabase();
        ContentValues values = builder.deconstruct(maintenance);
        wrDb.beginTransaction();

        try {
            // A failed insert, such as a repeated m_id, makes insert return -1 without an
            // exception. The transaction still commits, and nothing is added.
            wrDb.insert(MaintenanceDatabaseBuilder.TABLE_NAME, null, values);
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
            wrDb.delete(MaintenanceDatabaseBuilder.TABLE_NAME, MaintenanceDatabaseBuilder.MT_ID + "=?", new String[]{String.valueOf(id)});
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
            // Only the maintenance table is touched. LongParkDao.deleteByCarId does the same for
            // longPark.
            wrDb.delete(MaintenanceDatabaseBuilder.TABLE_NAME, "c_id" + "=?", new String[]{String.valueOf(carId)});
            wrDb.setTransactionSuccessful();
        } finally {
            wrDb.endTransaction();
            wrDb.close();
        }
    }

    public void update(Maintenance maintenance, String id) {
        SQLiteDatabase wrDb = openHelper.getWritableDatabase();
        ContentValues values = builder.deconstruct(maintenance);

        wrDb.beginTransaction();
        try {
            // Unlike the other lookups here, id is bound directly rather than through
            // String.valueOf. The row whose m_id equals id gets every column from maintenance,
            // m_id included.
            wrDb.update(MaintenanceDatabaseBuilder.TABLE_NAME, values, MaintenanceDatabaseBuilder.MT_ID + "=?", new String[]{id});
            wrDb.setTransactionSuccessful();
        } finally {
            wrDb.endTransaction();
            wrDb.close();
        }
    }

    public Maintenance getMaintenanceById(String id) {
        SQLiteDatabase rdDb = openHelper.getReadableDatabase();
        Cursor cursor = rdDb.query(MaintenanceDatabaseBuilder.TABLE_NAME, MaintenanceDatabaseBuilder.COLUMNS,
                MaintenanceDatabaseBuilder.MT_ID + "=?", new String[]{String.valueOf(id)},
                null, null, null, null);

        Maintenance returnValue = null;
        // m_id is the primary key, so the first row is the only one. With no match the method
        // returns null.
        if (cursor.moveToFirst()) {
            returnValue = builder.build(cursor);
        }
        cursor.close();
        rdDb.close();

        return returnValue;
    }

    public ArrayList<Maintenance> getAllMaintenances(String carId) {
        ArrayList<Maintenance> timeList = new ArrayList<>();
        SQLiteDatabase rdDb = openHelper.getReadableDatabase();
        // m_tm is varchar, so the order is textual. In desc order "9" comes ahead of "10", while
        // zero-padded values of equal width sort as numbers would.
        Cursor cursor = rdDb.query(MaintenanceDatabaseBuilder.TABLE_NAME,
                MaintenanceDatabaseBuilder.COLUMNS,
                "c_id" + "=?", new String[]{String.valueOf(carId)}, null, null, MaintenanceDatabaseBuilder.MT_TIME + " desc", null);

        //遍历集合
        while (cursor.moveToNext()) {
            timeList.add(builder.build(cursor));
        }

        cursor.close();
        rdDb.close();
        return timeList;
    }

    public ArrayList<Maintenance> getAll() {
        ArrayList<Maintenance> timeList = new ArrayList<>();
        SQLiteDatabase rdDb = openHelper.getReadableDatabase();
        // Uses the same ordering as getAllMaintenances, but with no selection every car's records
        // come back in one list.
        Cursor cursor = rdDb.query(MaintenanceDatabaseBuilder.TABLE_NAME,
                MaintenanceDatabaseBuilder.COLUMNS,
                null, null, null, null, MaintenanceDatabaseBuilder.MT_TIME + " desc", null);

        //遍历集合
        while (cursor.moveToNext()) {
            timeList.add(builder.build(cursor));
        }

        cursor.close();
        rdDb.close();
        return timeList;
    }
}
