/*
 * Maps AddOil objects to and from rows of the addOil table and holds that table's column names and
 * creation statement. build reads one cursor row by column name, and deconstruct produces the
 * ContentValues that AddOilDao inserts or updates. Both cover the same seven columns listed in
 * COLUMNS. The car and user id columns are written as literals that match the c_id and u_id names
 * in CarDatabaseBuilder, which is how fuel records point at a car.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.domain.AddOil;

/**
 * 描述：AddOilDao的数据库维护
 */
public class AddOilDatabaseBuilder  extends DatabaseBuilder<AddOil> {

    public static final String G_ADD_ID = "g_id";
    public static final String G_TIME = "g_tm";
    public static final String G_COST = "g_cost";
    public static final String G_MILE = "g_mile";
    public static final String G_DETAIL = "g_detail";
    public static final String TABLE_NAME = "addOil";
    /**
     * Projection used by every AddOilDao query; build looks up each of these names with
     * getColumnIndex, so all seven must stay in the array for build to find them.
     */
    public static final String[] COLUMNS = {G_ADD_ID,"c_id","u_id",G_TIME,G_COST,G_MILE,G_DETAIL};

    /**
     * 添加加油记录表的sql创建语句
     */
    public static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    /**
     * Every field is stored as text, cost and mileage included, so callers hold them as strings;
     * g_id is the primary key that delete, update and lookup by id match on.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+"(" +
                                                            G_ADD_ID+         " char primary key," +
                                                            "c_id" +          " char," +
                                                            "u_id"+           " char," +
                                                            G_TIME+           " varchar," +
                                                            G_COST+           " varchar,"+
                                                            G_MILE+           " varchar," +
                                                            G_DETAIL+         " varchar" + ")";

    @Override
    public AddOil build(Cursor cursor) {
        // Columns are found by name rather than position, so the order of COLUMNS does not matter
        // to this method.
        String addId = cursor.getString(cursor.getColumnIndex(G_ADD_ID));
        String carId = cursor.getString(cursor.getColumnIndex("c_id"));
        String uid = cursor.getString(cursor.getColumnIndex("u_id"));
        String addTime = cursor.getString(cursor.getColumnIndex(G_TIME));
        String addCost = cursor.getString(cursor.getColumnIndex(G_COST));
        String addMile = cursor.getString(cursor.getColumnIndex(G_MILE));
        String addDetail = cursor.getString(cursor.getColumnIndex(G_DETAIL));

        AddOil addOil = new AddOil();
        addOil.setAddId(addId);
        addOil.setCarId(carId);
        addOil.setUid(uid);
        addOil.setAddTime(addTime);
        addOil.setAddCost(addCost);
        addOil.setAddMile(addMile);
        addOil.setAddDetail(addDetail);
        return addOil;
    }

    @Override
    public ContentValues deconstruct(AddOil addOil) {
        ContentValues values = new ContentValues();
        values.put(G_ADD_ID,addOil.getAddId());
        values.put("c_id",addOil.getCarId());
        values.put("u_id",addOil.getUid());
        values.put(G_TIME,addOil.getAddTime());
        values.put(G_COST,addOil.getAddCost());
        values.put(G_MILE,addOil.getAddMile());
        values.put(G_DETAIL,addOil.getAddDetail());
        return values;
    }
}
