/*
 * Maps User objects to and from rows of the user table and defines the statements that create and
 * drop it. build reads a cursor row by column name, and deconstruct fills ContentValues for the
 * same five columns.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.domain.User;

public class UserBuilder extends DatabaseBuilder<User> {
    public static final String TABLE_NAME = "user";// 表名
    public static final String USERNAME = "u_um";// 用户名
    public static final String UID = "u_id";// 用户ID
    public static final String SNID = "sn_id";
    public static final String TIME = "time";// 登录时间
    public static final String IS_LOGIN = "is_login";// 登录与否 1登录中 0：注销

    /**
     * u_um, the username, is the primary key, so there is one row per username; is_login defaults
     * to 0 for any insert that omits it.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + USERNAME + " char primary key," + UID + " varchar," + SNID + " varchar," + TIME + " varchar,"
            + IS_LOGIN + " integer DEFAULT 0)";

    public static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static final String[] COLUMNS = new String[]{USERNAME, UID, SNID, TIME, IS_LOGIN};

    @Override
    public User build(Cursor cursor) {
        String username = cursor.getString(cursor.getColumnIndex(USERNAME));
        String uid = cursor.getString(cursor.getColumnIndex(UID));
        String snid = cursor.getString(cursor.getColumnIndex(SNID));
        String time = cursor.getString(cursor.getColumnIndex(TIME));
        // is_login is read as an int, matching the is_login=1 filter the DAO uses to find the
        // logged-in user.
        int isLogin = cursor.getInt(cursor.getColumnIndex(IS_LOGIN));

        User user = new User();
        user.setUsername(username);
        user.setUid(uid);
        user.setSnid(snid);
        user.setTime(time);
        user.setIsLogin(isLogin);

        return user;
    }

    @Override
    public ContentValues deconstruct(User user) {
        ContentValues values = new ContentValues();
        values.put(USERNAME, user.getUsername());
        values.put(UID, user.getUid());
        values.put(SNID, user.getSnid());
        values.put(TIME, user.getTime());
        // Always puts is_login, so the column default never applies to rows written from a User.
        values.put(IS_LOGIN, user.getIsLogin());
        return values;
    }
}
