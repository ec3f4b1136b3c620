/*
 * Converts Insucom records to and from the server's JSON, mapping nine properties to "c_id",
 * "u_id" and keys with an "i_" prefix. These include company, level and the buy, start, end and
 * remind times.
 */
package com.obdevo.carmanager.network;

import com.obdevo.carmanager.domain.Insucom;

import org.json.JSONException;
import org.json.JSONObject;

public class InsucomConnBuilder extends ConnectBuilder<Insucom> {
    @Override
    public Insucom build(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException if any of the nine keys is missing.
        Insucom insucom = new Insucom();
        insucom.setId(jsonObject.getString("i_id"));
        insucom.setCarId(jsonObject.getString("c_id"));
        insucom.setUid(jsonObject.getString("u_id"));
        insucom.setCompany(jsonObject.getString("i_cpy"));
        insucom.setLevel(jsonObject.getString("i_level"));
        insucom.setBuyTime(jsonObject.getString("i_btm"));
        insucom.setStartTime(jsonObject.getString("i_stm"));
        insucom.setEndTime(jsonObject.getString("i_etm"));
        insucom.setRemindTime(jsonObject.getString("i_rtm"));
        return insucom;
    }

    @Override
    public JSONObject deconstruct(Insucom insucom) {
        JSONObject jsonObject = new JSONObject();
        JSONObject getObject = new JSONObject();
        try {
            // Here the fields go into getObject and jsonObject is the wrapper, the reverse of the
            // other builders, but the result has the same shape: {"insucom":{"i_id":...}}.
            getObject.put("i_id", insucom.getId());
            getObject.put("c_id", insucom.getCarId());
            getObject.put("u_id", insucom.getUid());
            getObject.put("i_cpy", insucom.getCompany());
            getObject.put("i_level", insucom.getLevel());
            getObject.put("i_btm", insucom.getBuyTime());
            getObject.put("i_stm", insucom.getStartTime());
            getObject.put("i_etm", insucom.getEndTime());
            getObject.put("i_rtm", insucom.getRemindTime());
            jsonObject.putOpt("insucom", getObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
