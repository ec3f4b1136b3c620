/*
 * Converts between CarModel objects and rows of the carmodel table, which pairs a brand in pp with
 * a model in xh. build copies only the brand and model from a row, and deconstruct stamps each new
 * row's id with the current time in milliseconds.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.domain.CarModel;

public class CarModelBuilder extends DatabaseBuilder<CarModel> {

    public static final String ID = "id";
    public static final String PINPAI = "pp";
    public static final String XINHAO = "xh";
    public static final String PINYIN = "py";

    public static final String TABLE_NAME = "carmodel";
    /**
     * py is part of the table but not of this projection, so queries using COLUMNS never read it.
     */
    public static final String[] COLUMNS = {ID,PINPAI,XINHAO};

    /**
     * 车型表的sql创建语句
     */
    public static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+"(" +
            ID+  " varchar primary key ," +
            PINPAI +" varchar," +
            PINYIN +" varchar," +
            XINHAO+" varchar)";

    @Override
    public CarModel build(Cursor cursor) {
        CarModel carModel = new CarModel();
        carModel.setCarPinpai(cursor.getString(cursor.getColumnIndex(PINPAI)));
        carModel.setCarXinhao(cursor.getString(cursor.getColumnIndex(XINHAO)));
        return carModel;
    }

    @Override
    public ContentValues deconstruct(CarModel carModel) {
        ContentValues values = new ContentValues();
        // The id is the current time as decimal text, a value like 1234567890123; CarModelDao
        // sorts on it descending, so as long as the digit count stays the same, later inserts list
        // first.
        values.put(ID, System.currentTimeMillis()+"");
        values.put(PINPAI, carModel.getCarPinpai());
        values.put(XINHAO, carModel.getCarXinhao());
        return values;
    }
}
