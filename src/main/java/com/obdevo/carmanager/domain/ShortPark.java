/*
 * Record of one short parking timer; every value is a string except the cost, which is a float.
 */
package com.obdevo.carmanager.domain;

/**
 * 临时停车计时（shortPark表）
 */
public class ShortPark {

    private String id;
    private String carId;
    private String uid;
    private String startTime;
    /**
     * remindTime and countTime are stored as given; no timing happens in this class.
     */
    private String remindTime;
    private String countTime;
    /**
     * A float keeps about seven significant digits, so large or finely split amounts round; a
     * fresh object holds 0.
     */
    private float cost;
    /**
     * isCount is a string, not a boolean, so its states are compared as text.
     */
    private String isCount;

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getCountTime() {
        return countTime;
    }

    public void setCountTime(String countTime) {
        this.countTime = countTime;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public String getIsCount() {
        return isCount;
    }

    public void setIsCount(String isCount) {
        this.isCount = isCount;
    }
}
