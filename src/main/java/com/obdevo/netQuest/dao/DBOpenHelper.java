/*
 * Opens or creates net_quest.db at version 1 and creates the quest table from
 * BuilderQuest.SQL_CREATE. onUpgrade re-runs that IF NOT EXISTS statement, so an existing table is
 * kept unchanged.
 */
package com.obdevo.netQuest.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "net_quest.db";

	public static final int VERSION = 1;

	public DBOpenHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(BuilderQuest.SQL_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

}
