/*
 * Gives synchronized access to the quest table. Every method locks the DAO instance, opens the
 * database through DBOpenHelper, does one operation and closes it again. Writes run in a
 * transaction that is committed only when no exception occurs; errors are printed and swallowed.
 * getOneQuest returns a single row, or null when the table is empty.
 */
package com.obdevo.netQuest.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.netQuest.domain.Quest;

public class DaoQuest {
	public DBOpenHelper dbOpenHelper;
	/**
	 * Row mapper, set to BuilderQuest, used to convert in both directions.
	 */
	public IdbBuilder<Quest> builder;

	public DaoQuest(Context context) {
		dbOpenHelper = new DBOpenHelper(context);
		builder = new BuilderQuest();
	}

	/**
	 * Returns whether the quest was stored: insert reports a constraint failure (a time already
	 * stored) by returning -1 rather than throwing.
	 */
	public synchronized boolean insert(Quest quest) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			boolean stored = db.insert(BuilderQuest.TB_NAME, null, builder.deconstruct(quest)) != -1;
			// Committed even when insert returned -1, since nothing was written in that case.
			db.setTransactionSuccessful();
			return stored;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
			// The database is closed after each call and reopened by the helper on the next one.
			db.close();
		}
	}

	public synchronized void deleteByTime(long time) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			// The time is bound as text, so 42 becomes "42". A time that is not in the table
			// deletes nothing and is not reported.
			db.delete(BuilderQuest.TB_NAME,
					BuilderQuest.COL_Q_TIME + "=?",
					new String[] { String.valueOf(time) });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public synchronized void deleteAll() {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete(BuilderQuest.TB_NAME, null, null);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * Counts by querying every row with the full projection and reading the cursor's count, which
	 * is 0 for an empty table.
	 */
	public synchronized int getSize() {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.query(BuilderQuest.TB_NAME, BuilderQuest.COLUMNS,
				null, null, null, null, null);

		int size = cursor.getCount();
		cursor.close();
		db.close();

		return size;
	}

	// 取得一个请求
	public synchronized Quest getOneQuest() {
		// instantiate db and cursor
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();

		// get only one quest to finish
		Cursor cursor = db.query(BuilderQuest.TB_NAME, BuilderQuest.COLUMNS,
				null, null, null, null, null, "1");
		// Stays null when the limit-1 query finds no row. No ORDER BY is given, so the row SQLite
		// returns first is the one taken.
		Quest quest = null;
		// move cursor
		if (cursor.moveToFirst()) {
			quest = builder.build(cursor);
		}

		// close cursor
		cursor.close();
		// close db
		db.close();

		return quest;
	}
}
