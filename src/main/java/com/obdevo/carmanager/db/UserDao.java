/*
 * Inserts, deletes, updates and looks up users in the user table of car_manager.db3, using
 * UserBuilder to convert between User objects and rows. Every method opens the database from the
 * helper and closes it before returning. Each write wraps its single statement in a transaction
 * that ends in finally. Each lookup returns the first matching row, or null when nothing matches.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.domain.User;

public class UserDao {
    private DBOpenHelper dbHelper;
    private UserBuilder builder;

    public UserDao(Context context) {
        dbHelper = new DBOpenHelper(context, "car_manager.db3");
        builder = new UserBuilder();
    }

    public void insert(User user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = builder.deconstruct(user);
        db.beginTransaction();
        try {
            db.insert(UserBuilder.TABLE_NAME, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public void deleteByUID(String uid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Deletes every row with that u_id; a null uid becomes the text "null" through
            // String.valueOf.
            db.delete(UserBuilder.TABLE_NAME, UserBuilder.UID + "=?", new String[]{String.valueOf(uid)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public void update(User user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = builder.deconstruct(user);
        db.beginTransaction();
        try {
            // Rows are matched on u_id rather than the u_um primary key, and every column,
            // username included, is overwritten from the object.
            db.update(UserBuilder.TABLE_NAME, values, UserBuilder.UID + "=?", new String[]{String.valueOf(user.getUid())});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public User getUserByLastLogin() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        User user = null;
        // Only rows with is_login=1 qualify. Sorting by time desc puts the greatest stored time
        // string first, which is the latest login only if the times sort correctly as text.
        Cursor cursor = db.query(UserBuilder.TABLE_NAME, UserBuilder.COLUMNS,
                UserBuilder.IS_LOGIN + "=1", null, null, null,
                UserBuilder.TIME + " desc", null);
        if (cursor.moveToFirst()) {
            user = builder.build(cursor);
        }
        cursor.close();
        db.close();
        return user;
    }

    public User getUserByUsername(String username) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        User user = null;
        Cursor cursor = db.query(UserBuilder.TABLE_NAME, UserBuilder.COLUMNS, UserBuilder.USERNAME + "=?",
                new String[]{String.valueOf(username)}, null, null, UserBuilder.TIME + " desc", null);
        if (cursor.moveToFirst()) {
            user = builder.build(cursor);
        }
        cursor.close();
        db.close();
        return user;
    }
}
