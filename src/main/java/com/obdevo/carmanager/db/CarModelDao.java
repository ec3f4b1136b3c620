/*
 * Inserts car models into the carmodel table of car_manager.db3 and looks up the models of one
 * brand, using CarModelBuilder for conversion. Each call opens and closes its own database handle,
 * and the insert runs in a transaction ended in finally.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.domain.CarModel;

import java.util.ArrayList;

/**
 * 描述：车型数据库操作
 */
public class CarModelDao {

	/**
	 * Same text as CarModelBuilder.TABLE_NAME; both must stay equal for these queries to reach the
	 * table that SQL_CREATE_TABLE builds.
	 */
	public static final String TABLE_NAME = "carmodel";
	private DBOpenHelper dbHelper;
	private CarModelBuilder databaseBuilder;

	public CarModelDao(Context context){
		dbHelper = new DBOpenHelper(context, "car_manager.db3");
		databaseBuilder = new CarModelBuilder();
	}

	public void insert(CarModel cm){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = databaseBuilder.deconstruct(cm);
		db.beginTransaction();  //开始事务
		try{
			db.insert(TABLE_NAME,null,values);
			db.setTransactionSuccessful();  //设置事务成功完成
		}finally {
			db.endTransaction();    //结束事务
			db.close();
		}
	}

	//根据品牌查找型号
	public ArrayList<CarModel> getXinHaoByPinPai(String pinpai) {
		ArrayList<CarModel> carmodels = new ArrayList<>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// pinpai goes in as the bind argument as is, without String.valueOf, so the exact brand
		// text is matched; rows come out with the largest time-based id first.
		Cursor cursor = db.query(TABLE_NAME,CarModelBuilder.COLUMNS,CarModelBuilder.PINPAI+"=?",new String[]{pinpai}, null, null, CarModelBuilder.ID+" desc", null);
		while (cursor.moveToNext()) {
			CarModel cm = databaseBuilder.build(cursor);
			carmodels.add(cm);
		}
		cursor.close();
		db.close();
		return carmodels;
	}
}
