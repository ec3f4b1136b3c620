/*
 * Converts AddOil records to and from the JSON shape used by the server, mapping each property to
 * a short key such as "g_id" or "g_cost". build reads a flat object, and deconstruct nests the
 * fields under "addOil".
 */
package com.obdevo.carmanager.network;

import com.obdevo.carmanager.domain.AddOil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOilConnBuilder extends ConnectBuilder<AddOil> {

    @Override
    public AddOil build(JSONObject jsonObject) throws JSONException {

        // Each getString throws JSONException when its key is missing, so a record lacking any of
        // the seven keys fails as a whole instead of yielding a partial object.
        AddOil addoil = new AddOil();
        addoil.setAddId(jsonObject.getString("g_id"));
        addoil.setUid(jsonObject.getString("u_id"));
        addoil.setCarId(jsonObject.getString("c_id"));
        addoil.setAddTime(jsonObject.getString("g_tm"));
        addoil.setAddCost(jsonObject.getString("g_cost"));
        addoil.setAddMile(jsonObject.getString("g_mile"));
        addoil.setAddDetail(jsonObject.getString("g_detail"));

        return addoil;
    }

    @Override
    public JSONObject deconstruct(AddOil addoil) {
        JSONObject jsonObject = new JSONObject();
        JSONObject getObject = new JSONObject();
        try {
            jsonObject.put("g_id", addoil.getAddId());
            jsonObject.put("u_id", addoil.getUid());
            jsonObject.put("c_id", addoil.getCarId());
            jsonObject.put("g_tm", addoil.getAddTime());
            jsonObject.put("g_cost", addoil.getAddCost());
            jsonObject.put("g_mile", addoil.getAddMile());
            jsonObject.put("g_detail", addoil.getAddDetail());

            // An id of "7" gives {"addOil":{"g_id":"7",...}}; a null property is left out, since
            // put with a null value removes the key.
            getObject.putOpt("addOil", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getObject;

    }

}
