/*
 * Converts between LongPark objects and rows of the longPark table. build copies the nine columns
 * of the cursor's current row into a new LongPark, and deconstruct puts the same nine fields into
 * ContentValues for insert or update. The constants give the column names, the projection and the
 * CREATE and DROP statements, so LongParkDao queries, the schema and the mapping all use one set
 * of names. Every column, cost included, is text.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.domain.LongPark;

public class LongParkDatabaseBuilder extends DatabaseBuilder<LongPark> {
    public static final String TABLE_NAME = "longPark";
    public static final String PARK_ID = "pa_id";
    public static final String PARK_NAME = "pa_nm";
    public static final String PARK_START_TIME = "pa_stm";
    public static final String PARK_END_TIME = "pa_etm";
    public static final String PARK_REMIND_TIME = "pa_rtm";
    public static final String PARK_COST = "pa_cost";
    public static final String CAR_PLACE = "c_place";
    /**
     * LongParkDao passes this array as the projection. build relies on every name here being
     * present in the cursor.
     */
    public static final String[] COLUMNS = {PARK_ID, "c_id", "u_id",
            PARK_NAME, PARK_START_TIME, PARK_END_TIME, PARK_REMIND_TIME, PARK_COST, CAR_PLACE};
    /**
     * pa_id is the only key, so rows that share a c_id are told apart only by pa_id.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
            PARK_ID + " char primary key," +
            "c_id" + " char," +
            "u_id" + " char," +
            PARK_NAME + " varchar," +
            PARK_START_TIME + " varchar," +
            PARK_END_TIME + " varchar," +
            PARK_REMIND_TIME + " varchar," +
            PARK_COST + " varchar," +
            CAR_PLACE + " varchar)";
    public static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    //创建实体，携带信息
    @Override
    public LongPark build(Cursor cursor) {
        //获取停车信息
        String parkId = cursor.getString(cursor.getColumnIndex(PARK_ID));
        // Values are read by name, so the order of COLUMNS does not affect the result. A SQL NULL
        // comes back as a null String.
        String carId = cursor.getString(cursor.getColumnIndex("c_id"));
        String userId = cursor.getString(cursor.getColumnIndex("u_id"));
        String parkName = cursor.getString(cursor.getColumnIndex(PARK_NAME));
        String parkStartTime = cursor.getString(cursor.getColumnIndex(PARK_START_TIME));
        String parkEndTime = cursor.getString(cursor.getColumnIndex(PARK_END_TIME));
        String parkRemindTime = cursor.getString(cursor.getColumnIndex(PARK_REMIND_TIME));
        String parkCost = cursor.getString(cursor.getColumnIndex(PARK_COST));
        String carPlace = cursor.getString(cursor.getColumnIndex(CAR_PLACE));

        LongPark longPark = new LongPark();
        longPark.setId(parkId);
        longPark.setCarId(carId);
        longPark.setUid(userId);
        longPark.setParkName(parkName);
        longPark.setParkStartTime(parkStartTime);
        longPark.setParkEndTime(parkEndTime);
        longPark.setParkRemindTime(parkRemindTime);
        longPark.setParkCost(parkCost);
        longPark.setCarPlace(carPlace);

        return longPark;
    }

    @Override
    public ContentValues deconstruct(LongPark longPark) {
        ContentValues values = new ContentValues();
        // pa_id is always included, which is why an update through LongParkDao also writes the key
        // column.
        values.put(PARK_ID, longPark.getId());
        values.put("c_id", longPark.getCarId());
        values.put("u_id", longPark.getUid());
        values.put(PARK_NAME, longPark.getParkName());
        values.put(PARK_START_TIME, longPark.getParkStartTime());
        values.put(PARK_END_TIME, longPark.getParkEndTime());
        values.put(PARK_REMIND_TIME, longPark.getParkRemindTime());
        values.put(PARK_COST, longPark.getParkCost());
        values.put(CAR_PLACE, longPark.getCarPlace());
        return values;
    }
}
