/*
 * Maps ShortPark objects to and from rows of the shortPark table and holds the statements that
 * create and drop that table. build reads one cursor row by column name. deconstruct produces the
 * ContentValues that the DAO inserts or updates. Both cover the same eight columns that COLUMNS
 * lists.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.domain.ShortPark;

public class ShortParkDatabaseBuilder extends DatabaseBuilder<ShortPark> {
    public static final String TABLE_NAME = "shortPark";
    public static final String SPARK_ID = "sp_id";
    public static final String SPARK_STARTTIME = "sp_stm";
    public static final String SPARK_REMINDTIME = "sp_rtm";
    public static final String SPARK_COUNTTIME = "sp_ctm";
    public static final String SPARK_COST = "sp_cost";
    public static final String SPARK_ISCOUNT = "isCount";

    /**
     * sp_id is the primary key, so a second row with an existing id is rejected; the times are
     * stored as text and cost in a float column.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
            + "(" + SPARK_ID + " char primary key," + "c_id" + " char," + "u_id" + " char," + SPARK_STARTTIME + " varchar,"
            + SPARK_REMINDTIME + " varchar," + SPARK_COUNTTIME + " varchar,"
            + SPARK_COST + " float," + SPARK_ISCOUNT + " char)";
    public static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Queries must request every name here because build looks each one up with getColumnIndex,
     * which yields -1 for a column absent from the cursor.
     */
    public static final String[] COLUMNS = new String[]{SPARK_ID, "c_id", "u_id", SPARK_STARTTIME, SPARK_REMINDTIME, SPARK_COUNTTIME, SPARK_COST, SPARK_ISCOUNT};

    @Override
    public ShortPark build(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex(SPARK_ID));
        String carId = cursor.getString(cursor.getColumnIndex("c_id"));
        String uid = cursor.getString(cursor.getColumnIndex("u_id"));
        String starttime = cursor.getString(cursor.getColumnIndex(SPARK_STARTTIME));
        String remindtime = cursor.getString(cursor.getColumnIndex(SPARK_REMINDTIME));
        String counttime = cursor.getString(cursor.getColumnIndex(SPARK_COUNTTIME));
        // cost is the only field read as a number; the others, isCount included, are copied as
        // whatever text was stored.
        float cost = cursor.getFloat(cursor.getColumnIndex(SPARK_COST));
        String isCount = cursor.getString(cursor.getColumnIndex(SPARK_ISCOUNT));

        ShortPark shortPark = new ShortPark();
        shortPark.setId(id);
        shortPark.setCarId(carId);
        shortPark.setUid(uid);
        shortPark.setStartTime(starttime);
        shortPark.setRemindTime(remindtime);
        shortPark.setCountTime(counttime);
        shortPark.setCost(cost);
        shortPark.setIsCount(isCount);

        return shortPark;
    }

    @Override
    public ContentValues deconstruct(ShortPark shortPark) {
        ContentValues values = new ContentValues();
        // Includes sp_id, so the same values serve insert, where it sets the key, and update,
        // where it rewrites it.
        values.put(SPARK_ID, shortPark.getId());
        values.put("c_id", shortPark.getCarId());
        values.put("u_id", shortPark.getUid());
        values.put(SPARK_STARTTIME, shortPark.getStartTime());
        values.put(SPARK_REMINDTIME, shortPark.getRemindTime());
        values.put(SPARK_COUNTTIME, shortPark.getCountTime());
        values.put(SPARK_COST, shortPark.getCost());
        values.put(SPARK_ISCOUNT, shortPark.getIsCount());
        return values;
    }
}
