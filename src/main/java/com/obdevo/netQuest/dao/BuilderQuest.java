/*
 * Maps Quest objects to and from rows of the quest_1_0 table. build reads the current cursor row
 * into a new Quest. deconstruct turns a Quest into ContentValues keyed by the same column names.
 * SQL_CREATE defines the table that DBOpenHelper creates, so the column constants tie all three
 * together, and renaming one changes the schema, the reads and the writes at once.
 */
package com.obdevo.netQuest.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.netQuest.domain.Quest;

public class BuilderQuest implements IdbBuilder<Quest> {
	/**
	 * Table name used by SQL_CREATE and by every DaoQuest query and write.
	 */
	public static final String TB_NAME = "quest_1_0";

	/**
	 * Primary key column: a second quest with the same time fails to insert, which DaoQuest.insert
	 * reports as false.
	 */
	public static final String COL_Q_TIME = "q_t"; // long
	public static final String COL_Q_OPERATION = "q_op"; // int
	public static final String COL_Q_SYS_VERISON = "q_sver"; // String
	public static final String COL_Q_APP_VERISON = "q_aver"; // String
	public static final String COL_Q_URL = "q_url"; // String
	public static final String COL_Q_TB_NAME = "q_tb"; // String
	public static final String COL_Q_ROW = "q_r"; // String
	public static final String COL_Q_CAUSE = "q_c"; // String

	public static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS "
			+ TB_NAME + "(" + COL_Q_TIME + " LONG PRIMARY KEY," + COL_Q_OPERATION
			+ " INTEGER," + COL_Q_SYS_VERISON + " VAHCAR," + COL_Q_APP_VERISON
			+ " VAHCAR," + COL_Q_URL + " VAHCAR," + COL_Q_TB_NAME + " VAHCAR,"
			+ COL_Q_ROW + " VAHCAR," + COL_Q_CAUSE + " VAHCAR)";

	/**
	 * Projection for DaoQuest queries. build looks columns up by name, so order here does not
	 * matter, but a column left out makes getColumnIndex return -1.
	 */
	public static final String[] COLUMNS = { COL_Q_TIME, COL_Q_OPERATION,
			COL_Q_SYS_VERISON, COL_Q_APP_VERISON, COL_Q_URL, COL_Q_TB_NAME,
			COL_Q_ROW, COL_Q_CAUSE };

	/**
	 * Reads whichever row the cursor is on; the caller must position it first, as getOneQuest does
	 * with moveToFirst.
	 */
	@Override
	public Quest build(Cursor cursor) {
		Quest quest = new Quest();
		quest.setQuestTime(cursor.getLong(cursor.getColumnIndex(COL_Q_TIME)));
		quest.setQuestOperation(cursor.getInt(cursor
				.getColumnIndex(COL_Q_OPERATION)));
		quest.setQuestSysVer(cursor.getString(cursor
				.getColumnIndex(COL_Q_SYS_VERISON)));
		quest.setQuestAppVer(cursor.getString(cursor
				.getColumnIndex(COL_Q_APP_VERISON)));
		quest.setQuestUrl(cursor.getString(cursor.getColumnIndex(COL_Q_URL)));
		quest.setQuestTbName(cursor.getString(cursor
				.getColumnIndex(COL_Q_TB_NAME)));
		quest.setQuestRow(cursor.getString(cursor.getColumnIndex(COL_Q_ROW)));
		quest.setQuestCause(cursor.getString(cursor.getColumnIndex(COL_Q_CAUSE)));
		return quest;
	}

	/**
	 * Writes all eight columns, including the time key; a null string field is stored as NULL.
	 */
	@Override
	public ContentValues deconstruct(Quest t) {
		ContentValues values = new ContentValues();
		values.put(COL_Q_TIME, t.getQuestTime());
		values.put(COL_Q_OPERATION, t.getQuestOperation());
		values.put(COL_Q_SYS_VERISON, t.getQuestSysVer());
		values.put(COL_Q_APP_VERISON, t.getQuestAppVer());
		values.put(COL_Q_URL, t.getQuestUrl());
		values.put(COL_Q_TB_NAME, t.getQuestTbName());
		values.put(COL_Q_ROW, t.getQuestRow());
		values.put(COL_Q_CAUSE, t.getQuestCause());
		return values;
	}

}
