/*
 * Defines the schema of the app's SQLite file and is how each DAO opens it. SQLiteOpenHelper calls
 * onCreate when the file is first created, and onUpgrade when the version passed in is higher than
 * the stored one. The two shorter constructors fill in version 1 and no cursor factory.
 */
package com.obdevo.carmanager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
	public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		this(context, name, factory, 1);
	}
	
	public DBOpenHelper(Context context, String name) {
		this(context, name, null);
	}

	/**
	 * Probes for a table by querying it. SQLite throws when the table does not exist, which gives
	 * false; a query that succeeds gives true. The database is closed before returning in either
	 * case.
	 */
	public boolean isTableExist(String tableName) {  
	    SQLiteDatabase db = getReadableDatabase();  
	    try {  
	        db.query(tableName, null, null, null, null, null, null).close();  
	    } catch (Exception e) {  
	        db.close();  
	    	return false;
	    } finally{
	        db.close();
	    }  
	    return true; 
	} 
	
	/**
	 * Runs only when the file is first created, building the app's tables in one pass; onUpgrade
	 * also calls it to rebuild what it dropped.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建car表
		db.execSQL("CREATE TABLE IF NOT EXISTS car(c_id char primary key,c_num varchar,u_id char,c_bd varchar,c_mdl varchar,c_icon varchar,c_icmpy varchar,c_b_t varchar,c_sl varchar,c_sl_ph varchar,isCheckd integer,c_place varchar)");
		//创建longPark表
		db.execSQL("CREATE TABLE IF NOT EXISTS longPark(pa_id char primary key,c_id char,u_id char,pa_nm varchar,pa_stm varchar,pa_etm varchar,pa_rtm varchar,pa_cost varchar,c_place varchar)");
		//创建addOil表
		db.execSQL("CREATE TABLE IF NOT EXISTS addOil(g_id char primary key,c_id char,u_id char,g_tm varchar,g_cost varchar,g_mile varchar,g_detail varchar)");
		//创建maintenance表
		db.execSQL("CREATE TABLE IF NOT EXISTS maintenance(m_id char primary key,c_id char,u_id char,m_tm varchar,m_mileage varchar,m_cost varchar,m_content varchar,m_place varchar,m_rmk varchar,m_rtm varchar,m_rmileage varchar)");
		//创建shortPark表
		db.execSQL("CREATE TABLE IF NOT EXISTS shortPark(sp_id char primary key,c_id char,u_id char,sp_stm varchar,sp_rtm varchar,sp_ctm varchar,sp_cost float,isCount char)");
		//创建image表
		db.execSQL(ImageDatabaseBuilder.SQL_CREATE_TABLE);
		//创建insucom表
		db.execSQL("CREATE TABLE IF NOT EXISTS insucom(i_id char primary key,c_id char,u_id char,i_cpy varchar,i_level varchar,i_btm varchar,i_stm varchar,i_etm varchar,i_rtm varchar)");
		//创建user表
		db.execSQL("CREATE TABLE IF NOT EXISTS user(u_um char primary key,u_id varchar,sn_id varchar,time varchar,is_login integer DEFAULT 0)");
		//创建carmodel表
		db.execSQL("CREATE TABLE IF NOT EXISTS carmodel(id varchar primary key ,pp varchar,py varchar,xh varchar)");
		//创建city_save表
		db.execSQL(CitySaveDataBuilder.SQL_CREATE_TABLE);
		//创建msgtxt表
		db.execSQL("CREATE TABLE IF NOT EXISTS msgtxt(time varchar primary key,content varchar,url varchar,auther varchar,type varchar)");

	}

	/**
	 * Drops the listed tables and rebuilds them through onCreate, so their rows are lost on an
	 * upgrade. city_save is not dropped, and the IF NOT EXISTS in its creation statement leaves
	 * its existing rows in place.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		db.execSQL("DROP TABLE IF EXISTS car");
		db.execSQL("DROP TABLE IF EXISTS longPark");
		db.execSQL("DROP TABLE IF EXISTS addOil");
		db.execSQL("DROP TABLE IF EXISTS maintenance");
		db.execSQL("DROP TABLE IF EXISTS shortPark");
		db.execSQL("DROP TABLE IF EXISTS image");
		db.execSQL("DROP TABLE IF EXISTS insucom");
		db.execSQL("DROP TABLE IF EXISTS user");
		db.execSQL("DROP TABLE IF EXISTS carmodel");
		db.execSQL("DROP TABLE IF EXISTS msgtxt");

		onCreate(db);
	}
}
