/*
 * Maps Fuel_2 objects to and from rows of the table tb_car_fue. SQL_CREATE defines the
 * fourteen-column table, and COLUMNS lists the same columns. build copies the cursor's current row
 * into a new Fuel_2, and deconstruct turns a Fuel_2 back into ContentValues. Both directions
 * address every column through the constants declared here, so a column is renamed or added by
 * changing a constant and then keeping SQL_CREATE, COLUMNS, build and deconstruct in step.
 */
package com.obdevo.carmanager.db2;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.db2.domain.Fuel_2;

public class BuilderFuel implements Idb2Builder<Fuel_2> {
	/**
	 * The table and column names below are the only place these strings appear. Renaming one
	 * renames it in the create statement, the projection, the reader and the writer together, but
	 * a table that already exists keeps its old column.
	 */
	public static final String TB_NAME = "tb_car_fue";
	public static final String COL_FUEL_ID = "car_fue_id";
	public static final String COL_CAR_ID = "car_id";
	public static final String COL_FUEL_FLAG = "car_fue_flg";
	public static final String COL_FUEL_VOL = "car_fue_vol";
	public static final String COL_FUEL_STANDARD = "car_fue_sta";
	public static final String COL_FUEL_ECONOMY = "car_fue_eco";
	public static final String COL_IMAGE_FLAG = "car_imgflg";
	public static final String COL_FUEL_PRICE = "car_fue_pri";
	public static final String COL_FUEL_TOTAL = "car_fue_tot";
	public static final String COL_FUEL_POSITION = "car_fue_pos";
	public static final String COL_FUEL_TIME = "car_fue_tim";
	public static final String COL_FUEL_PHONE = "car_fue_ph";
	public static final String COL_FUEL_BRAND = "car_fue_brd";
	public static final String COL_FUEL_PAY_TYPE = "car_fue_paytyp";
	/**
	 * Every declared type contains CHAR, so SQLite gives each column TEXT affinity. A CHAR primary
	 * key is not a rowid alias, so the id is never generated and must come from the Fuel_2 itself,
	 * as deconstruct puts it. Because of IF NOT EXISTS, running this on a device that already has
	 * the table does nothing, so columns added here do not reach it.
	 */
	public static final String SQL_CREATE =
			"CREATE TABLE IF NOT EXISTS "+TB_NAME
			+"("+ COL_FUEL_ID + " CHAR PRIMARY KEY,"
			+ COL_CAR_ID + " CHAR,"
			+ COL_FUEL_FLAG + " CHAR,"
			+ COL_FUEL_VOL + " VARCHAR,"
			+ COL_FUEL_STANDARD + " VARCHAR,"
			+ COL_FUEL_ECONOMY + " VARCHAR,"
			+ COL_IMAGE_FLAG + " CHAR,"
			+ COL_FUEL_PRICE + " VARCHAR,"
			+ COL_FUEL_TOTAL + " VARCHAR,"
			+ COL_FUEL_POSITION + " VARCHAR,"
			+ COL_FUEL_TIME + " CHAR,"
			+ COL_FUEL_PHONE + " VARCHAR,"
			+ COL_FUEL_BRAND + " VARCHAR,"
			+ COL_FUEL_PAY_TYPE + " VARCHAR)";
	/**
	 * Holds the same fourteen columns in the same order as SQL_CREATE. A new column needs an entry
	 * here as well as in SQL_CREATE, build and deconstruct.
	 */
	public static final String[] COLUMNS = new String[]{
		COL_FUEL_ID,
		COL_CAR_ID,
		COL_FUEL_FLAG,
		COL_FUEL_VOL,
		COL_FUEL_STANDARD,
		COL_FUEL_ECONOMY,
		COL_IMAGE_FLAG,
		COL_FUEL_PRICE,
		COL_FUEL_TOTAL,
		COL_FUEL_POSITION,
		COL_FUEL_TIME,
		COL_FUEL_PHONE,
		COL_FUEL_BRAND,
		COL_FUEL_PAY_TYPE};

	/**
	 * Reads the row the cursor is on and never moves it, so the caller must position it first, for
	 * example with moveToNext. Columns are found by name, so their order in the projection does
	 * not matter. All fourteen must be present, because getColumnIndex returns -1 for a missing
	 * one.
	 */
	@Override
	public Fuel_2 build(Cursor cursor) {
		Fuel_2 fuel2 = new Fuel_2();
		fuel2.setFuelId(cursor.getString(cursor.getColumnIndex(COL_FUEL_ID)));
		fuel2.setCarId(cursor.getString(cursor.getColumnIndex(COL_CAR_ID)));
		fuel2.setFuelFlag(cursor.getString(cursor.getColumnIndex(COL_FUEL_FLAG)));
		fuel2.setFuelVol(cursor.getString(cursor.getColumnIndex(COL_FUEL_VOL)));
		fuel2.setFuelStandard(cursor.getString(cursor.getColumnIndex(COL_FUEL_STANDARD)));
		fuel2.setFuelEconomy(cursor.getString(cursor.getColumnIndex(COL_FUEL_ECONOMY)));
		fuel2.setImageFlag(cursor.getString(cursor.getColumnIndex(COL_IMAGE_FLAG)));
		fuel2.setFuelPrice(cursor.getString(cursor.getColumnIndex(COL_FUEL_PRICE)));
		fuel2.setFuelTotal(cursor.getString(cursor.getColumnIndex(COL_FUEL_TOTAL)));
		fuel2.setFuelPosition(cursor.getString(cursor.getColumnIndex(COL_FUEL_POSITION)));
		fuel2.setFuelTime(cursor.getString(cursor.getColumnIndex(COL_FUEL_TIME)));
		fuel2.setFuelPhone(cursor.getString(cursor.getColumnIndex(COL_FUEL_PHONE)));
		fuel2.setFuelBrand(cursor.getString(cursor.getColumnIndex(COL_FUEL_BRAND)));
		fuel2.setFuelPayType(cursor.getString(cursor.getColumnIndex(COL_FUEL_PAY_TYPE)));
		return fuel2;
	}

	/**
	 * Puts all fourteen columns, the primary key included, so the result describes a whole row for
	 * an insert or replace. Used for an update, it also writes the id column. A null field is
	 * stored as SQL NULL.
	 */
	@Override
	public ContentValues deconstruct(Fuel_2 fuel) {
		ContentValues value = new ContentValues();
		value.put(COL_FUEL_ID, fuel.getFuelId());
		value.put(COL_CAR_ID, fuel.getCarId());
		value.put(COL_FUEL_FLAG, fuel.getFuelFlag());
		value.put(COL_FUEL_VOL, fuel.getFuelVol());
		value.put(COL_FUEL_STANDARD, fuel.getFuelStandard());
		value.put(COL_FUEL_ECONOMY, fuel.getFuelEconomy());
		value.put(COL_IMAGE_FLAG, fuel.getImageFlag());
		value.put(COL_FUEL_PRICE, fuel.getFuelPrice());
		value.put(COL_FUEL_TOTAL, fuel.getFuelTotal());
		value.put(COL_FUEL_POSITION, fuel.getFuelPosition());
		value.put(COL_FUEL_TIME, fuel.getFuelTime());
		value.put(COL_FUEL_PHONE, fuel.getFuelPhone());
		value.put(COL_FUEL_BRAND, fuel.getFuelBrand());
		value.put(COL_FUEL_PAY_TYPE, fuel.getFuelPayType());
		return value;
	}
}
