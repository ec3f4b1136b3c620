/*
 * Sends insert, update and delete requests for an Insucom record to the server, each through a new
 * HttpConnect that also gets the caller's Handler. The three methods build the same request: a
 * Bundle with the table name, the ConnTask action code and the record id, plus the JSON body from
 * InsucomConnBuilder.deconstruct. Only the action code and the HttpConnect URL constant differ
 * between them.
 */
package com.obdevo.carmanager.network;

import android.os.Bundle;
import android.os.Handler;

import com.obdevo.carmanager.domain.Insucom;
import com.dradelin.xcfhutils.HttpConnect;

import org.json.JSONObject;

public class InsucomConnNet {
    /**
     * Shared by all three methods of this instance to turn an Insucom into the request body.
     */
    private InsucomConnBuilder builder = new InsucomConnBuilder();

    public void insert(final Insucom insucom, Handler lHandler) {
        // The Bundle goes to doConnect together with lHandler, so the table, action and i_id
        // travel with the request rather than inside the JSON body.
        final Bundle bundle = new Bundle();
        bundle.putString("table", "insucom");
        bundle.putInt("act", ConnTask.ACT_INSERT);
        bundle.putString("i_id", insucom.getId());
        JSONObject json = builder.deconstruct(insucom);
        HttpConnect insucomConn = new HttpConnect(HttpConnect.URL_INSERT);
        insucomConn.doConnect(lHandler, bundle, json, true);
    }

    public void updata(final Insucom insucom, Handler lHandler) {
        final Bundle bundle = new Bundle();
        bundle.putString("table", "insucom");
        bundle.putInt("act", ConnTask.ACT_UPDATA);
        bundle.putString("i_id", insucom.getId());
        JSONObject json = builder.deconstruct(insucom);
        HttpConnect insucomConn = new HttpConnect(HttpConnect.URL_UPDATA);
        insucomConn.doConnect(lHandler, bundle, json, true);
    }

    public void delete(final Insucom insucom, Handler lHandler) {
        final Bundle bundle = new Bundle();
        bundle.putString("table", "insucom");
        bundle.putInt("act", ConnTask.ACT_DELETE);
        bundle.putString("i_id", insucom.getId());
        JSONObject json = builder.deconstruct(insucom);
        HttpConnect insucomConn = new HttpConnect(HttpConnect.URL_DELETE);
        insucomConn.doConnect(lHandler, bundle, json, true);
    }
}
