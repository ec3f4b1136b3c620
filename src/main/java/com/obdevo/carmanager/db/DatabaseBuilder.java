package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 数据表项构造辅助类
 *
 * @param <T> 对应的bean类
 */
public abstract class DatabaseBuilder<T> {

    /**
     * @param cursor 数据库项游标，获取getString, getInt, getFloat, getDouble
     * @return data  T， 为一个Object， 返回一个bean类对象
     */
    public abstract T build(Cursor cursor);

    /**
     * @param data T 为bean类对象
     * @return ContentValues， 需要修改的数据，
     */
    public abstract ContentValues deconstruct(T data);
}
