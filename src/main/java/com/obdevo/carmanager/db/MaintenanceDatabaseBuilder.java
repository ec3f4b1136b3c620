/*
 * Maps rows of the maintenance table to Maintenance objects and back. build reads the eleven
 * columns of the cursor's current row into a new Maintenance, and deconstruct writes the same
 * eleven fields into ContentValues. The constants provide the table name, column names, projection
 * and the CREATE and DROP statements that MaintenanceDao uses, keeping the schema and the mapping
 * in step. Mileage, cost and both reminder values are stored as text, like every other column.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.domain.Maintenance;

public class MaintenanceDatabaseBuilder extends DatabaseBuilder<Maintenance> {
    public static final String TABLE_NAME = "maintenance";
    public static final String MT_ID = "m_id";
    public static final String MT_TIME = "m_tm";
    public static final String MT_MILEAGE = "m_mileage";
    public static final String MT_COST = "m_cost";
    public static final String MT_CONTENT = "m_content";
    public static final String MT_PLACE = "m_place";
    public static final String MT_REMARK = "m_rmk";
    public static final String MT_REMINDTIME = "m_rtm";
    public static final String MT_REMINDMILE = "m_rmileage";
    /**
     * This is the projection for every MaintenanceDao query. A new column must go into this array,
     * the CREATE statement, build and deconstruct together; otherwise build looks up a name the
     * cursor lacks.
     */
    public static final String[] COLUMNS = {MT_ID, "c_id", "u_id", MT_TIME, MT_MILEAGE,
            MT_COST, MT_CONTENT, MT_PLACE, MT_REMARK, MT_REMINDTIME, MT_REMINDMILE};
    /**
     * m_id is the primary key. c_id and u_id carry no constraint, so they can hold any text or
     * null.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
            MT_ID + " char primary key," +
            "c_id" + " char," +
            "u_id" + " char," +
            MT_TIME + " varchar," +
            MT_MILEAGE + " varchar," +
            MT_COST + " varchar," +
            MT_CONTENT + " varchar," +
            MT_PLACE + " varchar," +
            MT_REMARK + " varchar," +
            MT_REMINDTIME + " varchar," +
            MT_REMINDMILE + " varchar)";
    public static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    //创建实体，携带信息
    @Override
    public Maintenance build(Cursor cursor) {
        //获取保养信息
        String mtId = cursor.getString(cursor.getColumnIndex(MT_ID));
        // The cursor must be on a row, as after moveToFirst or moveToNext returned true. Reading
        // by name lets COLUMNS be in any order.
        String carId = cursor.getString(cursor.getColumnIndex("c_id"));
        String userId = cursor.getString(cursor.getColumnIndex("u_id"));
        String mtTime = cursor.getString(cursor.getColumnIndex(MT_TIME));
        String mtMileage = cursor.getString(cursor.getColumnIndex(MT_MILEAGE));
        String mtCost = cursor.getString(cursor.getColumnIndex(MT_COST));
        String mtContent = cursor.getString(cursor.getColumnIndex(MT_CONTENT));
        String mtPlace = cursor.getString(cursor.getColumnIndex(MT_PLACE));
        String mtRmk = cursor.getString(cursor.getColumnIndex(MT_REMARK));
        String mtRmTm = cursor.getString(cursor.getColumnIndex(MT_REMINDTIME));
        String mtRmMi = cursor.getString(cursor.getColumnIndex(MT_REMINDMILE));

        Maintenance maintenance = new Maintenance();
        maintenance.setId(mtId);
        maintenance.setCarId(carId);
        maintenance.setUid(userId);
        maintenance.setTime(mtTime);
        maintenance.setMileage(mtMileage);
        maintenance.setCost(mtCost);
        maintenance.setContent(mtContent);
        maintenance.setPlace(mtPlace);
        maintenance.setRemark(mtRmk);
        maintenance.setRemindTime(mtRmTm);
        maintenance.setRemindMile(mtRmMi);

        return maintenance;
    }

    @Override
    public ContentValues deconstruct(Maintenance maintenance) {
        ContentValues values = new ContentValues();
        // Including m_id means the values can create a row on insert. On update they overwrite the
        // key with maintenance.getId().
        values.put(MT_ID, maintenance.getId());
        values.put("c_id", maintenance.getCarId());
        values.put("u_id", maintenance.getUid());
        values.put(MT_TIME, maintenance.getTime());
        values.put(MT_MILEAGE, maintenance.getMileage());
        values.put(MT_COST, maintenance.getCost());
        values.put(MT_CONTENT, maintenance.getContent());
        values.put(MT_PLACE, maintenance.getPlace());
        values.put(MT_REMARK, maintenance.getRemark());
        values.put(MT_REMINDTIME, maintenance.getRemindTime());
        values.put(MT_REMINDMILE, maintenance.getRemindMile());

        return values;
    }
}
