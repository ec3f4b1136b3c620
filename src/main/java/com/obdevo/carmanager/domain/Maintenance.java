/*
 * Serializable record of one maintenance visit, with a reminder time and a reminder mileage beside
 * the visit data; every value is a string behind plain accessors.
 */
package com.obdevo.carmanager.domain;

import java.io.Serializable;

/**
 * 保养记录（maintenance表）
 */
public class Maintenance implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String carId;
    private String uid;
    private String time;
    /**
     * Mileage and cost are strings, so comparing or adding them needs parsing first.
     */
    private String mileage;
    private String cost;
    /**
     * content and remark are both free text with no length limit here.
     */
    private String content;
    private String place;
    private String remark;
    private String remindTime;
    /**
     * remindMile is stored apart from mileage; nothing here relates the two.
     */
    private String remindMile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getRemindMile() {
        return remindMile;
    }

    public void setRemindMile(String remindMile) {
        this.remindMile = remindMile;
    }
}
