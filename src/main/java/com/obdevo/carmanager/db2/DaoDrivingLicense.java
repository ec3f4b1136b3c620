/*
 * Reads and writes driving licence rows in tb_car_dl, using BuilderDrivingLicense for the
 * conversion. Each row is keyed by car_dl_id and grouped by com_u_id, so a licence belongs to a
 * user id rather than to a car. Every write runs one statement in its own transaction, prints any
 * exception and then rolls back. Reads close both the cursor and the database before returning.
 */
package com.obdevo.carmanager.db2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.db2.domain.DrivingLicense_2;

import java.util.ArrayList;

/**
 * 描述 ：驾驶证数据库操作
 */
public class DaoDrivingLicense {

    public DB2OpenHelper db2OpenHelper;
    public Idb2Builder<DrivingLicense_2> builder;

    public DaoDrivingLicense(Context context) {
        db2OpenHelper = new DB2OpenHelper(context);
        // The builder is fixed at construction and shared by every method of this object.
        builder = new BuilderDrivingLicense();
    }


    //添加
    public void insert(DrivingLicense_2 dl) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.insert("tb_car_dl", null, builder.deconstruct(dl));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //修改
    public void update(DrivingLicense_2 dl) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Matches on car_dl_id and overwrites every column, the id included, from the object.
            db.update("tb_car_dl", builder.deconstruct(dl), "car_dl_id=?", new String[]{String.valueOf(dl.getDlicenseId())});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //删除 根据dlId
    public void deleteByDlId(String DlId) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Deletes at most the rows that carry this licence id. A null id becomes the text null
            // through String.valueOf.
            db.delete("tb_car_dl", "car_dl_id=?", new String[]{String.valueOf(DlId)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //删除 根据uid
    public void deleteByUid(String uid) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Removes every licence stored under the user id, for example all three of a user who
            // has three.
            db.delete("tb_car_dl", "com_u_id=?", new String[]{String.valueOf(uid)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //获取一个根据dlId
    public DrivingLicense_2 getOneDlByDlId(String dlId) {
        SQLiteDatabase db = db2OpenHelper.getReadableDatabase();
        Cursor cursor = db.query("tb_car_dl", BuilderDrivingLicense.COLUMNS, "car_dl_id=?",
                new String[]{String.valueOf(dlId)}, null, null, null);
        DrivingLicense_2 dl = null;
        // Returns null when nothing matches. Otherwise only the first matching row is built.
        if (cursor.moveToFirst())
            dl = builder.build(cursor);
        cursor.close();
        db.close();
        return dl;
    }
    //根据uid 获取多个驾驶证
    public ArrayList<DrivingLicense_2> getListDlByUid(String uid) {
        ArrayList<DrivingLicense_2> dls = new ArrayList<>();
        SQLiteDatabase db = db2OpenHelper.getReadableDatabase();
        Cursor cursor = db.query("tb_car_dl", BuilderDrivingLicense.COLUMNS, "com_u_id=?",
                new String[]{String.valueOf(uid)}, null, null, null);
        // Each row becomes one licence object. A user with no licences gets an empty list rather
        // than null.
        while (cursor.moveToNext()) {
            DrivingLicense_2 account = builder.build(cursor);
            dls.add(account);
        }
        cursor.close();
        db.close();
        return dls;
    }

}
