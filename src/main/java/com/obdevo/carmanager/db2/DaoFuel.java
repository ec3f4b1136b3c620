/*
 * Reads and writes fuel records in tb_car_fue, using BuilderFuel to convert between Fuel_2 objects
 * and rows. Each record is keyed by car_fue_id and linked to a car through car_id, so records can
 * be fetched or deleted one at a time or per car. Writes run inside a transaction that is rolled
 * back when an exception is printed. Every method closes the database before it returns.
 */
package com.obdevo.carmanager.db2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.db2.domain.Fuel_2;

import java.util.ArrayList;

/**
 * 描述 ：fuel
 */
public class DaoFuel {
    private DB2OpenHelper db2OpenHelper;
    /**
     * The builder is created with the field and used by every method for both directions of
     * conversion.
     */
    private Idb2Builder<Fuel_2> builder = new BuilderFuel();

    public DaoFuel(Context context) {
        db2OpenHelper = new DB2OpenHelper(context);
    }

    //添加
    public void insert(Fuel_2 fuel) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // An existing car_fue_id is not overwritten. The insert fails inside SQLite and the
            // result is ignored.
            db.insert("tb_car_fue", null, builder.deconstruct(fuel));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //修改
    public void update(Fuel_2 fuel) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Matches on car_fue_id. When the id is absent, zero rows change and no error is
            // raised.
            db.update("tb_car_fue", builder.deconstruct(fuel), "car_fue_id=?", new String[]{String.valueOf(fuel.getFuelId())});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //删除 根据FUEL
    public void deleteByFuelId(String FuelId) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Removes a single record by its id, or nothing if the id is unknown.
            db.delete("tb_car_fue", "car_fue_id=?", new String[]{String.valueOf(FuelId)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //删除 根据carId
    public void deleteByCarId(String carId) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Removes every fuel record linked to the car, for example when the car itself is
            // deleted through DaoCar.
            db.delete("tb_car_fue", "car_id=?", new String[]{String.valueOf(carId)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //获取一个
    public Fuel_2 getOneFuelByFuelId(String  fuelId) {
        SQLiteDatabase db = db2OpenHelper.getReadableDatabase();
        Cursor cursor = db.query("tb_car_fue", BuilderFuel.COLUMNS, "car_fue_id=?",
                new String[]{String.valueOf(fuelId)}, null, null, null);
        Fuel_2 fuel = null;
        // Returns null when nothing matches. Otherwise only the first row is built.
        if (cursor.moveToFirst())
            fuel = builder.build(cursor);
        cursor.close();
        db.close();
        return fuel;
    }

    //根据carid获取fuel
    public ArrayList<Fuel_2> getListFuelByCarId(String carId) {
        ArrayList<Fuel_2> fuels = new ArrayList<Fuel_2>();
        SQLiteDatabase db = db2OpenHelper.getReadableDatabase();
        Cursor cursor = db.query("tb_car_fue", BuilderFuel.COLUMNS, "car_id=?",
                new String[]{String.valueOf(carId)}, null, null, null);
        // Each matching row is built and added in the order the cursor yields it. A car with no
        // records gets an empty list.
        while (cursor.moveToNext()) {
            Fuel_2 fuel = builder.build(cursor);
            fuels.add(fuel);
        }
        cursor.close();
        db.close();
        return fuels;
    }
}
