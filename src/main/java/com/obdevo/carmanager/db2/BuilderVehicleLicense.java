/*
 * Maps rows of the tb_car_vl table to VehicleLicense_2 objects and back, and holds that table's
 * name, column names and CREATE statement. build reads all thirteen columns from the cursor's
 * current row by name, and deconstruct writes the same thirteen columns into ContentValues for an
 * insert or update. Every field moves as a string in both directions. DB2OpenHelper runs
 * SQL_CREATE, so the schema and this mapping read the same constants and stay in step for a newly
 * created table.
 */
package com.obdevo.carmanager.db2;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.db2.domain.VehicleLicense_2;

/**
 * 描述 ：行驶证构造类
 */
public class BuilderVehicleLicense implements Idb2Builder<VehicleLicense_2> {

    public static final String TB_NAME = "tb_car_vl";

    public static final String COL_VL_ID = "car_vl_id";//行驶证id
    public static final String COL_CAR_ID = "car_id";//对应的车辆id
    public static final String COL_CAR_NUM = "car_num";//对应的车辆号码
    public static final String COL_VL_RECORD_NUM = "car_vl_recnum";//行驶证档案编号
    public static final String COL_VL_TYPE = "car_vl_type";//行驶证类型
    public static final String COL_VL_NAME = "car_vl_name";//所有人名称
    public static final String COL_VL_MODEL = "car_vl_mod";//品牌类型
    public static final String COL_VL_ENGINE_NUM = "car_vl_engnum";//引擎号码
    public static final String COL_VL_DATE = "car_vl_dat";//发证日期
    public static final String COL_VL_VIN = "car_vl_vin";//vin码
    public static final String COL_IMAGE_FLAG = "car_imgflg";//对应行车证图片标志
    public static final String COL_VL_SEX = "car_vl_sex";//性别
    public static final String COL_VL_DRIVING_NUM = "car_vl_dri";//驾驶证档案编号
    /**
     * Projection a query should pass so that build finds every column it looks up. The order here
     * does not matter, because build finds each column by name rather than by position.
     */
    public static final String[] COLUMNS = new String[]{COL_VL_ID,COL_CAR_ID,COL_CAR_NUM,COL_VL_RECORD_NUM,COL_VL_TYPE,COL_VL_NAME,COL_VL_MODEL,COL_VL_ENGINE_NUM,
            COL_VL_DATE,COL_VL_VIN,COL_IMAGE_FLAG,COL_VL_SEX,COL_VL_DRIVING_NUM};
    /**
     * IF NOT EXISTS lets this run every time a helper is built without an error, and an existing
     * table keeps its columns. car_vl_id is the primary key, so two licences with the same id
     * cannot both be stored.
     */
    public static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TB_NAME
            + "(" + COL_VL_ID + " CHAR PRIMARY KEY,"
            + COL_CAR_ID + " CHAR,"
            + COL_CAR_NUM + " CHAR,"
            + COL_VL_RECORD_NUM + " CHAR,"
            + COL_VL_TYPE + " VARCAHR,"
            + COL_VL_NAME + " VARCHAR,"
            + COL_VL_MODEL + " VARCHAR,"
            + COL_VL_ENGINE_NUM + " VARCHAR,"
            + COL_VL_DATE + " VARCAHR,"
            + COL_VL_VIN + " CHAR,"
            + COL_IMAGE_FLAG + " VARCHAR,"
            + COL_VL_SEX + " CHAR,"
            + COL_VL_DRIVING_NUM + " VARCHAR)";


    /**
     * Needs a cursor already positioned on a row, for example after moveToFirst or moveToNext, and
     * does not move it. A SQL NULL in any column comes back from getString as null on the matching
     * field.
     */
    @Override
    public VehicleLicense_2 build(Cursor cursor) {
        VehicleLicense_2 vehicleLicense = new VehicleLicense_2();
        int index;
        // One index variable is reused for each lookup. Each column is found by name on every
        // call, so the cursor's column order can differ from COLUMNS.
        index = cursor.getColumnIndex(COL_VL_ID);
        vehicleLicense.setVlicenseId(cursor.getString(index));
        index = cursor.getColumnIndex(COL_CAR_ID);
        vehicleLicense.setCarId(cursor.getString(index));
        index = cursor.getColumnIndex(COL_CAR_NUM);
        vehicleLicense.setCarNum(cursor.getString(index));
        index = cursor.getColumnIndex(COL_VL_RECORD_NUM);
        vehicleLicense.setVlicenseRecordNum(cursor.getString(index));
        index = cursor.getColumnIndex(COL_VL_TYPE);
        vehicleLicense.setVlicenseType(cursor.getString(index));
        index = cursor.getColumnIndex(COL_VL_NAME);
        vehicleLicense.setVlicenseName(cursor.getString(index));
        index = cursor.getColumnIndex(COL_VL_MODEL);
        vehicleLicense.setVlicenseModel(cursor.getString(index));
        index = cursor.getColumnIndex(COL_VL_ENGINE_NUM);
        vehicleLicense.setVlicenseEngineNum(cursor.getString(index));
        index = cursor.getColumnIndex(COL_VL_DATE);
        vehicleLicense.setVlicenseDate(cursor.getString(index));
        index = cursor.getColumnIndex(COL_VL_VIN);
        vehicleLicense.setVlicenseVin(cursor.getString(index));
        index = cursor.getColumnIndex(COL_IMAGE_FLAG);
        vehicleLicense.setImageFlag(cursor.getString(index));
        index = cursor.getColumnIndex(COL_VL_SEX);
        vehicleLicense.setVlicenseSex(cursor.getString(index));
        index = cursor.getColumnIndex(COL_VL_DRIVING_NUM);
        vehicleLicense.setVlicenseDrivingNum(cursor.getString(index));
        return vehicleLicense;
    }

    /**
     * The id column is included as well, so an update matched on car_vl_id rewrites the key with
     * its own value. A getter that returns null stores NULL in that column.
     */
    @Override
    public ContentValues deconstruct(VehicleLicense_2 vehicleLicense) {
        ContentValues values = new ContentValues();
        values.put(COL_VL_ID,vehicleLicense.getVlicenseId());
        values.put(COL_CAR_ID,vehicleLicense.getCarId());
        values.put(COL_CAR_NUM,vehicleLicense.getCarNum());
        values.put(COL_VL_RECORD_NUM,vehicleLicense.getVlicenseRecordNum());
        values.put(COL_VL_TYPE,vehicleLicense.getVlicenseType());
        values.put(COL_VL_NAME,vehicleLicense.getVlicenseName());
        values.put(COL_VL_MODEL,vehicleLicense.getVlicenseModel());
        values.put(COL_VL_ENGINE_NUM,vehicleLicense.getVlicenseEngineNum());
        values.put(COL_VL_DATE,vehicleLicense.getVlicenseDate());
        values.put(COL_VL_VIN,vehicleLicense.getVlicenseVin());
        values.put(COL_IMAGE_FLAG,vehicleLicense.getImageFlag());
        values.put(COL_VL_SEX,vehicleLicense.getVlicenseSex());
        values.put(COL_VL_DRIVING_NUM,vehicleLicense.getVlicenseDrivingNum());
        return values;
    }
}
