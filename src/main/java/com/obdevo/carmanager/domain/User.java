/*
 * One local user row: four strings and an int login flag, all behind plain accessors.
 */
package com.obdevo.carmanager.domain;

/**
 * 本地用户（user表）
 */
public class User {

    private String username;
    private String uid;
    private String snid;
    private String time;
    /**
     * An int that is 0 on a fresh object; which values mean logged in is decided by the callers.
     */
    private int isLogin;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSnid() {
        return snid;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }
}
