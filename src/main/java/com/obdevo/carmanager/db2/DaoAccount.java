/*
 * Reads and writes account rows in tb_car_account, with the builder converting between Account_2
 * objects and rows. Each write gets the writable database and runs one statement inside a
 * transaction, which it marks successful only if no exception escapes. An exception is printed,
 * and the transaction ends unmarked, so it is rolled back. Reads query with
 * BuilderAccount.COLUMNS. Every method closes the database before it returns, so no connection is
 * held between calls.
 */
package com.obdevo.carmanager.db2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.db2.domain.Account_2;

import java.util.ArrayList;

/**
 * 描述 ：账目数据库操作
 */
public class DaoAccount {

    public DB2OpenHelper db2OpenHelper;
    /**
     * Every method converts through this one builder, so replacing it changes how all reads and
     * writes map fields.
     */
    public Idb2Builder<Account_2> builder = new BuilderAccount();

    /**
     * Creating the helper also runs the table creation statements, so tb_car_account exists before
     * any method here is called.
     */
    public DaoAccount(Context context) {
        db2OpenHelper = new DB2OpenHelper(context);
    }

    //添加
    public void insert(Account_2 account) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // A row whose car_acc_id already exists is not replaced. The insert fails inside
            // SQLite and its result is not checked.
            db.insert("tb_car_account", null, builder.deconstruct(account));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //修改
    public void update(Account_2 account) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Matches on car_acc_id. If no row matches, nothing changes and no error is raised.
            db.update("tb_car_account", builder.deconstruct(account), "car_acc_id=?", new String[]{String.valueOf(account.getAccountId())});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //删除 根据accountid
    public void deleteByAccountId(String  accountId) {
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // String.valueOf turns a null id into the text null, which then matches only a row
            // whose id is that literal text.
            db.delete("tb_car_account", "car_acc_id=?", new String[]{String.valueOf(accountId)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //删除 根据carId
    public void deleteByCarId(String carId){
        SQLiteDatabase db = db2OpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Removes every account row of that car in a single statement.
            db.delete("tb_car_account", "car_id=?", new String[]{String.valueOf(carId)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //获取一个
    public  Account_2 getOneAccountByAccountId(String accountId){
        SQLiteDatabase db = db2OpenHelper.getReadableDatabase();
        Cursor cursor = db.query("tb_car_account", BuilderAccount.COLUMNS, "car_acc_id=?",
                new String[]{String.valueOf(accountId)}, null, null, null);
        Account_2 account = null;
        // With no matching row the method returns null. If several rows match, only the first is
        // built.
        if (cursor.moveToFirst())
            account = builder.build(cursor);
        cursor.close();
        db.close();
        return account;
    }
    //获取多个Account 根据CarId
    public ArrayList<Account_2> getListAccountByCarId(String carId) {
        ArrayList<Account_2> accounts = new ArrayList<Account_2>();
        SQLiteDatabase db = db2OpenHelper.getReadableDatabase();
        Cursor cursor = db.query("tb_car_account", BuilderAccount.COLUMNS, "car_id=?",
                new String[]{String.valueOf(carId)}, null, null, null);
        // The cursor starts before the first row, so moveToNext visits each row once. With no rows
        // the method returns an empty list, never null.
        while (cursor.moveToNext()) {
            Account_2 account = builder.build(cursor);
            accounts.add(account);
        }
        cursor.close();
        db.close();
        return accounts;
    }
}
