/*
 * Sends insert, update and delete requests for one AddOil record to the server. Each method puts
 * the table name "addOil", the action code from ConnTask and the record id into a Bundle. It then
 * serialises the record with AddOilConnBuilder and hands both, together with the caller's Handler,
 * to an HttpConnect bound to the matching URL. ConnTask.addTask calls these with its
 * TaskMessageHandler.
 */
package com.obdevo.carmanager.network;

import android.os.Bundle;
import android.os.Handler;

import com.obdevo.carmanager.domain.AddOil;
import com.dradelin.xcfhutils.HttpConnect;

import org.json.JSONObject;

public class AddOilConnNet {

    /**
     * One builder is created per instance and reused by all three methods.
     */
    private AddOilConnBuilder builder;

    public AddOilConnNet() {
        builder = new AddOilConnBuilder();
    }

    public void insert(AddOil addOil, Handler handler) {
        Bundle params = new Bundle();
        params.putString("table", "addOil");
        params.putInt("act", ConnTask.ACT_INSERT);
        params.putString("g_id", addOil.getAddId());
        JSONObject postObject = builder.deconstruct(addOil);
        HttpConnect httpConnect = new HttpConnect(HttpConnect.URL_INSERT);
        httpConnect.doConnect(handler, params, postObject, true);
    }

    public void updata(AddOil addOil, Handler handler) {
        Bundle params = new Bundle();
        params.putString("table", "addOil");
        params.putInt("act", ConnTask.ACT_UPDATA);
        params.putString("g_id", addOil.getAddId());
        JSONObject postObject = builder.deconstruct(addOil);
        HttpConnect httpConnect = new HttpConnect(HttpConnect.URL_UPDATA);
        httpConnect.doConnect(handler, params, postObject, true);
    }

    public void delete(AddOil addOil, Handler handler) {
        Bundle params = new Bundle();
        params.putString("table", "addOil");
        params.putInt("act", ConnTask.ACT_DELETE);
        params.putString("g_id", addOil.getAddId());
        // The full record is posted even for a delete, so the body matches the insert and update
        // requests.
        JSONObject postObject = builder.deconstruct(addOil);
        HttpConnect httpConnect = new HttpConnect(HttpConnect.URL_DELETE);
        httpConnect.doConnect(handler, params, postObject, true);
    }

}
