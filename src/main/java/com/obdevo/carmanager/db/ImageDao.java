/*
 * Stores and fetches Image records in the table named by ImageDatabaseBuilder. Rows can be
 * filtered by picture id, by the owning car's c_id, or by car together with a type or a show
 * value. Every method opens the database through its own DBOpenHelper, runs one
 * transaction-wrapped write or one query, and closes the database before returning.
 * ImageDatabaseBuilder supplies the column names and converts between Image objects and
 * ContentValues or cursor rows.
 */
package com.obdevo.carmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.domain.Image;

import java.util.ArrayList;

public class ImageDao {

    private DBOpenHelper dbHelper;
    private ImageDatabaseBuilder imageDataBuilder;



    public ImageDao(Context context){

        dbHelper = new DBOpenHelper(context, "car_manager.db3");
        imageDataBuilder = new ImageDatabaseBuilder();
    }

    /**
     * The insert runs in a transaction that is ended in finally. insert signals a rejected row by
     * returning -1; the result is not checked, so the caller gets no sign of it.
     */
    public void insert(Image image){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = imageDataBuilder.deconstruct(image);
        db.beginTransaction();
        try {
            db.insert(ImageDatabaseBuilder.TABLE_NAME, null, values);
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Deletes every row with that picture id. A null id becomes the text "null" through
     * String.valueOf. If delete throws, setTransactionSuccessful is skipped and endTransaction
     * rolls the change back.
     */
    public void deleteByImageId(String imageId){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.beginTransaction();
        try {
            db.delete(ImageDatabaseBuilder.TABLE_NAME, ImageDatabaseBuilder.PIC_ID+"=?", new String[]{String.valueOf(imageId)});
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Removes all images of one car through the c_id column, whose name is written out literally
     * here rather than taken from ImageDatabaseBuilder.
     */
    public void deleteByCarId(String carId){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.beginTransaction();
        try {
            db.delete(ImageDatabaseBuilder.TABLE_NAME, "c_id=?", new String[]{String.valueOf(carId)});
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Writes the image's values onto the rows matched by the separate imageId argument, so the
     * match key need not come from the image itself. The number of affected rows is printed to
     * standard output.
     */
    public void update(Image image, String imageId){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = imageDataBuilder.deconstruct(image);

        db.beginTransaction();
        try {
            int i = db.update(ImageDatabaseBuilder.TABLE_NAME, values, ImageDatabaseBuilder.PIC_ID+"=?", new String[]{String.valueOf(imageId)});
            // 设置事务标志为成功，当结束事务时就会提交事务
            db.setTransactionSuccessful();
            System.out.println("image Update i "+i);
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns the car's images sorted by picture id, descending, reading only the COLUMNS
     * projection. Returns an empty list when the car has none.
     */
    public ArrayList<Image> getImagesByCarId(String carId){

        ArrayList<Image> imageList = new ArrayList<Image>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(ImageDatabaseBuilder.TABLE_NAME, ImageDatabaseBuilder.COLUMNS, "c_id=?",
                new String[]{
                        String.valueOf(carId)
                },null,null,ImageDatabaseBuilder.PIC_ID+" desc",null);

        while(cursor.moveToNext()){
            Image image = imageDataBuilder.build(cursor);
            imageList.add(image);
        }
        cursor.close();
        db.close();

        return imageList;
    }

    /**
     * Returns the first row with that id, or null when none matches.
     */
    public Image getImageById(String imageId){

        Image image = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(ImageDatabaseBuilder.TABLE_NAME, ImageDatabaseBuilder.COLUMNS, ImageDatabaseBuilder.PIC_ID+"=?",
                new String[]{
                        String.valueOf(imageId)
                },null,null,null,null);

        if(cursor.moveToFirst()){

            image = imageDataBuilder.build(cursor);
        }
        cursor.close();
        db.close();

        return image;
    }

    /**
     * A row must match both the car and the type; results are sorted as in getImagesByCarId.
     */
    public ArrayList<Image> getImagesByCarIdAddImageType(String carId, String imageType){

        ArrayList<Image> imageList = new ArrayList<Image>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(ImageDatabaseBuilder.TABLE_NAME, ImageDatabaseBuilder.COLUMNS,
                "c_id=? and "+ ImageDatabaseBuilder.PIC_TYPE+"=?",
                new String[]{
                        String.valueOf(carId),
                        String.valueOf(imageType)
                },null,null,ImageDatabaseBuilder.PIC_ID+" desc",null);

        while(cursor.moveToNext()){
            Image image = imageDataBuilder.build(cursor);
            imageList.add(image);
        }
        cursor.close();
        db.close();

        return imageList;
    }

    /**
     * Unlike the other list queries, this one sorts by picture type, descending, so rows of the
     * same type come together.
     */
    public ArrayList<Image> getImagesByCarIdAddShow(String carId, String show){

        ArrayList<Image> imageList = new ArrayList<Image>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(ImageDatabaseBuilder.TABLE_NAME, ImageDatabaseBuilder.COLUMNS,
                "c_id=? and "+ ImageDatabaseBuilder.CAR_SHOW+"=?",
                new String[]{
                        String.valueOf(carId),
                        String.valueOf(show)
                },null,null,ImageDatabaseBuilder.PIC_TYPE+" desc",null);

        while(cursor.moveToNext()){
            Image image = imageDataBuilder.build(cursor);
            imageList.add(image);
        }
        cursor.close();
        db.close();

        return imageList;
    }
}
