/*
 * Reads and writes the app's settings and small cached values in one private SharedPreferences
 * file named "car_manager": display flags, login details, car names keyed by car id, the last
 * update time, the weather city, a version code and gallery library display names. Every getter
 * fetches the preferences again through the stored Context and falls back to a fixed default when
 * the key is absent. Every setter opens a fresh editor and commits it synchronously before
 * returning.
 */
package com.obdevo.carmanager.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference管理器
 */
public class PreferenceManager {
    /**
     * Used on every call to look up the preferences file; nothing else is cached.
     */
    private Context context;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    /**
     * 返回默认的SharedPreference
     * @return
     */
    public SharedPreferences getSharedPreferences () {
        // MODE_PRIVATE keeps the file to this app; all methods below share this one file, so their
        // keys must not collide.
        return context.getSharedPreferences("car_manager",Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor () {
        // Each setter gets its own editor, so changes from one call are never batched with
        // another.
        return getSharedPreferences().edit();
    }

    /**
     *
     * 该段方法将接受boolean值
     */

    /**
     * 设置是否显示主页的图片
     * @param show
     */
    public void setShowIndexImg (boolean show) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("index_img", show);
        // commit() writes synchronously and its boolean result is not checked; every setter below
        // follows the same pattern.
        editor.commit();
    }

    /**
     * 返回是否显示主页的图片
     * @return
     */
    public boolean getShowIndexImg () {
        // Defaults to true, so the index image shows until it is explicitly turned off.
        return getSharedPreferences().getBoolean("index_img",true);
    }

    /**
     * 返回是否自动登陆
     * @return
     */
    public boolean getAutoLogin () {
        return getSharedPreferences().getBoolean("auto_login",false);
    }

    /**
     * 设置是否自动登录
     * @param autoLogin
     */
    public void setAutoLogin (boolean autoLogin) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("auto_login",autoLogin);
        editor.commit();
    }

    /**
     *
     * 该段方法将接受String值
     */

    /**
     * 添加车辆名到SharedPreference
     * @param carId
     * @param carName
     */
    public void addCarName (String carId, String carName) {
        SharedPreferences.Editor editor = getEditor();
        // The raw car id is the key, in the same file as fixed keys such as "username", so car
        // names share that key space.
        editor.putString(carId, carName);
        editor.commit();
    }

    /**
     * 从SharedPreference中获取车辆名
     * @param carId
     * @return
     */
    public String getCarName (String carId) {
        // Returns "" rather than null for an unknown car id.
        return getSharedPreferences().getString(carId,"");
    }

    /**
     * 返回用户名
     * @return
     */
    public String getUsername () {
        // Returns null, not an empty string, when no username has been stored; getPassword behaves
        // the same way.
        return getSharedPreferences().getString("username",null);
    }

    /**
     * 设置用户名
     * @param username
     */
    public void setUsername (String username) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("username",username);
        editor.commit();
    }

    /**
     * 返回密码
     * @return
     */
    public String getPassword () {
        return getSharedPreferences().getString("password",null);
    }

    /**
     * 设置密码
     * @param password
     */
    public void setPassword (String password) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("password",password);
        editor.commit();
    }

    /**
     *
     * 该段方法将接受long值
     */

    /**
     * 获取上次更新时间
     * @return
     */
    public long getLastUpdateTime () {
        return getSharedPreferences().getLong("up_time",0);
    }

    /**
     * 设置上次的更新时间
     * @param time
     */
    public void setLastUpdateTime (long time) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong("up_time",time);
        editor.commit();
    }

    /**
     *
     * 该段方法将接受String值
     */

    /**
     * 获取天气的当前城市
     * @return
     */
    public String getCurrentCity () {
        // Falls back to the city string given here when no city has been chosen.
        return getSharedPreferences().getString("current_city","北京");
    }

    /**
     * 设置某个城市为当前城市
     * @param cityName
     */
    public void setCurrentCity (String cityName) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("current_city",cityName);
        editor.commit();
    }

    /**
     *
     * 返回版本号等
     */

    public int getVersionCode () {
        return getSharedPreferences().getInt("code",0);
    }

    public void setVersionCode (int versionCode) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("code",versionCode);
        editor.commit();
    }

    public boolean getNeedMaintenanceNotice () {
        // Defaults to true, so the maintenance notice is on until set otherwise.
        return getSharedPreferences().getBoolean("need_maintenance_notice",true);
    }

    /**
     * 保存图库lib对应的显示值
     * @param lib
     * @param display
     */
    public void addLibDisplay (String lib,String display) {
        SharedPreferences.Editor editor = getEditor();
        // The "lib_" prefix separates these keys from car-id keys; for lib "cars" the key is
        // "lib_cars".
        editor.putString("lib_"+lib,display);
        editor.commit();
    }

    public void setNeedMaintenanceNotice (boolean need) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("need_maintenance_notice",need);
        editor.commit();
    }
}
