/*
 * Serializable record of one long-term parking stay; the times and the cost, like every other
 * value, are strings with plain accessors and no checks.
 */
package com.obdevo.carmanager.domain;

import java.io.Serializable;

/**
 * 长期停车记录（longPark表）
 */
public class LongPark implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String carId;
    private String uid;
    private String parkName;
    /**
     * Start and end are independent strings; no order or date format is enforced between them.
     */
    private String parkStartTime;
    private String parkEndTime;
    /**
     * Only stored here; this class sets no reminder.
     */
    private String parkRemindTime;
    /**
     * The cost is text, so totals need parsing first.
     */
    private String parkCost;
    /**
     * carPlace is free text.
     */
    private String carPlace;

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

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkStartTime() {
        return parkStartTime;
    }

    public void setParkStartTime(String parkStartTime) {
        this.parkStartTime = parkStartTime;
    }

    public String getParkEndTime() {
        return parkEndTime;
    }

    public void setParkEndTime(String parkEndTime) {
        this.parkEndTime = parkEndTime;
    }

    public String getParkRemindTime() {
        return parkRemindTime;
    }

    public void setParkRemindTime(String parkRemindTime) {
        this.parkRemindTime = parkRemindTime;
    }

    public String getParkCost() {
        return parkCost;
    }

    public void setParkCost(String parkCost) {
        this.parkCost = parkCost;
    }

    public String getCarPlace() {
        return carPlace;
    }

    public void setCarPlace(String carPlace) {
        this.carPlace = carPlace;
    }
}
