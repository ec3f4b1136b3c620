/*
 * Maps Route_2 objects to and from rows of tb_car_routra. Each row holds a car id, a destination,
 * a people count, the start and arrival time, mileage and position, a remark and a type.
 * SQL_CREATE and COLUMNS declare the same twelve columns in the same order. build fills a new
 * Route_2 from the cursor's current row, and deconstruct turns one back into ContentValues, both
 * through the constants below.
 */
package com.obdevo.carmanager.db2;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.db2.domain.Route_2;

public class BuilderRoute implements Idb2Builder<Route_2> {
	public static final String TB_NAME = "tb_car_routra";
	public static final String COL_ROUTE_ID = "car_routra_id";
	public static final String COL_CAR_ID = "car_id";
	public static final String COL_ROUTE_DESTINATION = "car_routra_des";
	public static final String COL_ROUTE_PEOPLE_NUM = "car_routra_peonum";
	public static final String COL_ROUTE_START_TIME = "car_routra_statim";
	public static final String COL_ROUTE_START_MILE = "car_routra_stamil";
	public static final String COL_ROUTE_START_POSITION = "car_routra_stapos";
	public static final String COL_ROUTE_ARRIVAL_TIME = "car_routra_arrtim";
	public static final String COL_ROUTE_ARRIVAL_MILE = "car_routra_arrmil";
	public static final String COL_ROUTE_ARRIVAL_POSITION = "car_routra_arrpos";
	public static final String COL_ROUTE_REMARK = "car_routra_rem";
	public static final String COL_ROUTE_TYPE = "car_routra_typ";
	/**
	 * Only the id and car id are CHAR, and the rest are VARCHAR, so every column has TEXT
	 * affinity. Times and mileages therefore compare as strings in SQL. For example, a start mile
	 * of "900" sorts after "1000", because the character '9' is greater than '1'. Because of IF
	 * NOT EXISTS, an existing table keeps its old shape when this definition changes.
	 */
	public static final String SQL_CREATE =
			"CREATE TABLE IF NOT EXISTS " + TB_NAME
					+ "(" + COL_ROUTE_ID + " CHAR PRIMARY KEY,"
					+ COL_CAR_ID + " CHAR,"
					+ COL_ROUTE_DESTINATION + " VARCHAR,"
					+ COL_ROUTE_PEOPLE_NUM + " VARCHAR,"
					+ COL_ROUTE_START_TIME + " VARCHAR,"
					+ COL_ROUTE_START_MILE + " VARCHAR,"
					+ COL_ROUTE_START_POSITION + " VARCHAR,"
					+ COL_ROUTE_ARRIVAL_TIME + " VARCHAR,"
					+ COL_ROUTE_ARRIVAL_MILE + " VARCHAR,"
					+ COL_ROUTE_ARRIVAL_POSITION + " VARCHAR,"
					+ COL_ROUTE_REMARK + " VARCHAR,"
					+ COL_ROUTE_TYPE + " VARCHAR)";
	/**
	 * Lists the twelve columns in the same order as SQL_CREATE. A new column belongs here, in
	 * SQL_CREATE, in build and in deconstruct.
	 */
	public static final String[] COLUMNS = new String[]{
			COL_ROUTE_ID,
			COL_CAR_ID,
			COL_ROUTE_DESTINATION,
			COL_ROUTE_PEOPLE_NUM,
			COL_ROUTE_START_TIME,
			COL_ROUTE_START_MILE,
			COL_ROUTE_START_POSITION,
			COL_ROUTE_ARRIVAL_TIME,
			COL_ROUTE_ARRIVAL_MILE,
			COL_ROUTE_ARRIVAL_POSITION,
			COL_ROUTE_REMARK,
			COL_ROUTE_TYPE
	};

	/**
	 * Reads the row the cursor is positioned on and does not move it, so the caller must step
	 * through the rows. Each column is found by name, so projection order is free, but all twelve
	 * must be present because getColumnIndex returns -1 for a missing one.
	 */
	@Override
	public Route_2 build(Cursor cursor) {
		Route_2 route2 = new Route_2();
		route2.setRouteId(cursor.getString(cursor.getColumnIndex(COL_ROUTE_ID)));
		route2.setCarId(cursor.getString(cursor.getColumnIndex(COL_CAR_ID)));
		route2.setRouteDestination(cursor.getString(cursor.getColumnIndex(COL_ROUTE_DESTINATION)));
		route2.setRoutePeopleNum(cursor.getString(cursor.getColumnIndex(COL_ROUTE_PEOPLE_NUM)));
		route2.setRouteStartTime(cursor.getString(cursor.getColumnIndex(COL_ROUTE_START_TIME)));
		route2.setRouteStartMile(cursor.getString(cursor.getColumnIndex(COL_ROUTE_START_MILE)));
		route2.setRouteStartPosition(cursor.getString(cursor.getColumnIndex(COL_ROUTE_START_POSITION)));
		route2.setRouteArrivaldTime(cursor.getString(cursor.getColumnIndex(COL_ROUTE_ARRIVAL_TIME)));
		route2.setRouteArrivaldMile(cursor.getString(cursor.getColumnIndex(COL_ROUTE_ARRIVAL_MILE)));
		route2.setRouteArrivalPosition(cursor.getString(cursor.getColumnIndex(COL_ROUTE_ARRIVAL_POSITION)));
		route2.setRouteRemark(cursor.getString(cursor.getColumnIndex(COL_ROUTE_REMARK)));
		route2.setRouteType(cursor.getString(cursor.getColumnIndex(COL_ROUTE_TYPE)));
		return route2;
	}

	/**
	 * Puts all twelve columns, the id included, so the values describe a complete row for an
	 * insert or replace. Using them for an update also rewrites the id. A null field is stored as
	 * SQL NULL.
	 */
	@Override
	public ContentValues deconstruct(Route_2 route) {
		ContentValues value = new ContentValues();
		value.put(COL_ROUTE_ID, route.getRouteId());
		value.put(COL_CAR_ID, route.getCarId());
		value.put(COL_ROUTE_DESTINATION, route.getRouteDestination());
		value.put(COL_ROUTE_PEOPLE_NUM, route.getRoutePeopleNum());
		value.put(COL_ROUTE_START_TIME, route.getRouteStartTime());
		value.put(COL_ROUTE_START_MILE, route.getRouteStartMile());
		value.put(COL_ROUTE_START_POSITION, route.getRouteStartPosition());
		value.put(COL_ROUTE_ARRIVAL_TIME, route.getRouteArrivaldTime());
		value.put(COL_ROUTE_ARRIVAL_MILE, route.getRouteArrivaldMile());
		value.put(COL_ROUTE_ARRIVAL_POSITION, route.getRouteArrivalPosition());
		value.put(COL_ROUTE_REMARK, route.getRouteRemark());
		value.put(COL_ROUTE_TYPE, route.getRouteType());
		return value;
	}

}
