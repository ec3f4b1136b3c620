/*
 * A bare record of one city with public fields and no accessors; pinYinName stays null until some
 * other code fills it.
 */
package com.obdevo.carmanager.domain;

/**
 * chinacity.db中CityTab的一个城市（拼音由选择城市界面填入）
 */
public class CityBean {

    public String cityName;
    public String pinYinName;
    public String provinceName;
    public int provinceCode;
    public int cityCode;
}
