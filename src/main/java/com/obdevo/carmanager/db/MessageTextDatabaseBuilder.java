/*
 * Converts between MessageTxt objects and rows of the msgtxt table. build copies the five text
 * columns of the cursor's current row into a new MessageTxt, and deconstruct puts the same five
 * fields into ContentValues. The constants define the column names, the projection and the CREATE
 * and DROP statements that MessageTextDao uses.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.domain.MessageTxt;

public class MessageTextDatabaseBuilder extends DatabaseBuilder<MessageTxt> {
    // 表名
    public static final String TABLE_NAME = "msgtxt";
    // 消息的时间(主键)
    public static final String MSG_TIME = "time";
    // 消息的内容
    public static final String MSG_CONTENT = "content";
    // 消息的url地址。
    public static final String MSG_URL = "url";
    // 消息的作者。
    public static final String MSG_AUTH = "auther";
    // 消息的类型
    public static final String MSG_TYPE = "type";

    /**
     * build reads each of these names, so a cursor queried with a shorter projection does not
     * supply them.
     */
    public static final String[] COLUMNS = {MSG_TIME, MSG_CONTENT, MSG_URL, MSG_AUTH, MSG_TYPE};

    /**
     * time is the primary key, so two messages with the same time text cannot both be stored.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
            MSG_TIME + " varchar primary key," +
            MSG_CONTENT + " varchar," +
            MSG_URL + " varchar," +
            MSG_AUTH + " varchar," +
            MSG_TYPE + " varchar)";

    public static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    //创建实体，携带信息
    @Override
    public MessageTxt build(Cursor cursor) {
        // 获取消息信息。
        String msgTime = cursor.getString(cursor.getColumnIndex(MSG_TIME));
        // Values are read by name, and a SQL NULL comes back as a null field.
        String msgContent = cursor.getString(cursor.getColumnIndex(MSG_CONTENT));
        String msgUrl = cursor.getString(cursor.getColumnIndex(MSG_URL));
        String msgAuth = cursor.getString(cursor.getColumnIndex(MSG_AUTH));
        String msgType = cursor.getString(cursor.getColumnIndex(MSG_TYPE));

        MessageTxt message = new MessageTxt();
        message.setTime(msgTime);
        message.setContent(msgContent);
        message.setUrl(msgUrl);
        message.setAuther(msgAuth);
        message.setType(msgType);

        return message;
    }

    @Override
    public ContentValues deconstruct(MessageTxt message) {
        ContentValues values = new ContentValues();
        // time is included so that an inserted row gets its key.
        values.put(MSG_TIME, message.getTime());
        values.put(MSG_CONTENT, message.getContent());
        values.put(MSG_URL, message.getUrl());
        values.put(MSG_AUTH, message.getAuther());
        values.put(MSG_TYPE, message.getType());

        return values;
    }

}
