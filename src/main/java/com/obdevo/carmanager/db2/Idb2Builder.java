package com.obdevo.carmanager.db2;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Two-way mapping between a db2 entity and a database row.
 */
public interface Idb2Builder<T> {
	/**
	 * Reads the row the cursor is positioned on; it does not move the cursor.
	 */
	public T build(Cursor cursor);

	/**
	 * The reverse of build: the column values to write for t.
	 */
	public ContentValues deconstruct(T t);
}
