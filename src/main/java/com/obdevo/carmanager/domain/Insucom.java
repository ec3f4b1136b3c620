/*
 * Serializable record of one insurance policy; every value, including the dates, is a string read
 * and written through plain accessors.
 */
package com.obdevo.carmanager.domain;

import java.io.Serializable;

/**
 * 保险记录（insucom表）
 */
public class Insucom implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String carId;
    private String uid;
    private String company;
    /**
     * level is stored as text, not as a number.
     */
    private String level;
    private String buyTime;
    /**
     * startTime and endTime are separate strings; nothing here checks that the end follows the
     * start or that either is a valid date.
     */
    private String startTime;
    private String endTime;
    /**
     * The reminder time is only stored; this class schedules nothing.
     */
    private String remindTime;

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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }
}
