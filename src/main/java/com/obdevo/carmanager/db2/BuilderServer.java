/*
 * Maps Server_2 objects to and from rows of tb_car_ser, a twelve-column table keyed by a string
 * id. It holds a car id, mile, price, time, phone, brand, type, pay type, position, remark and an
 * image flag. SQL_CREATE and COLUMNS declare those columns in one order. build copies the cursor's
 * current row into a new Server_2, and deconstruct turns one back into ContentValues using the
 * same constants.
 */
package com.obdevo.carmanager.db2;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.db2.domain.Server_2;

public class BuilderServer implements Idb2Builder<Server_2> {
	public static final String TB_NAME = "tb_car_ser";
	public static final String COL_SERVER_ID = "car_ser_id";
	public static final String COL_CAR_ID = "car_id";
	public static final String COL_SERVER_MILE = "car_ser_mil";
	public static final String COL_SERVER_PRICE = "car_ser_pri";
	public static final String COL_SERVER_TIME = "car_ser_tim";
	public static final String COL_SERVER_PHONE ="car_ser_ph";
	public static final String COL_SERVER_BRAND = "car_ser_brd";
	public static final String COL_SERVER_TYPE = "car_ser_typ";
	public static final String COL_SERVER_PAY_TYPE = "car_ser_paytyp";
	public static final String COL_SERVER_POSITION = "car_ser_pos";
	public static final String COL_SERVER_REMARK = "car_ser_rem";
	/**
	 * Uses the same column name, car_imgflg, as tb_car_fue. It is declared VARCHAR here and CHAR
	 * there, and both give TEXT affinity, so the stored values behave alike in either table.
	 */
	public static final String COL_IMAGE_FLAG = "car_imgflg";
	/**
	 * Every type name contains CHAR, so the mile and price are stored as text and compare as
	 * strings. For example, a price of "95" sorts after "120". IF NOT EXISTS makes a rerun do
	 * nothing on an existing table.
	 */
	public static final String SQL_CREATE = 
			"CREATE TABLE IF NOT EXISTS " + TB_NAME
			+ "("+ COL_SERVER_ID +" CHAR PRIMARY KEY,"
			+ COL_CAR_ID +" CHAR,"
			+ COL_SERVER_MILE + " VARCHAR,"
			+ COL_SERVER_PRICE + " VARCHAR,"
			+ COL_SERVER_TIME + " VARCHAR,"
			+ COL_SERVER_PHONE + " VARCHAR,"
			+ COL_SERVER_BRAND + " VARCHAR,"
			+ COL_SERVER_TYPE  + " VARCHAR,"
			+ COL_SERVER_PAY_TYPE + " VARCHAR,"
			+ COL_SERVER_POSITION + " VARCHAR,"
			+ COL_SERVER_REMARK  + " VARCHAR,"
			+ COL_IMAGE_FLAG + " VARCHAR)";
	/**
	 * Names the twelve columns in SQL_CREATE order.
	 */
	public static final String[] COLUMNS = new String[]{
		COL_SERVER_ID,
		COL_CAR_ID,
		COL_SERVER_MILE,
		COL_SERVER_PRICE,
		COL_SERVER_TIME,
		COL_SERVER_PHONE,
		COL_SERVER_BRAND,
		COL_SERVER_TYPE,
		COL_SERVER_PAY_TYPE,
		COL_SERVER_POSITION,
		COL_SERVER_REMARK,
		COL_IMAGE_FLAG
	};

	/**
	 * Reads the cursor's current row without advancing it. All twelve columns must be in the
	 * projection, since getColumnIndex returns -1 for an absent one.
	 */
	@Override
	public Server_2 build(Cursor cursor) {
		Server_2 server2 = new Server_2();
		server2.setServerId(cursor.getString(cursor.getColumnIndex(COL_SERVER_ID)));
		server2.setCarId(cursor.getString(cursor.getColumnIndex(COL_CAR_ID)));
		server2.setServerMile(cursor.getString(cursor.getColumnIndex(COL_SERVER_MILE)));
		server2.setServerPrice(cursor.getString(cursor.getColumnIndex(COL_SERVER_PRICE)));
		server2.setServerTime(cursor.getString(cursor.getColumnIndex(COL_SERVER_TIME)));
		server2.setServerPhone(cursor.getString(cursor.getColumnIndex(COL_SERVER_PHONE)));
		server2.setServerBrand(cursor.getString(cursor.getColumnIndex(COL_SERVER_BRAND)));
		server2.setServerType(cursor.getString(cursor.getColumnIndex(COL_SERVER_TYPE)));
		server2.setServerPayType(cursor.getString(cursor.getColumnIndex(COL_SERVER_PAY_TYPE)));
		server2.setServerPosition(cursor.getString(cursor.getColumnIndex(COL_SERVER_POSITION)));
		server2.setServerRemark(cursor.getString(cursor.getColumnIndex(COL_SERVER_REMARK)));
		server2.setImageFlag(cursor.getString(cursor.getColumnIndex(COL_IMAGE_FLAG)));
		return server2;
	}

	/**
	 * Writes every column including the id, so the result describes a whole row for an insert or
	 * replace. A null field becomes SQL NULL.
	 */
	@Override
	public ContentValues deconstruct(Server_2 server) {
		ContentValues value = new ContentValues();
		value.put(COL_SERVER_ID, server.getServerId());
		value.put(COL_CAR_ID, server.getCarId());
		value.put(COL_SERVER_MILE, server.getServerMile());
		value.put(COL_SERVER_PRICE, server.getServerPrice());
		value.put(COL_SERVER_TIME, server.getServerTime());
		value.put(COL_SERVER_PHONE, server.getServerPhone());
		value.put(COL_SERVER_BRAND, server.getServerBrand());
		value.put(COL_SERVER_TYPE, server.getServerType());
		value.put(COL_SERVER_PAY_TYPE, server.getServerPayType());
		value.put(COL_SERVER_POSITION, server.getServerPosition());
		value.put(COL_SERVER_REMARK, server.getServerRemark());
		value.put(COL_IMAGE_FLAG, server.getImageFlag());
		return value;
	}

}
