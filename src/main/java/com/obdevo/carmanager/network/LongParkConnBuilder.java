/*
 * Converts LongPark records to and from the server's JSON, which uses short keys such as pa_id and
 * c_id.
 */
package com.obdevo.carmanager.network;

import com.obdevo.carmanager.domain.LongPark;

import org.json.JSONException;
import org.json.JSONObject;

public class LongParkConnBuilder extends ConnectBuilder<LongPark>{
    /**
     * Reads a flat JSON object. getString throws JSONException if any of the nine keys is absent,
     * so a reply must carry all of them.
     */
    @Override
    public LongPark build(JSONObject json) throws JSONException {
        LongPark longPark = new LongPark();
        longPark.setId(json.getString("pa_id"));
        longPark.setCarId(json.getString("c_id"));
        longPark.setUid(json.getString("u_id"));
        longPark.setParkName(json.getString("pa_nm"));
        longPark.setParkStartTime(json.getString("pa_stm"));
        longPark.setParkEndTime(json.getString("pa_etm"));
        longPark.setParkRemindTime(json.getString("pa_rtm"));
        longPark.setParkCost(json.getString("pa_cost"));
        longPark.setCarPlace(json.getString("c_place"));
        return longPark;
    }

    /**
     * Unlike build, this nests the fields under an outer "longPark" key, giving {"longPark":
     * {...}}. If a put throws, the exception is printed and the wrapper is returned empty, since
     * putOpt is never reached.
     */
    @Override
    public JSONObject deconstruct(LongPark longPark) {
        JSONObject longParkTxt = new JSONObject();
        JSONObject longPark2 = new JSONObject();
        try {
            longPark2.put("pa_id", longPark.getId());
            longPark2.put("c_id", longPark.getCarId());
            longPark2.put("u_id", longPark.getUid());
            longPark2.put("pa_nm", longPark.getParkName());
            longPark2.put("pa_stm", longPark.getParkStartTime());
            longPark2.put("pa_etm", longPark.getParkEndTime());
            longPark2.put("pa_rtm", longPark.getParkRemindTime());
            // Concatenating with "" sends the cost as a string whatever type the getter returns. A
            // null cost becomes the text "null".
            longPark2.put("pa_cost", "" + longPark.getParkCost());
            // c_num always goes out as this fixed dash string, and build never reads it back.
            longPark2.put("c_num", "-----");
            longPark2.put("c_place", longPark.getCarPlace());
            longParkTxt.putOpt("longPark", longPark2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return longParkTxt;
    }
}
