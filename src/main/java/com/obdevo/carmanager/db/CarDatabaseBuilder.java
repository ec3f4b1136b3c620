/*
 * Converts Car objects to and from rows of the car table and defines that table's twelve columns
 * and creation statement. build reads a cursor row by column name into a new Car, and deconstruct
 * writes every field back out; CarDao uses both. c_id is the primary key, and the addOil table
 * uses the same c_id name to tie fuel records to a car.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.domain.Car;

/**
 * 描述：CarDao的数据库维护
 */
public class CarDatabaseBuilder extends DatabaseBuilder<Car> {

    public static final String C_CAR_ID      = "c_id";
    public static final String C_CAR_NUM     = "c_num";
    public static final String UID           = "u_id";
    public static final String C_BRAND       = "c_bd";
    public static final String C_MODEL       = "c_mdl";
    public static final String C_ICON        = "c_icon";
    public static final String C_INSURANCE_COMPANY = "c_icmpy";
    public static final String C_BUY_TIME    = "c_b_t";
    public static final String C_BUSINESS         = "c_sl";
    public static final String C_BUSINESS_PHONE   = "c_sl_ph";
    /**
     * The only non-text column: created as integer and read with getInt, while every other column
     * is char or varchar and read as a string.
     */
    public static final String C_ISCHECKD         = "isCheckd";
    public static final String C_PLACE         = "c_place";
    public static final String TABLE_NAME    = "car";
    /**
     * Projection used by every CarDao query; build resolves each of these names, so all twelve
     * must stay listed.
     */
    public static final String[] COLUMNS = {C_CAR_ID,C_CAR_NUM,UID,C_BRAND,C_MODEL,C_ICON,C_INSURANCE_COMPANY,C_BUY_TIME,C_BUSINESS,C_BUSINESS_PHONE,C_ISCHECKD,C_PLACE};

    /**
     * 车辆信息表的sql创建语句
     */
    public static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    /**
     * IF NOT EXISTS makes this a no-op on a database that already has the table, so
     * SQL_DELETE_TABLE has to run first for a changed column list to take effect through this
     * statement.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+"(" +
            C_CAR_ID+  " char primary key," +
            C_CAR_NUM +" varchar," +
            UID+       " char," +
            C_BRAND+   " varchar," +
            C_MODEL+   " varchar,"+
            C_ICON+    " varchar," +
            C_INSURANCE_COMPANY+    " varchar," +
            C_BUY_TIME+ " varchar," +
            C_BUSINESS+       " varchar," +
            C_BUSINESS_PHONE+       " varchar," +
            C_ISCHECKD+       " integer," +
            C_PLACE+       " varchar" +")";

    @Override
    public Car build(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex(C_CAR_ID));
        String num = cursor.getString(cursor.getColumnIndex(C_CAR_NUM));
        String uid = cursor.getString(cursor.getColumnIndex(UID));
        String brand = cursor.getString(cursor.getColumnIndex(C_BRAND));
        String model = cursor.getString(cursor.getColumnIndex(C_MODEL));
        String icon = cursor.getString(cursor.getColumnIndex(C_ICON));
        String insuranceCompany  = cursor.getString(cursor.getColumnIndex(C_INSURANCE_COMPANY));
        String buyTime = cursor.getString(cursor.getColumnIndex(C_BUY_TIME));
        String business   = cursor.getString(cursor.getColumnIndex(C_BUSINESS));
        String businessPhone   = cursor.getString(cursor.getColumnIndex(C_BUSINESS_PHONE));
        // getInt yields the int that the Car setter takes; deconstruct writes car.getIsCheckd()
        // back to the same column.
        int isCheckd = cursor.getInt(cursor.getColumnIndex(C_ISCHECKD));
        String place = cursor.getString(cursor.getColumnIndex(C_PLACE));

        Car car = new Car();
        car.setId(id);
        car.setNum(num);
        car.setUid(uid);
        car.setBrand(brand);
        car.setModel(model);
        car.setIcon(icon);
        car.setInsuranceCompany(insuranceCompany);
        car.setBuyTime(buyTime);
        car.setBusiness(business);
        car.setBusinessPhone(businessPhone);
        car.setIsCheckd(isCheckd);
        car.setPlace(place);
        return car;
    }

    @Override
    public ContentValues deconstruct(Car car) {
        ContentValues values = new ContentValues();
        // c_id is taken from the Car itself, so the key a row gets is whatever id the caller set;
        // nothing in this class generates one.
        values.put(C_CAR_ID,car.getId());
        values.put(C_CAR_NUM,car.getNum());
        values.put(UID,car.getUid());
        values.put(C_BRAND,car.getBrand());
        values.put(C_MODEL,car.getModel());
        values.put(C_ICON,car.getIcon());
        values.put(C_INSURANCE_COMPANY,car.getInsuranceCompany());
        values.put(C_BUY_TIME,car.getBuyTime());
        values.put(C_BUSINESS,car.getBusiness());
        values.put(C_BUSINESS_PHONE,car.getBusinessPhone());
        values.put(C_ISCHECKD , car.getIsCheckd());
        values.put(C_PLACE,car.getPlace());
        return values;
    }

}
