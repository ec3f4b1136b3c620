/*
 * Reads and writes car rows in tb_car, each keyed by car_id, using BuilderCar to convert between
 * Car_2 objects and rows. Writes run one statement in a transaction that is rolled back if an
 * exception is printed. Reads return either every car or one car by id. Each method opens and
 * closes the database itself.
 */
package com.obdevo.carmanager.db2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.db2.domain.Car_2;

import java.util.ArrayList;

/**
 * 描述 ：车辆数据库操作
 */
public class DaoCar {

    private DB2OpenHelper db2OpenHelper;

    private Idb2Builder<Car_2> builder;

    public DaoCar(Context context) {
        db2OpenHelper = new DB2OpenHelper(context);
        // The builder is assigned once here and used by every read and write.
        builder = new BuilderCar();
    }

    //添加
    public void insert(Car_2 car) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.insert("tb_car", null, builder.deconstruct(car));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //修改
    public void update(Car_2 car) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Matches on car_id. A car with no stored row is left absent, because update inserts
            // nothing.
            db.update("tb_car", builder.deconstruct(car), "car_id=?", new String[]{String.valueOf(car.getCarId())});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //删除
    public void delete(String carId) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Deletes only the tb_car row. Accounts and fuel records for that car remain until the
            // deleteByCarId of DaoAccount or DaoFuel is called.
            db.delete("tb_car", "car_id=?", new String[]{String.valueOf(carId)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //获取所有
    public ArrayList<Car_2> getListCarAll() {
        ArrayList<Car_2> carList = new ArrayList<>();
        SQLiteDatabase db = db2OpenHelper.getReadableDatabase();
        // With no selection and no ORDER BY, this returns every car in whatever order SQLite
        // yields them.
        Cursor cursor = db.query("tb_car", BuilderCar.COLUMNS, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            Car_2 car = builder.build(cursor);
            carList.add(car);
        }
        cursor.close();
        db.close();
        return carList;
    }
    //根据carID查找
    public Car_2 getOneCarByCarId(String carId){
        SQLiteDatabase db = db2OpenHelper.getReadableDatabase();
        Cursor cursor = db.query("tb_car", BuilderCar.COLUMNS, "car_id=?",
                new String[]{String.valueOf(carId)}, null, null, null);
        Car_2 car = null;
        // Returns null when the id is not found. With several matches only the first row is used.
        if (cursor.moveToFirst())
            car = builder.build(cursor);
        cursor.close();
        db.close();
        return car;
    }
}
