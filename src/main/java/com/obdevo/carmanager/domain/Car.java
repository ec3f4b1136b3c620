/*
 * A Serializable bean for one car row; every field is read and written through a plain getter and
 * setter, with no checks and no conversion.
 */
package com.obdevo.carmanager.domain;

import java.io.Serializable;

/**
 * 车辆信息（car表）
 */
public class Car implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id, the owner uid and the purchase time are all strings, and no format is enforced for
     * any of them.
     */
    private String id;
    private String num;
    private String uid;
    private String brand;
    private String model;
    /**
     * icon is a string, not an image; turning it into something drawable is left to the callers.
     */
    private String icon;
    private String insuranceCompany;
    private String buyTime;
    private String business;
    /**
     * Stored as free text, so spaces or dashes pass through unchanged.
     */
    private String businessPhone;
    /**
     * The only int field: a fresh Car has it at 0 until setIsCheckd is called, and the meaning of
     * its values is left to the code that sets it.
     */
    private int isCheckd;
    /**
     * place is free text like the other descriptive fields.
     */
    private String place;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public int getIsCheckd() {
        return isCheckd;
    }

    public void setIsCheckd(int isCheckd) {
        this.isCheckd = isCheckd;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
