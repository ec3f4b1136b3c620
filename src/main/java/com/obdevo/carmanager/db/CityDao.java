/*
 * Reads province and city codes from a separate chinacity.db file rather than from the app's
 * car_manager.db3. The file path is StringUtil.getDBPath plus the file name and is fixed when the
 * helper is built. Both queries read the CityTab table and fill CityBean fields directly, and each
 * call opens and closes its own handle.
 */
package com.obdevo.carmanager.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.carmanager.domain.CityBean;
import com.dradelin.xcfhutils.StringUtil;

import java.util.ArrayList;

/**
 * 描述：获取city和province编码
 */
public class CityDao {
    private DBOpenHelper dbHelper;

    public CityDao(Context context) {
        // getCityDBPath runs before dbHelper is set, which works because it reads only the
        // context.
        dbHelper = new DBOpenHelper(context, getCityDBPath(context));
    }

    /**
     * 得到db数据库文件存储路径
     */
    public String getCityDBPath(Context context) {
        String dataPath = StringUtil.getDBPath(context);
        return dataPath + "/chinacity.db";
    }

    //根据城市名称获取城市信息
    public CityBean getCityByCityName(String cityName){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The name must match CityName exactly; when several rows share it, only the first row the
        // cursor returns is used, and no match returns null.
        Cursor cursor = db.rawQuery("SELECT * from " + "CityTab" + " where CityName=?", new String[]{cityName});
        CityBean cityBean = null;
        if (cursor.moveToFirst()) {
            cityBean = new CityBean();
            cityBean.provinceName = cursor.getString(cursor.getColumnIndex("ProvinceName"));
            cityBean.provinceCode = cursor.getInt(cursor.getColumnIndex("ProvinceCode"));
            cityBean.cityCode = cursor.getInt(cursor.getColumnIndex("CityCode"));
            cityBean.cityName = cursor.getString(cursor.getColumnIndex("CityName"));
        }
        cursor.close();
        db.close();
        return cityBean;
    }

    /**
     * 获取城市列表
     */
    public ArrayList<CityBean> getCitys(){
        ArrayList<CityBean> citys = new ArrayList<CityBean>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Sorting on _id ascending returns cities in the table's id order; an empty table yields
        // an empty list, not null.
        Cursor cursor = db.query("CityTab",new String[]{"_id","ProvinceCode","CityCode","ProvinceName","CityName","showTag"},null,null,null,null,"_id asc",null);
        while (cursor.moveToNext()) {
            CityBean city = new CityBean();
            city.provinceName = cursor.getString(cursor.getColumnIndex("ProvinceName"));
            city.provinceCode = cursor.getInt(cursor.getColumnIndex("ProvinceCode"));
            city.cityCode = cursor.getInt(cursor.getColumnIndex("CityCode"));
            city.cityName = cursor.getString(cursor.getColumnIndex("CityName"));
            citys.add(city);
        }
        cursor.close();
        db.close();
        return citys;
    }
}
