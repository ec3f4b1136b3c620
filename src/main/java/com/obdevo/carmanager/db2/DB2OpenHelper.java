/*
 * Opens the app's second SQLite database, named and versioned by Constants, and makes sure its
 * tables exist. The constructor calls onCreate on the writable database at once, so every new
 * helper reruns all ten CREATE TABLE IF NOT EXISTS statements. A table missing from an existing
 * database file is added, while tables already present keep their columns. Each DAO builds its own
 * helper and uses the table and column names created here.
 */
package com.obdevo.carmanager.db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdevo.carmanager.Constants;

/**
 * 描述 ：数据库帮助类
 */
public class DB2OpenHelper extends SQLiteOpenHelper {


    /**
     * Building a helper opens the database straight away. On the very first open the framework
     * runs onCreate itself and this call runs it a second time, which the IF NOT EXISTS clauses
     * turn into a no-op.
     */
    public DB2OpenHelper(Context context) {
        super(context, Constants.DB2_NAME,null,Constants.DB2_VER);
        //每次都执行建表语句，已有数据库中缺少的表也会被创建
        onCreate(getWritableDatabase());
    }

    /**
     * Every statement here has to keep IF NOT EXISTS because this runs on each construction. A
     * plain CREATE TABLE would throw the second time for a table that already exists.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
   db.execSQL("CREATE TABLE IF NOT EXISTS tb_car_account (car_acc_id CHAR PRIMARY KEY,car_acctyp_id VARCHAR,car_id CHAR,car_acc_statim CHAR,car_acc_endtim CHAR,car_acc_pri VARCHAR,car_acc_mil VARCHAR,car_acc_pos VARCHAR,car_acc_busi VAHCHAR,car_acc_ph VARCHAR,car_acc_paytyp VARCHAR,car_acc_rem VARCHAR,car_imgflg CHAR)");
   db.execSQL("CREATE TABLE IF NOT EXISTS tb_car(car_id CHAR PRIMARY KEY,com_u_id CHAR,car_num CHAR,car_style VARCHAR,car_col VARCHAR,car_cc VARCHAR,car_yea VARCHAR,car_mod VARCHAR,car_brd VARCHAR,car_nicnam VARCHAR,car_fuetan VARCHAR,car_imgflg VARCHAR,car_pri VARCHAR,car_tyrpar VARCHAR,car_tyrbrd VARCHAR,car_tyrpre VARCHAR,car_selph VARCHAR)");
   db.execSQL("CREATE TABLE IF NOT EXISTS tb_car_dl (car_dl_id CHAR PRIMARY KEY,com_u_id CHAR,car_dl_num CHAR,car_dl_recnum CHAR,car_dl_typ VARCHAR,car_dl_nam VARCHAR,car_dl_valsta CHAR,car_dl_valend CHAR,car_dl_val VARCHAR,car_dl_imgflg VARCHAR,car_dl_sex CHAR)");
   db.execSQL("CREATE TABLE IF NOT EXISTS tb_car_fue(car_fue_id CHAR PRIMARY KEY,car_id CHAR,car_fue_flg CHAR,car_fue_vol VARCHAR,car_fue_sta VARCHAR,car_fue_eco VARCHAR,car_imgflg CHAR,car_fue_pri VARCHAR,car_fue_tot VARCHAR,car_fue_pos VARCHAR,car_fue_tim CHAR,car_fue_ph VARCHAR,car_fue_brd VARCHAR,car_fue_paytyp VARCHAR)");
   db.execSQL("CREATE TABLE IF NOT EXISTS tb_car_image(car_img_id CHAR PRIMARY KEY,car_img_pat VARCHAR,car_img_siz VARCHAR,car_img_tag VARCHAR,car_img_relid VARCHAR )");
   db.execSQL("CREATE TABLE IF NOT EXISTS tb_car_insucom (car_ins_id CHAR PRIMARY KEY,car_id CHAR,car_ins_com VARCHAR,car_ins_levID CHAR,car_ins_buytim CHAR,car_ins_statim CHAR,car_ins_endtim CHAR,car_ins_ph VHARCHAR)");
   db.execSQL("CREATE TABLE IF NOT EXISTS tb_car_mil(car_mil_id CHAR PRIMARY KEY,car_mil_num VARCHAR,car_mil_typ VARCHAR,car_mil_tim CHAR,car_mil_pri VARCHAR)");
   db.execSQL("CREATE TABLE IF NOT EXISTS tb_car_routra(car_routra_id CHAR PRIMARY KEY,car_id CHAR,car_routra_des VARCHAR,car_routra_peonum VARCHAR,car_routra_statim VARCHAR,car_routra_stamil VARCHAR,car_routra_stapos VARCHAR,car_routra_arrtim VARCHAR,car_routra_arrmil VARCHAR,car_routra_arrpos VARCHAR,car_routra_rem VARCHAR,car_routra_typ VARCHAR)");
   db.execSQL("CREATE TABLE IF NOT EXISTS tb_car_ser(car_ser_id CHAR PRIMARY KEY,car_id CHAR,car_ser_mil VARCHAR,car_ser_pri VARCHAR,car_ser_tim VARCHAR,car_ser_ph VARCHAR,car_ser_brd VARCHAR,car_ser_typ VARCHAR,car_ser_paytyp VARCHAR,car_ser_pos VARCHAR,car_ser_rem VARCHAR,car_imgflg VARCHAR)");
   // The vehicle licence table takes its statement from the builder constant, so its columns are
   // defined in one place only.
   db.execSQL(BuilderVehicleLicense.SQL_CREATE);
    }

    /**
     * Nothing runs on a version bump. Missing tables still appear, because the constructor reruns
     * onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
