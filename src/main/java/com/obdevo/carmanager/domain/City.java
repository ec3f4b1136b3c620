/*
 * Holds one saved city and its province as int codes and string names; fields start at 0 or null
 * and change only through the setters.
 */
package com.obdevo.carmanager.domain;

/**
 * 保存的城市（city_save表）
 */
public class City {

    private int id;
    /**
     * Codes and names are set separately, so nothing here keeps a code in step with its name.
     */
    private int provinceCode;
    private int cityCode;
    private String provinceName;
    private String cityName;

    public void setId(int id) {
        this.id = id;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
