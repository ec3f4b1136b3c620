/*
 * Carries the outcome of one HttpConnect request to the Handler as Message.obj: the result code
 * checked against 200, the parsed reply, the user built after login or registration, and the
 * listener given to the constructor.
 */
package com.obdevo.userutils.http;

import com.obdevo.userutils.ResultListener;
import com.obdevo.userutils.User;

import org.json.JSONObject;

/**
 * 网络连接结果
 */
public class HttpResult {
    private JSONObject result = null;
    /**
     * Stays 0 until run or resParse sets it.
     */
    private int resCode;
    private User user = null;
    private ResultListener resultListener = null;

    public JSONObject getResult() {
        return result;
    }

    public void setResult(JSONObject result) {
        this.result = result;
    }

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public ResultListener getResultListener() {
        return resultListener;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
