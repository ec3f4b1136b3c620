/*
 * Stores refuelling records in the addOil table of car_manager.db3 and reads them back as AddOil
 * objects. Each method opens its own database handle from the helper and closes it before
 * returning, so no connection is shared between calls. Writes turn the object into column values
 * with AddOilDatabaseBuilder.deconstruct and run inside a transaction. Reads turn each cursor row
 * into an object with AddOilDatabaseBuilder.build, and lists come back sorted descending by the
 * text of the time column.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.domain.AddOil;

import java.util.ArrayList;

/**
 * 描述：加油记录数据库操作
 */
public class AddOilDao {

	/**
	 * Built with the same database file name the other DAOs use, and asked for a fresh handle on
	 * every call.
	 */
	private DBOpenHelper dbHelper;
	private AddOilDatabaseBuilder databaseBuilder;

	public AddOilDao(Context context){
		dbHelper = new DBOpenHelper(context, "car_manager.db3");
		databaseBuilder = new AddOilDatabaseBuilder();
	}

	//添加加油记录
	public void insert(AddOil addOil){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues addOilValues = databaseBuilder.deconstruct(addOil);
		// The transaction is ended and the handle closed in finally, so an exception from insert
		// still rolls back and releases the database; a duplicate g_id makes SQLiteDatabase.insert
		// return -1 rather than throw, so the call ends normally with no row added.
		db.beginTransaction();  //开始事务
		try{
			db.insert(AddOilDatabaseBuilder.TABLE_NAME,null,addOilValues);
			db.setTransactionSuccessful();  //设置事务成功完成
		}finally {
			db.endTransaction();    //结束事务
			db.close();
		}
	}

	//删除加油记录
	public void delete(String id){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();  //开始事务
		try{
			// String.valueOf leaves a String id unchanged and turns null into the text "null",
			// which then matches only a row with that literal key.
			db.delete(AddOilDatabaseBuilder.TABLE_NAME, AddOilDatabaseBuilder.G_ADD_ID+"=?", new String[]{String.valueOf(id)});
			db.setTransactionSuccessful();  //设置事务成功完成
		}finally {
			db.endTransaction();    //结束事务
			db.close();
		}
	}

	//删除某辆车的所有加油记录
	public void deleteByCarId(String carId){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();  //开始事务
		try{
			// Matches on the car id column, so every record of that car is removed in one
			// transaction; zero matches is not an error.
			db.delete(AddOilDatabaseBuilder.TABLE_NAME, "c_id=?", new String[]{String.valueOf(carId)});
			db.setTransactionSuccessful();  //设置事务成功完成
		}finally {
			db.endTransaction();    //结束事务
			db.close();
		}
	}

	//更新加油记录
	public void update(String id,AddOil addOil){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The values include g_id from the object, so the matched row takes the object's id;
		// passing an AddOil whose id differs from the id argument re-keys that row.
		ContentValues addOilValues = databaseBuilder.deconstruct(addOil);
		db.beginTransaction();  //开始事务
		try{
			db.update(AddOilDatabaseBuilder.TABLE_NAME, addOilValues, AddOilDatabaseBuilder.G_ADD_ID+"=?", new String[]{String.valueOf(id)});
			db.setTransactionSuccessful();  //设置事务成功完成
		}finally {
			db.endTransaction();    //结束事务
			db.close();
		}
	}

	//查找当前车辆的全部加油记录
	public ArrayList<AddOil> getAllAddOils(String carId){
		ArrayList<AddOil> addOils = new ArrayList<AddOil>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Sorting on the varchar time column compares text, so a value "9" comes before "10" in
		// this descending order.
		Cursor cursor = db.query(AddOilDatabaseBuilder.TABLE_NAME,AddOilDatabaseBuilder.COLUMNS, "c_id=?", new String[]{String.valueOf(carId)}, null, null, AddOilDatabaseBuilder.G_TIME+" desc", null);
		while (cursor.moveToNext()) {
			AddOil addOil = databaseBuilder.build(cursor);
			addOils.add(addOil);
		}
		cursor.close();
		db.close();
		return addOils;
	}

	//查询所有加油记录
	public ArrayList<AddOil> getAll() {
		ArrayList<AddOil> addOils = new ArrayList<AddOil>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(AddOilDatabaseBuilder.TABLE_NAME, AddOilDatabaseBuilder.COLUMNS, null, null, null, null, AddOilDatabaseBuilder.G_TIME + " desc", null);
		while (cursor.moveToNext()) {
			AddOil addOil = databaseBuilder.build(cursor);
			addOils.add(addOil);
		}
		cursor.close();
		db.close();
		return addOils;
	}

	//根据加油记录id查找当前加油记录
	public AddOil getAddOilById(String id){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(AddOilDatabaseBuilder.TABLE_NAME,AddOilDatabaseBuilder.COLUMNS, AddOilDatabaseBuilder.G_ADD_ID+"=?", new String[]{String.valueOf(id)}, null, null, null, null);
		AddOil addOil = null;
		// g_id is the primary key, so at most one row matches; an unknown id leaves the result
		// null.
		if (cursor.moveToFirst()) {
			addOil = databaseBuilder.build(cursor);
		}
		cursor.close();
		db.close();
		return addOil;
	}
}
