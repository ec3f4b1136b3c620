/*
 * Maps Car_2 records to and from rows of tb_car and holds the statement that creates the table.
 * build creates a Car_2 and fills all seventeen fields from the current cursor row by column name.
 * deconstruct turns a Car_2 back into ContentValues with the same seventeen keys, ready for an
 * insert or update. Every value, price, year and tire pressure included, is kept as a string, so
 * this class does no numeric conversion.
 */
package com.obdevo.carmanager.db2;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.db2.domain.Car_2;

public class BuilderCar implements Idb2Builder<Car_2> {
    public static final String TB_NAME = "tb_car";
    /**
     * car_id is the primary key; tb_car_account rows carry a column of the same name.
     */
    public static final String COL_CAR_ID = "car_id";
    /**
     * com_u_id is also the name of the user column in tb_car_dl.
     */
    public static final String COL_UID = "com_u_id";
    public static final String COL_CAR_NUM = "car_num";
    public static final String COL_CAR_STYLE = "car_style";
    public static final String COL_CAR_COLOR = "car_col";
    public static final String COL_CAR_CAPACITY = "car_cc";
    public static final String COL_CAR_YEAR = "car_yea";
    public static final String COL_CAR_MODEL = "car_mod";
    public static final String COL_CAR_BRAND = "car_brd";
    public static final String COL_CAR_NAME = "car_nicnam";
    public static final String COL_CAR_TANKAGE = "car_fuetan";
    /**
     * Same column name as the image flag column in tb_car_account.
     */
    public static final String COL_CAR_IMAGE_FLAG = "car_imgflg";
    public static final String COL_CAR_PRICE = "car_pri";
    public static final String COL_CAR_TIRE_PARAM = "car_tyrpar";
    public static final String COL_CAR_TIRE_BRAND = "car_tyrbrd";
    public static final String COL_CAR_TIRE_PRESSURE = "car_tyrpre";
    public static final String COL_CAR_SELL_PHONE = "car_selph";

    /**
     * Only car_id is constrained, so two rows may share a car_num or com_u_id, and every other
     * column accepts NULL.
     */
    public static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TB_NAME + "(" + COL_CAR_ID + " CHAR PRIMARY KEY,"
            + COL_UID + " CHAR," + COL_CAR_NUM + " CHAR," + COL_CAR_STYLE + " VARCHAR,"
            + COL_CAR_COLOR + " VARCHAR," + COL_CAR_CAPACITY + " VARCHAR," + COL_CAR_YEAR + " VARCHAR,"
            + COL_CAR_MODEL + " VARCHAR," + COL_CAR_BRAND + " VARCHAR," + COL_CAR_NAME + " VARCHAR"
            + "," + COL_CAR_TANKAGE + " VARCHAR," + COL_CAR_IMAGE_FLAG + " VARCHAR,"
            + COL_CAR_PRICE + " VARCHAR," + COL_CAR_TIRE_PARAM + " VARCHAR," + COL_CAR_TIRE_BRAND + " VARCHAR"
            + "," + COL_CAR_TIRE_PRESSURE + " VARCHAR," + COL_CAR_SELL_PHONE + " VARCHAR)";

    /**
     * Holds the same names as SQL_CREATE, in table order. A query that projects fewer columns
     * would leave build with a -1 index from getColumnIndex.
     */
    public static final String[] COLUMNS = new String[]{
            COL_CAR_ID, COL_UID, COL_CAR_NUM, COL_CAR_STYLE
            , COL_CAR_COLOR, COL_CAR_CAPACITY, COL_CAR_YEAR
            , COL_CAR_MODEL, COL_CAR_BRAND, COL_CAR_NAME
            , COL_CAR_TANKAGE, COL_CAR_IMAGE_FLAG, COL_CAR_PRICE
            , COL_CAR_TIRE_PARAM, COL_CAR_TIRE_BRAND, COL_CAR_TIRE_PRESSURE,COL_CAR_SELL_PHONE
    };

    @Override
    public Car_2 build(Cursor cursor) {
        Car_2 car = new Car_2();
        // Each field is read by name, so a cursor with these columns in any order works.
        car.setCarId(cursor.getString(cursor.getColumnIndex(COL_CAR_ID)));
        car.setUid(cursor.getString(cursor.getColumnIndex(COL_UID)));
        car.setCarNum(cursor.getString(cursor.getColumnIndex(COL_CAR_NUM)));
        car.setCarStyle(cursor.getString(cursor.getColumnIndex(COL_CAR_STYLE)));
        car.setCarColor(cursor.getString(cursor.getColumnIndex(COL_CAR_COLOR)));
        car.setCarCapacity(cursor.getString(cursor.getColumnIndex(COL_CAR_CAPACITY)));
        car.setCarYear(cursor.getString(cursor.getColumnIndex(COL_CAR_YEAR)));
        car.setCarModel(cursor.getString(cursor.getColumnIndex(COL_CAR_MODEL)));
        car.setCarBrand(cursor.getString(cursor.getColumnIndex(COL_CAR_BRAND)));
        car.setCarName(cursor.getString(cursor.getColumnIndex(COL_CAR_NAME)));
        car.setCarTankage(cursor.getString(cursor.getColumnIndex(COL_CAR_TANKAGE)));
        car.setCarImageFlag(cursor.getString(cursor.getColumnIndex(COL_CAR_IMAGE_FLAG)));
        car.setCarPrice(cursor.getString(cursor.getColumnIndex(COL_CAR_PRICE)));
        car.setCarTireParam(cursor.getString(cursor.getColumnIndex(COL_CAR_TIRE_PARAM)));
        car.setCarTireBrand(cursor.getString(cursor.getColumnIndex(COL_CAR_TIRE_BRAND)));
        car.setCarTirePressure(cursor.getString(cursor.getColumnIndex(COL_CAR_TIRE_PRESSURE)));
        car.setCarSellPhone(cursor.getString(cursor.getColumnIndex(COL_CAR_SELL_PHONE)));
        return car;
    }

    @Override
    public ContentValues deconstruct(Car_2 car) {
        ContentValues values = new ContentValues();
        // Puts car_id too, so the same values can insert a new row or rewrite the key on update. A
        // null getter result is stored as SQL NULL.
        values.put(COL_CAR_ID, car.getCarId());
        values.put(COL_UID, car.getUid());
        values.put(COL_CAR_NUM, car.getCarNum());
        values.put(COL_CAR_STYLE, car.getCarStyle());
        values.put(COL_CAR_COLOR, car.getCarColor());
        values.put(COL_CAR_CAPACITY, car.getCarCapacity());
        values.put(COL_CAR_YEAR, car.getCarYear());
        values.put(COL_CAR_MODEL, car.getCarModel());
        values.put(COL_CAR_BRAND, car.getCarBrand());
        values.put(COL_CAR_NAME, car.getCarName());
        values.put(COL_CAR_TANKAGE, car.getCarTankage());
        values.put(COL_CAR_IMAGE_FLAG, car.getCarImageFlag());
        values.put(COL_CAR_PRICE, car.getCarPrice());
        values.put(COL_CAR_TIRE_PARAM, car.getCarTireParam());
        values.put(COL_CAR_TIRE_BRAND, car.getCarTireBrand());
        values.put(COL_CAR_TIRE_PRESSURE, car.getCarTirePressure());
        values.put(COL_CAR_SELL_PHONE, car.getCarSellPhone());
        return values;
    }
}
