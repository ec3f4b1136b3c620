/*
 * Maps Mile_2 objects to and from rows of tb_car_mil, a five-column table with a string id plus
 * number, type, time and price. Unlike the fuel, insucom, route and server tables, it declares no
 * car_id column. build fills a new Mile_2 from the cursor's current row, and deconstruct turns one
 * back into ContentValues.
 */
package com.obdevo.carmanager.db2;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.db2.domain.Mile_2;

public class BuilderMile implements Idb2Builder<Mile_2>{
	public static final String TB_NAME = "tb_car_mil";
	public static final String COL_MILE_ID ="car_mil_id";
	public static final String COL_MILE_NUM = "car_mil_num";
	public static final String COL_MILE_TYPE = "car_mil_typ";
	public static final String COL_MILE_TIME = "car_mil_tim";
	public static final String COL_MILE_PRICE = "car_mil_pri";
	public static final String SQL_CREATE = 
			"CREATE TABLE IF NOT EXISTS "+TB_NAME
					+"("+ COL_MILE_ID +" CHAR PRIMARY KEY,"
					+ COL_MILE_NUM +" VARCHAR,"
					+ COL_MILE_TYPE +" VARCHAR,"
					+ COL_MILE_TIME +" CHAR,"
					+ COL_MILE_PRICE +" VARCHAR)";
	/**
	 * Holds the same five columns in SQL_CREATE order.
	 */
	public static final String[] COLUMNS = new String[] {
		COL_MILE_ID,
		COL_MILE_NUM,
		COL_MILE_TYPE,
		COL_MILE_TIME,
		COL_MILE_PRICE};

	/**
	 * Reads by column name from the current row without moving the cursor. All five columns must
	 * be in the projection.
	 */
	@Override
	public Mile_2 build(Cursor cursor) {
		Mile_2 mile2 = new Mile_2();
		mile2.setMileId(cursor.getString(cursor.getColumnIndex(COL_MILE_ID)));
		mile2.setMileNum(cursor.getString(cursor.getColumnIndex(COL_MILE_NUM)));
		mile2.setMileType(cursor.getString(cursor.getColumnIndex(COL_MILE_TYPE)));
		mile2.setMileTime(cursor.getString(cursor.getColumnIndex(COL_MILE_TIME)));
		mile2.setMilePrice(cursor.getString(cursor.getColumnIndex(COL_MILE_PRICE)));
		return mile2;
	}

	/**
	 * Includes the id, so the values describe a full row for an insert or replace. A null field
	 * becomes SQL NULL.
	 */
	@Override
	public  ContentValues deconstruct(Mile_2 mile) {
		ContentValues value = new ContentValues();
		value.put(COL_MILE_ID, mile.getMileId());
		value.put(COL_MILE_NUM, mile.getMileNum());
		value.put(COL_MILE_TYPE, mile.getMileType());
		value.put(COL_MILE_TIME, mile.getMileTime());
		value.put(COL_MILE_PRICE, mile.getMilePrice());
		return value;
	}
}
