/*
 * Turns a JSON reply listing fuel stations into a sorted list of LocalOil objects. The constructor
 * and newJson both store the JSON and call parseOils, which clears oilList, reads each entry of
 * the "stations" array and sorts the result. getCurrentList returns that same list object, so a
 * caller holding it sees it emptied and refilled by a later newJson call.
 */
package com.obdevo.carmanager.network;

import com.obdevo.carmanager.domain.LocalOil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalOilNet {

    private ArrayList<LocalOil> oilList;
    public JSONObject json;

    public static String JS_DATA = "stations";
    public static String JS_DISTANCE = "distance";
    public static String JS_GASTPRICE = "gastprice";
    public static String JS_NAME = "name";
    public static String JS_ADDRESS = "address";

    public static String KEY_KEY = "key";
    public static String KEY_LAT = "lat";
    public static String KEY_LON = "lon";
    public static String KEY_R = "r";
    public static String KEY_LCT = "location";
    public static String KEY_PAGE = "page";

    public int index = 1;
    public int length = 0;

    public LocalOilNet(JSONObject json) {

        this.json = json;
        oilList = new ArrayList<LocalOil>();
        try {
            parseOils();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing or mistyped field makes getJSONArray, getJSONObject or getString throw. The
     * stations added before the failure stay in oilList, and the sort is skipped because the
     * caller catches and prints the exception.
     */
    private void parseOils() throws JSONException {
        oilList.clear();
        JSONArray dataArray = json.getJSONArray(JS_DATA);
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject fuelStation = dataArray.getJSONObject(i);
            LocalOil oil = new LocalOil();
            oil.setName(fuelStation.getString(JS_NAME));
            oil.setAddress(fuelStation.getString(JS_ADDRESS));
            oil.setDistance(fuelStation.getString(JS_DISTANCE));
            // Each key of the gastprice object is copied into a new map with its value read as a
            // string, so the station keeps every price entry the server sent under whatever keys
            // it used.
            JSONObject fuelsPrice = fuelStation.getJSONObject(JS_GASTPRICE);
            Iterator<String> it = fuelsPrice.keys(); // 遍历key值
            HashMap<String, String> maps = new HashMap<String, String>();
            while (it.hasNext()) {
                String key = it.next();
                maps.put(key, fuelsPrice.getString(key));
            }
            oil.setGastPrice(maps);
            oilList.add(oil);
        }
        // Sorting needs LocalOil to be Comparable, and the order is whatever its compareTo
        // defines.
        Collections.sort(oilList);
    }

    public void newJson(JSONObject json) {
        this.json = json;
        try {
            parseOils();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<LocalOil> getCurrentList() {
        return oilList;
    }

}
