/*
 * Converts between a database cursor row and a T, in both directions.
 */
package com.obdevo.netQuest.dao;

import android.content.ContentValues;
import android.database.Cursor;

public interface IdbBuilder<T> {
	public T build(Cursor cursor);

	public ContentValues deconstruct(T t);
}
