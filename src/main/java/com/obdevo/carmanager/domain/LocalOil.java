/*
 * A nearby fuel station whose natural order compares numeric distances held as text.
 */
package com.obdevo.carmanager.domain;

import java.util.HashMap;

/**
 * 附近的加油站，按距离由近到远排序
 */
public class LocalOil implements Comparable<LocalOil> {

    private String name;
    private String address;
    /**
     * Kept as a string and parsed only inside compareTo.
     */
    private String distance;
    private HashMap<String, String> gastPrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGastPrice(HashMap<String, String> gastPrice) {
        this.gastPrice = gastPrice;
    }

    @Override
    public int compareTo(LocalOil another) {
        // Both distances are parsed on every comparison, so each must be numeric text: "0.8" sorts
        // before "2.5", null throws NullPointerException and "abc" throws NumberFormatException.
        return Double.compare(Double.parseDouble(distance), Double.parseDouble(another.distance));
    }
}
