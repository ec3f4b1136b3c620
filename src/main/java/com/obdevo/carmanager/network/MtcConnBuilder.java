/*
 * Converts Maintenance records to and from the server's JSON, keyed by short m_ field names plus
 * c_id and u_id.
 */
package com.obdevo.carmanager.network;

import com.obdevo.carmanager.domain.Maintenance;

import org.json.JSONException;
import org.json.JSONObject;

public class MtcConnBuilder extends ConnectBuilder<Maintenance> {

    /**
     * Reads a flat JSON object. getString throws JSONException if any of the eleven keys is
     * missing, so the reply must contain every one of them.
     */
    @Override
    public Maintenance build(JSONObject json) throws JSONException {
        Maintenance mtc = new Maintenance();
        mtc.setId(json.getString("m_id"));
        mtc.setCarId(json.getString("c_id"));
        mtc.setUid(json.getString("u_id"));
        mtc.setTime(json.getString("m_tm"));
        mtc.setMileage(json.getString("m_mileage"));
        mtc.setCost(json.getString("m_cost"));
        mtc.setContent(json.getString("m_content"));
        mtc.setPlace(json.getString("m_place"));
        mtc.setRemark(json.getString("m_rmk"));
        mtc.setRemindTime(json.getString("m_rtm"));
        mtc.setRemindMile(json.getString("m_rmileage"));
        return mtc;
    }

    /**
     * Nests the fields under an outer "maintenance" key, so the body is {"maintenance": {...}}. If
     * a put fails, the exception is printed and the wrapper comes back empty.
     */
    @Override
    public JSONObject deconstruct(Maintenance reqParams) {
        JSONObject mtcTxt = new JSONObject();
        JSONObject mtc = new JSONObject();
        try {
            mtc.put("m_id", reqParams.getId());
            mtc.put("c_id", reqParams.getCarId());
            mtc.put("u_id", reqParams.getUid());
            mtc.put("m_tm", reqParams.getTime());
            // The "" + prefix turns the mileage into text whatever its type. For example, a getter
            // returning the int 12000 produces "12000", matching how build reads it back with
            // getString.
            mtc.put("m_mileage", "" + reqParams.getMileage());
            mtc.put("m_cost", "" + reqParams.getCost());
            mtc.put("m_content", reqParams.getContent());
            mtc.put("m_place", reqParams.getPlace());
            mtc.put("m_rmk", reqParams.getRemark());
            mtc.put("m_rtm", reqParams.getRemindTime());
            mtc.put("m_rmileage", "" + reqParams.getRemindMile());
            mtcTxt.putOpt("maintenance", mtc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mtcTxt;
    }
}
