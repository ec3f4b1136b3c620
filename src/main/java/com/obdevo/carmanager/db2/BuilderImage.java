/*
 * Maps Image_2 objects to and from rows of tb_car_image, which holds a path, size, tag and
 * relation id under a string primary key. build copies the cursor's current row into a new
 * Image_2, and deconstruct produces the matching ContentValues from the same column constants.
 */
package com.obdevo.carmanager.db2;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.db2.domain.Image_2;

public class BuilderImage implements Idb2Builder<Image_2> {
	public static final String TB_NAME = "tb_car_image";
	public static final String COL_IAMGE_ID = "car_img_id";
	public static final String COL_IMAGE_PATH = "car_img_pat";
	public static final String COL_IMAGE_SIZE = "car_img_siz";
	public static final String COL_IMAGE_TAG = "car_img_tag";
	public static final String COL_IAMGE_RELATION_ID = "car_img_relid";
	public static final String SQL_CREATE =
			"CREATE TABLE IF NOT EXISTS " + TB_NAME
					+ "(" + COL_IAMGE_ID + " CHAR PRIMARY KEY,"
					+ COL_IMAGE_PATH + " VARCHAR,"
					+ COL_IMAGE_SIZE + " VARCHAR,"
					+ COL_IMAGE_TAG + " VARCHAR,"
					+ COL_IAMGE_RELATION_ID + " VARCHAR )";
	/**
	 * Lists the five columns in SQL_CREATE order. build and deconstruct must change together with
	 * it.
	 */
	public static final String[] COLUMNS = new String[]{
			COL_IAMGE_ID,
			COL_IMAGE_PATH,
			COL_IMAGE_SIZE,
			COL_IMAGE_TAG,
			COL_IAMGE_RELATION_ID};

	/**
	 * Reads the current row without moving the cursor. All five columns must be in the projection,
	 * since getColumnIndex returns -1 for an absent one.
	 */
	@Override
	public Image_2 build(Cursor cursor) {
		Image_2 image2 = new Image_2();
		image2.setImageId(cursor.getString(cursor.getColumnIndex(COL_IAMGE_ID)));
		image2.setImagePath(cursor.getString(cursor.getColumnIndex(COL_IMAGE_PATH)));
		image2.setImageSize(cursor.getString(cursor.getColumnIndex(COL_IMAGE_SIZE)));
		image2.setImageTag(cursor.getString(cursor.getColumnIndex(COL_IMAGE_TAG)));
		image2.setImageRelationId(cursor.getString(cursor.getColumnIndex(COL_IAMGE_RELATION_ID)));
		return image2;
	}

	/**
	 * Includes the primary key, so the values describe a full row for an insert or replace. A null
	 * field becomes SQL NULL.
	 */
	@Override
	public ContentValues deconstruct(Image_2 image) {
		ContentValues value = new ContentValues();
		value.put(COL_IAMGE_ID, image.getImageId());
		value.put(COL_IMAGE_PATH, image.getImagePath());
		value.put(COL_IMAGE_SIZE, image.getImageSize());
		value.put(COL_IMAGE_TAG, image.getImageTag());
		value.put(COL_IAMGE_RELATION_ID, image.getImageRelationId());
		return value;
	}
}
