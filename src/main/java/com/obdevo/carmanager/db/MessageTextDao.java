/*
 * Stores message records in the msgtxt table of car_manager.db3, keyed by their time text, and
 * trims that table to a requested number of the newest rows. getAllMessage reads everything newest
 * first. getMessageList takes a prefix of that list and, when the table holds more than 100 rows,
 * drops and recreates the table and reinserts only that prefix. Each method opens and closes its
 * own database, which lets getMessageList call getAllMessage, deleteAll and insert in turn.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.domain.MessageTxt;

import java.util.ArrayList;

public class MessageTextDao {
    public DBOpenHelper openHelper;
    public MessageTextDatabaseBuilder mBuilder;

    public MessageTextDao(Context context) {
        // 数据库文件名car_manager.db3
        String dbName = "car_manager.db3";
        openHelper = new DBOpenHelper(context, dbName);
        mBuilder = new MessageTextDatabaseBuilder();
    }

    public void insert(MessageTxt mmg) {
        SQLiteDatabase wrDb = openHelper.getWritableDatabase();
        ContentValues cv = mBuilder.deconstruct(mmg);
        wrDb.beginTransaction();
        try {
            wrDb.insert(MessageTextDatabaseBuilder.TABLE_NAME, null, cv);
            wrDb.setTransactionSuccessful();
        } finally {
            wrDb.endTransaction();
            wrDb.close();
        }

    }

    /**
     * All rows go in one transaction, so the list is committed together. An insert that returns
     * -1, such as one with a repeated time, is skipped without aborting the rest.
     */
    public void insert(ArrayList<MessageTxt> list) {
        SQLiteDatabase wrDb = openHelper.getWritableDatabase();
        wrDb.beginTransaction();
        try {
            for (MessageTxt mmg : list) {
                ContentValues cv = mBuilder.deconstruct(mmg);
                wrDb.insert(MessageTextDatabaseBuilder.TABLE_NAME, null, cv);
            }
            wrDb.setTransactionSuccessful();
        } finally {
            wrDb.endTransaction();
            wrDb.close();
        }

    }

    public ArrayList<MessageTxt> getAllMessage() {
        ArrayList<MessageTxt> returnValue = new ArrayList<>();
        SQLiteDatabase rdDb = openHelper.getReadableDatabase();
        // Ordering is by the text of the time column, so newest-first holds only when all values
        // share one format and width.
        Cursor resultsCursor = rdDb.query(MessageTextDatabaseBuilder.TABLE_NAME,
                MessageTextDatabaseBuilder.COLUMNS, null, null, null, null,
                "time desc");

        while (resultsCursor.moveToNext()) {
            MessageTxt mg = mBuilder.build(resultsCursor);
            returnValue.add(mg);
        }

        resultsCursor.close();
        rdDb.close();
        return returnValue;
    }

    public ArrayList<MessageTxt> getMessageList(int quantity) {
        ArrayList<MessageTxt> list = getAllMessage();
        ArrayList<MessageTxt> result = new ArrayList<>();
        // Keeps the first quantity entries. With 150 rows and quantity 20, result holds the 20
        // newest; a quantity of 0 or less gives an empty list.
        for (int i = 0; i < list.size() && i < quantity; i++) {
            result.add(list.get(i));
        }

        // With 150 rows the table is recreated holding just those 20. With 80 rows nothing is
        // removed, whatever quantity is.
        if (list.size() > 100) {
            deleteAll();
            insert(result);
        }

        return result;
    }

    // 判断表中是否有此消息的记录
    public boolean isRowExist(MessageTxt msg) {
        SQLiteDatabase db = openHelper.getReadableDatabase();
        boolean returnValue = false;

        String tableName = MessageTextDatabaseBuilder.TABLE_NAME;
        // Only the time column is compared, so a message with the same time but different content
        // counts as existing.
        Cursor cursor = db.query(tableName,
                MessageTextDatabaseBuilder.COLUMNS,
                "time=?", new String[]{String.valueOf(msg.getTime())}, null,
                null,
                null);
        boolean getOne = cursor.moveToFirst();

        if (getOne)
            returnValue = true;

        cursor.close();
        db.close();

        return returnValue;
    }

    public void createTable() {
        SQLiteDatabase wrDb = openHelper.getWritableDatabase();
        wrDb.execSQL("CREATE TABLE IF NOT EXISTS msgtxt(time varchar primary key,content varchar,url " +
                "varchar,auther varchar,type varchar)");
        wrDb.close();
    }

    //	删除表
    public void deleteAll() {
        SQLiteDatabase wrDb = openHelper.getWritableDatabase();
        // Dropping and recreating removes every row and restores the same definition that
        // createTable uses.
        wrDb.execSQL("DROP TABLE IF EXISTS msgtxt");
        wrDb.execSQL("CREATE TABLE IF NOT EXISTS msgtxt(time varchar primary key,content varchar,url " +
                "varchar,auther varchar,type varchar)");
        wrDb.close();
    }
}
