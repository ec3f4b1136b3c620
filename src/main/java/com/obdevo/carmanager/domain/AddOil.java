/*
 * Holds one refuelling record as plain strings with getters and setters and no checks. Because it
 * is Serializable with a fixed serialVersionUID, it can be written as an object or put into a
 * Bundle.
 */
package com.obdevo.carmanager.domain;

import java.io.Serializable;

/**
 * 加油记录（addOil表）
 */
public class AddOil implements Serializable {

    private static final long serialVersionUID = 1L;

    private String addId;
    private String carId;
    private String uid;
    /**
     * The time is kept as given, with no format enforced.
     */
    private String addTime;
    /**
     * Cost and mileage are text; nothing here parses or validates them, so any arithmetic needs
     * parsing by the caller.
     */
    private String addCost;
    private String addMile;
    private String addDetail;

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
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

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddCost() {
        return addCost;
    }

    public void setAddCost(String addCost) {
        this.addCost = addCost;
    }

    public String getAddMile() {
        return addMile;
    }

    public void setAddMile(String addMile) {
        this.addMile = addMile;
    }

    public String getAddDetail() {
        return addDetail;
    }

    public void setAddDetail(String addDetail) {
        this.addDetail = addDetail;
    }
}
