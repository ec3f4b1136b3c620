/*
 * Maps DrivingLicense_2 records to and from rows of tb_car_dl and holds the statement that creates
 * that table. build fills a new DrivingLicense_2 from the current cursor row by column name.
 * deconstruct fills ContentValues with the same eleven columns for an insert or update. Validity
 * start, validity end and validity are stored as separate text columns and copied as they are,
 * with no date handling here.
 */
package com.obdevo.carmanager.db2;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.db2.domain.DrivingLicense_2;

public class BuilderDrivingLicense implements Idb2Builder<DrivingLicense_2> {
    public static final String TB_NAME = "tb_car_dl";
    /**
     * car_dl_id is the primary key of the table.
     */
    public static final String COL_DL_ID = "car_dl_id";
    /**
     * Same column name, com_u_id, as the user column of tb_car.
     */
    public static final String COL_UID = "com_u_id";
    public static final String COL_DL_NUM = "car_dl_num";
    public static final String COL_DL_RECORD_NUM = "car_dl_recnum";
    public static final String COL_DL_TYPE = "car_dl_typ";
    public static final String COL_DL_NAME = "car_dl_nam";
    public static final String COL_DL_VALIDITY_START = "car_dl_valsta";
    public static final String COL_DL_VALIDITY_END = "car_dl_valend";
    public static final String COL_DL_VALIDITY = "car_dl_val";
    /**
     * Unlike in the other two tables, the image flag column here is named car_dl_imgflg, not
     * car_imgflg.
     */
    public static final String COL_IMAGE_FLAG = "car_dl_imgflg";
    public static final String COL_DL_SEX = "car_dl_sex";

    /**
     * Only the license id is constrained; every other column accepts NULL and repeated values.
     */
    public final static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TB_NAME
            + " (" + COL_DL_ID + " CHAR PRIMARY KEY," + COL_UID + " CHAR," + COL_DL_NUM + " CHAR"
            + "," + COL_DL_RECORD_NUM + " CHAR," + COL_DL_TYPE + " VARCHAR" + "," + COL_DL_NAME + " VARCHAR"
            + "," + COL_DL_VALIDITY_START + " CHAR" + "," + COL_DL_VALIDITY_END + " CHAR"
            + "," + COL_DL_VALIDITY + " VARCHAR" + "," + COL_IMAGE_FLAG + " VARCHAR" + "," + COL_DL_SEX
            + " CHAR)";

    /**
     * Queries must project all eleven names, because build looks each one up with getColumnIndex
     * and a missing name yields -1.
     */
    public final static String[] COLUMNS = new String[]{
            COL_DL_ID, COL_UID, COL_DL_NUM, COL_DL_RECORD_NUM
            , COL_DL_TYPE, COL_DL_NAME, COL_DL_VALIDITY_START
            , COL_DL_VALIDITY_END, COL_DL_VALIDITY, COL_IMAGE_FLAG
            , COL_DL_SEX};

    @Override
    public DrivingLicense_2 build(Cursor cursor) {
        DrivingLicense_2 license = new DrivingLicense_2();
        // Each read is by name, so the position of the columns in the cursor does not matter.
        license.setDlicenseId(cursor.getString(cursor.getColumnIndex(COL_DL_ID)));
        license.setUid(cursor.getString(cursor.getColumnIndex(COL_UID)));
        license.setDlicenseNum(cursor.getString(cursor.getColumnIndex(COL_DL_NUM)));
        license.setDlicenseRecordNum(cursor.getString(cursor.getColumnIndex(COL_DL_RECORD_NUM)));
        license.setDlicenseType(cursor.getString(cursor.getColumnIndex(COL_DL_TYPE)));
        license.setDlicenseName(cursor.getString(cursor.getColumnIndex(COL_DL_NAME)));
        license.setDlicenseValidityStart(cursor.getString(cursor.getColumnIndex(COL_DL_VALIDITY_START)));
        license.setDlicneseValidityEnd(cursor.getString(cursor.getColumnIndex(COL_DL_VALIDITY_END)));
        license.setDlicenseValidity(cursor.getString(cursor.getColumnIndex(COL_DL_VALIDITY)));
        license.setImageFlag(cursor.getString(cursor.getColumnIndex(COL_IMAGE_FLAG)));
        license.setDlicenseSex(cursor.getString(cursor.getColumnIndex(COL_DL_SEX)));
        return license;
    }

    @Override
    public ContentValues deconstruct(DrivingLicense_2 license) {
        ContentValues values = new ContentValues();
        // The id is put alongside the rest, so an update from these values rewrites the key with
        // the object's id.
        values.put(COL_DL_ID, license.getDlicenseId());
        values.put(COL_UID, license.getUid());
        values.put(COL_DL_NUM, license.getDlicenseNum());
        values.put(COL_DL_RECORD_NUM, license.getDlicenseRecordNum());
        values.put(COL_DL_TYPE, license.getDlicenseType());
        values.put(COL_DL_NAME, license.getDlicenseName());
        values.put(COL_DL_VALIDITY_START, license.getDlicenseValidityStart());
        values.put(COL_DL_VALIDITY_END, license.getDlicneseValidityEnd());
        values.put(COL_DL_VALIDITY, license.getDlicenseValidity());
        values.put(COL_IMAGE_FLAG, license.getImageFlag());
        values.put(COL_DL_SEX, license.getDlicenseSex());

        return values;
    }
}
