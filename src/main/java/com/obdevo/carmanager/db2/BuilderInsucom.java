/*
 * Maps Insucom_2 objects to and from rows of tb_car_insucom, an eight-column table keyed by a
 * string id. SQL_CREATE builds the table, and build copies the cursor's current row into a new
 * Insucom_2 one column at a time. deconstruct does the reverse into ContentValues keyed by the
 * same constants, so the three must list the same columns.
 */
package com.obdevo.carmanager.db2;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.db2.domain.Insucom_2;

public class BuilderInsucom implements Idb2Builder<Insucom_2> {
	public static final String TB_NAME = "tb_car_insucom";
	public static final String COL_INS_ID = "car_ins_id";
	public static final String COL_CAR_ID = "car_id";
	public static final String COL_INS_COMPANY = "car_ins_com";
	public static final String COL_INS_LEVEL_ID = "car_ins_levID";
	public static final String COL_INS_BUY_TIME = "car_ins_buytim";
	public static final String COL_INS_START_TIME = "car_ins_statim";
	public static final String COL_INS_END_TIME = "car_ins_endtim";
	public static final String COL_INS_PHONE ="car_ins_ph";
	/**
	 * The three time columns are declared CHAR and the phone VHARCHAR. Each type name here
	 * contains CHAR, so SQLite gives all eight columns TEXT affinity and compares times as text.
	 * IF NOT EXISTS leaves an existing table as it is, so a changed definition only applies to a
	 * newly created database.
	 */
	public static final String SQL_CREATE =
			"CREATE TABLE IF NOT EXISTS "+TB_NAME
			+" (" + COL_INS_ID + " CHAR PRIMARY KEY,"
			+ COL_CAR_ID + " CHAR,"
			+ COL_INS_COMPANY +" VARCHAR,"
			+ COL_INS_LEVEL_ID + " CHAR,"
			+ COL_INS_BUY_TIME + " CHAR,"
			+ COL_INS_START_TIME +" CHAR,"
			+ COL_INS_END_TIME +" CHAR,"
			+ COL_INS_PHONE + " VHARCHAR)";
	/**
	 * Names the same eight columns in the same order as SQL_CREATE.
	 */
	public static final String[] COLUMNS = new String[]{
		COL_INS_ID,
		COL_CAR_ID,
		COL_INS_COMPANY,
		COL_INS_LEVEL_ID,
		COL_INS_BUY_TIME,
		COL_INS_START_TIME,
		COL_INS_END_TIME,
		COL_INS_PHONE};
	
	/**
	 * Reads the row the cursor already points at and does not advance it. The projection must
	 * include all eight columns, because getColumnIndex returns -1 for a missing one.
	 */
	@Override
	public Insucom_2 build(Cursor cursor) {
		Insucom_2 insucom2 = new Insucom_2();
		insucom2.setInsucomId(cursor.getString(cursor.getColumnIndex(COL_INS_ID)));
		insucom2.setCarId(cursor.getString(cursor.getColumnIndex(COL_CAR_ID)));
		insucom2.setInsucomCompany(cursor.getString(cursor.getColumnIndex(COL_INS_COMPANY)));
		insucom2.setIncucomLevelId(cursor.getString(cursor.getColumnIndex(COL_INS_LEVEL_ID)));
		insucom2.setInsucomBuyTime(cursor.getString(cursor.getColumnIndex(COL_INS_BUY_TIME)));
		insucom2.setInsucomStartTime(cursor.getString(cursor.getColumnIndex(COL_INS_START_TIME)));
		insucom2.setInsucomEndTime(cursor.getString(cursor.getColumnIndex(COL_INS_END_TIME)));
		insucom2.setInsucomPhone(cursor.getString(cursor.getColumnIndex(COL_INS_PHONE)));
		return insucom2;
	}

	/**
	 * Writes all eight columns, the id included, so the result fits an insert or replace of the
	 * whole row. A null field is stored as SQL NULL.
	 */
	@Override
	public ContentValues deconstruct(Insucom_2 insucom) {
		ContentValues value = new ContentValues();
		value.put(COL_INS_ID, insucom.getInsucomId());
		value.put(COL_CAR_ID, insucom.getCarId());
		value.put(COL_INS_COMPANY, insucom.getInsucomCompany());
		value.put(COL_INS_LEVEL_ID , insucom.getIncucomLevelId());
		value.put(COL_INS_BUY_TIME, insucom.getInsucomBuyTime());
		value.put(COL_INS_START_TIME, insucom.getInsucomStartTime());
		value.put(COL_INS_END_TIME, insucom.getInsucomEndTime());
		value.put(COL_INS_PHONE, insucom.getInsucomPhone());
		return value;
	}

}
