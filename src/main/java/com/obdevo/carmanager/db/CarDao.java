/*
 * Stores cars in the car table of car_manager.db3 and reads them back as Car objects, using
 * CarDatabaseBuilder to convert in both directions. Every method opens its own handle and closes
 * it before returning, and writes are wrapped in a transaction that is ended in finally. Deleting
 * a car here touches only the car table; AddOilDao.deleteByCarId is the call that removes that
 * car's fuel records.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.domain.Car;

import java.util.ArrayList;

/**
 * 描述：车辆类对应的数据库操作
 */
public class CarDao {

	private DBOpenHelper dbHelper;
	private CarDatabaseBuilder databaseBuilder;

	public CarDao(Context context){
		dbHelper = new DBOpenHelper(context, "car_manager.db3");
		databaseBuilder = new CarDatabaseBuilder();
	}

	//插入新的车辆。
	public void insert(Car car){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = databaseBuilder.deconstruct(car);
		db.beginTransaction();  //开始事务
		try{
			db.insert(CarDatabaseBuilder.TABLE_NAME,null,values);
			db.setTransactionSuccessful();  //设置事务成功完成
		}finally {
			db.endTransaction();    //结束事务
			db.close();
		}
	}

	//根据车辆id删除车辆。
	public void delete(String carId){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();  //开始事务
		try{
			// Matches on the c_id primary key, so at most one row is removed; an unknown id
			// deletes nothing and raises no error.
			db.delete(CarDatabaseBuilder.TABLE_NAME, CarDatabaseBuilder.C_CAR_ID+"=?", new String[]{String.valueOf(carId)});
			db.setTransactionSuccessful();  //设置事务成功完成
		}finally {
			db.endTransaction();    //结束事务
			db.close();
		}
	}

	//根据车辆id更新车辆信息。
	public void update(Car car,String carId){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The values carry the car's own id into c_id, so the row matched by carId ends with
		// car.getId() as its key.
		ContentValues values = databaseBuilder.deconstruct(car);
		db.beginTransaction();  //开始事务
		try{
			db.update(CarDatabaseBuilder.TABLE_NAME, values, CarDatabaseBuilder.C_CAR_ID+"=?", new String[]{String.valueOf(carId)});
			db.setTransactionSuccessful();  //设置事务成功完成
		}finally {
			db.endTransaction();    //结束事务
			db.close();
		}
	}

	//根据车辆id查找当前车辆的信息。
	public Car getCarByCarId(String carId){
		ArrayList<Car> cars = new ArrayList<Car>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Filtering on the primary key yields zero or one row, so the list only serves to pick the
		// first match; no match returns null.
		Cursor cursor = db.query(CarDatabaseBuilder.TABLE_NAME,CarDatabaseBuilder.COLUMNS,CarDatabaseBuilder.C_CAR_ID+"=?",new String[]{String.valueOf(carId)},null,null,CarDatabaseBuilder.C_CAR_ID+" DESC",null);
		while (cursor.moveToNext()) {
			Car car = databaseBuilder.build(cursor);
			cars.add(car);
		}
		cursor.close();
		db.close();
		Car car = null;
		if (cars.size()>0) {
			car = cars.get(0);
		}
		return car;
	}

	//查找所有车辆信息。
	public ArrayList<Car> getAllCars(){
		ArrayList<Car> cars = new ArrayList<Car>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// No selection and no order clause, so every car comes back in whatever order SQLite
		// returns them.
		Cursor cursor = db.query(CarDatabaseBuilder.TABLE_NAME,CarDatabaseBuilder.COLUMNS,null,null,null,null,null,null);
		while (cursor.moveToNext()) {
			Car car = databaseBuilder.build(cursor);
			cars.add(car);
		}
		cursor.close();
		db.close();
		return cars;
	}

}
