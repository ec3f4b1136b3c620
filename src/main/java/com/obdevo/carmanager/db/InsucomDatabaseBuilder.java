/*
 * Maps rows of the insucom table to Insucom objects and back. build reads the cursor's current row
 * into a new Insucom, and deconstruct turns an Insucom into ContentValues keyed by the same nine
 * column names. The constants hold the table name, the column names and the CREATE and DROP
 * statements, so the schema and the mapping share one set of names. Every column is declared char
 * or varchar and is read and written as a string.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.domain.Insucom;

/**
 * 代表车辆的db3文件中存在表insucom
 *
 */
public class InsucomDatabaseBuilder extends DatabaseBuilder<Insucom> {
    public static final String TABLE_NAME = "insucom";
    public static final String ID = "i_id";
    public static final String LEVEL = "i_level";
    public static final String COMPANY = "i_cpy";
    public static final String BUY_TIME = "i_btm";
    public static final String START_TIME = "i_stm";
    public static final String END_TIME = "i_etm";
    public static final String REMIND_TIME = "i_rtm";
    /**
     * This is the projection for queries. build looks up each of these names by index, so a cursor
     * made with a narrower projection gives getColumnIndex -1 for any name it lacks.
     */
    public static final String[] COLUMNS = {ID, "c_id", "u_id", COMPANY, LEVEL, BUY_TIME,
            START_TIME, END_TIME, REMIND_TIME};
    /**
     * i_id is the primary key, so SQLite rejects a second row with the same id. The other columns
     * take any text or null.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
            ID + " char primary key," + "c_id" + " char," +
            "u_id" + " char," +
            COMPANY + " varchar," + LEVEL + " varchar," +
            BUY_TIME + " varchar," + START_TIME + " varchar," +
            END_TIME + " varchar," + REMIND_TIME + " varchar)";
    public static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    //创建实体，携带信息
    @Override
    public Insucom build(Cursor cursor) {
        // The cursor must already sit on a row. Each value is fetched by name, so the order of the
        // projection does not change the result.
        String insuId = cursor.getString(cursor.getColumnIndex(ID));
        String carId = cursor.getString(cursor.getColumnIndex("c_id"));
        String userId = cursor.getString(cursor.getColumnIndex("u_id"));
        String company = cursor.getString(cursor.getColumnIndex(COMPANY));
        String level = cursor.getString(cursor.getColumnIndex(LEVEL));
        String buyTime = cursor.getString(cursor.getColumnIndex(BUY_TIME));
        String startTime = cursor.getString(cursor.getColumnIndex(START_TIME));
        String endTime = cursor.getString(cursor.getColumnIndex(END_TIME));
        String remindTime = cursor.getString(cursor.getColumnIndex(REMIND_TIME));
        Insucom insucom = new Insucom();
        insucom.setId(insuId);
        insucom.setCarId(carId);
        insucom.setUid(userId);
        insucom.setCompany(company);
        insucom.setLevel(level);
        insucom.setBuyTime(buyTime);
        insucom.setStartTime(startTime);
        insucom.setEndTime(endTime);
        insucom.setRemindTime(remindTime);
        return insucom;
    }

    @Override
    public ContentValues deconstruct(Insucom insucom) {
        // Every column, i_id included, is put, so the values describe a whole row. A null getter
        // value is stored as SQL NULL.
        ContentValues values = new ContentValues();
        values.put(ID, insucom.getId());
        values.put("c_id", insucom.getCarId());
        values.put("u_id", insucom.getUid());
        values.put(COMPANY, insucom.getCompany());
        values.put(LEVEL, insucom.getLevel());
        values.put(BUY_TIME, insucom.getBuyTime());
        values.put(START_TIME, insucom.getStartTime());
        values.put(END_TIME, insucom.getEndTime());
        values.put(REMIND_TIME, insucom.getRemindTime());
        return values;
    }
}
