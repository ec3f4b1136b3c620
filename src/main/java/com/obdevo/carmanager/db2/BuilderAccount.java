/*
 * Maps Account_2 records to and from rows of tb_car_account and holds the statement that creates
 * that table. build copies each of the thirteen columns from the current cursor row into a new
 * Account_2, looking every column up by name. deconstruct does the reverse, filling ContentValues
 * for the same thirteen columns so the result can go straight to an insert or update. Every field
 * travels as a string, price and mileage included, so this class does no numeric conversion.
 */
package com.obdevo.carmanager.db2;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdevo.carmanager.db2.domain.Account_2;

public class BuilderAccount implements Idb2Builder<Account_2> {
    public static final String TB_NAME = "tb_car_account";
    /**
     * car_acc_id is the primary key of the table, so its value must be unique per row.
     */
    public static final String COL_ACCOUNT_ID = "car_acc_id";
    public static final String COL_ACCOUNT_TYPE_ID = "car_acctyp_id";
    /**
     * Uses the same column name, car_id, as the key column of tb_car.
     */
    public static final String COL_CAR_ID = "car_id";
    public static final String COL_ACCOUNT_START_TIME = "car_acc_statim";
    public static final String COL_ACCOUNT_END_TIME = "car_acc_endtim";
    public static final String COL_ACCOUNT_PRICE = "car_acc_pri";
    public static final String COL_ACCOUNT_MILE = "car_acc_mil";
    public static final String COL_ACCOUNT_POSITION = "car_acc_pos";
    public static final String COL_ACCOUNT_BUSINESS = "car_acc_busi";
    public static final String COL_ACCOUNT_PHONE = "car_acc_ph";
    public static final String COL_ACCOUNT_PAY_TYPE = "car_acc_paytyp";
    public static final String COL_ACCOUNT_REMARK = "car_acc_rem";
    /**
     * Uses the same column name, car_imgflg, as the image flag column that BuilderCar defines for
     * tb_car.
     */
    public static final String COL_IMAGE_FLAG = "car_imgflg";

    /**
     * Only the account id carries a constraint, so every other column accepts NULL, duplicates and
     * any text.
     */
    public static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TB_NAME
            + " (" + COL_ACCOUNT_ID + " CHAR PRIMARY KEY," + COL_ACCOUNT_TYPE_ID + " VARCHAR"
            + "," + COL_CAR_ID + " CHAR," + COL_ACCOUNT_START_TIME + " CHAR," + COL_ACCOUNT_END_TIME + " CHAR"
            + "," + COL_ACCOUNT_PRICE + " VARCHAR," + COL_ACCOUNT_MILE + " VARCHAR," + COL_ACCOUNT_POSITION + " VARCHAR"
            + "," + COL_ACCOUNT_BUSINESS + " VAHCHAR," + COL_ACCOUNT_PHONE + " VARCHAR," + COL_ACCOUNT_PAY_TYPE + " VARCHAR"
            + "," + COL_ACCOUNT_REMARK + " VARCHAR," + COL_IMAGE_FLAG + " CHAR)";

    /**
     * Lists the columns in table order for queries. Each one must be present in the cursor handed
     * to build, since getColumnIndex returns -1 for a missing name.
     */
    public static final String[] COLUMNS = new String[]{COL_ACCOUNT_ID,
            COL_ACCOUNT_TYPE_ID,
            COL_CAR_ID,
            COL_ACCOUNT_START_TIME,
            COL_ACCOUNT_END_TIME,
            COL_ACCOUNT_PRICE,
            COL_ACCOUNT_MILE,
            COL_ACCOUNT_POSITION,
            COL_ACCOUNT_BUSINESS,
            COL_ACCOUNT_PHONE,
            COL_ACCOUNT_PAY_TYPE,
            COL_ACCOUNT_REMARK,
            COL_IMAGE_FLAG};

    @Override
    public Account_2 build(Cursor cursor) {
        Account_2 account = new Account_2();
        // Lookup is by name, so the order of columns in the cursor does not matter, only their
        // presence.
        account.setAccountId(cursor.getString(cursor.getColumnIndex(COL_ACCOUNT_ID)));
        account.setAccountTypeId(cursor.getString(cursor.getColumnIndex(COL_ACCOUNT_TYPE_ID)));
        account.setCarId(cursor.getString(cursor.getColumnIndex(COL_CAR_ID)));
        account.setAccountStartTime(cursor.getString(cursor.getColumnIndex(COL_ACCOUNT_START_TIME)));
        account.setAccountEndTime(cursor.getString(cursor.getColumnIndex(COL_ACCOUNT_END_TIME)));
        account.setAccountPrice(cursor.getString(cursor.getColumnIndex(COL_ACCOUNT_PRICE)));
        account.setAccountMile(cursor.getString(cursor.getColumnIndex(COL_ACCOUNT_MILE)));
        account.setAccountPosition(cursor.getString(cursor.getColumnIndex(COL_ACCOUNT_POSITION)));
        account.setAccountBusiness(cursor.getString(cursor.getColumnIndex(COL_ACCOUNT_BUSINESS)));
        account.setAccounPhone(cursor.getString(cursor.getColumnIndex(COL_ACCOUNT_PHONE)));
        account.setAccountPayType(cursor.getString(cursor.getColumnIndex(COL_ACCOUNT_PAY_TYPE)));
        account.setAccountRemark(cursor.getString(cursor.getColumnIndex(COL_ACCOUNT_REMARK)));
        account.setImageFlag(cursor.getString(cursor.getColumnIndex(COL_IMAGE_FLAG)));
        return account;
    }

    @Override
    public ContentValues deconstruct(Account_2 account) {
        ContentValues values = new ContentValues();
        // The id is included, so an update built from these values also rewrites the key with the
        // object's id.
        values.put(COL_ACCOUNT_ID, account.getAccountId());
        values.put(COL_ACCOUNT_TYPE_ID, account.getAccountTypeId());
        values.put(COL_CAR_ID, account.getCarId());
        values.put(COL_ACCOUNT_START_TIME, account.getAccountStartTime());
        values.put(COL_ACCOUNT_END_TIME, account.getAccountEndTime());
        values.put(COL_ACCOUNT_PRICE, account.getAccountPrice());
        values.put(COL_ACCOUNT_MILE, account.getAccountMile());
        values.put(COL_ACCOUNT_POSITION, account.getAccountPosition());
        values.put(COL_ACCOUNT_BUSINESS, account.getAccountBusiness());
        values.put(COL_ACCOUNT_PHONE, account.getAccounPhone());
        values.put(COL_ACCOUNT_PAY_TYPE, account.getAccountPayType());
        values.put(COL_ACCOUNT_REMARK, account.getAccountRemark());
        values.put(COL_IMAGE_FLAG, account.getImageFlag());
        return values;
    }
}
