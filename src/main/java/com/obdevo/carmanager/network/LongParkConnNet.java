/*
 * Sends insert, update and delete requests for a LongPark record. Each method fills a Bundle with
 * the "longPark" table name, a ConnTask action code and the record id, serializes the record with
 * LongParkConnBuilder, and passes both to a new HttpConnect aimed at the matching URL constant,
 * with the caller's Handler for the reply.
 */
package com.obdevo.carmanager.network;

import android.os.Bundle;
import android.os.Handler;

import com.obdevo.carmanager.domain.LongPark;
import com.dradelin.xcfhutils.HttpConnect;

import org.json.JSONObject;

public class LongParkConnNet {
    /**
     * One builder per instance, reused by every request method.
     */
    private LongParkConnBuilder builder = new LongParkConnBuilder();

    public void insert(final LongPark longPark, Handler lHandler) {
        final Bundle bundle = new Bundle();
        bundle.putString("table", "longPark");
        bundle.putInt("act", ConnTask.ACT_INSERT);
        // The id is stored under pa_id, the same key the JSON body uses for it.
        bundle.putString("pa_id", longPark.getId());
        JSONObject json = builder.deconstruct(longPark);
        HttpConnect longParkConn = new HttpConnect(HttpConnect.URL_INSERT);
        longParkConn.doConnect(lHandler, bundle, json, true);
    }

    public void updata(final LongPark longPark, Handler lHandler) {
        final Bundle bundle = new Bundle();
        bundle.putString("table", "longPark");
        bundle.putInt("act", ConnTask.ACT_UPDATA);
        bundle.putString("pa_id", longPark.getId());
        JSONObject json = builder.deconstruct(longPark);
        HttpConnect longParkConn = new HttpConnect(HttpConnect.URL_UPDATA);
        longParkConn.doConnect(lHandler, bundle, json, true);
    }

    public void delete(final LongPark longPark, Handler lHandler) {
        final Bundle bundle = new Bundle();
        bundle.putString("table", "longPark");
        bundle.putInt("act", ConnTask.ACT_DELETE);
        bundle.putString("pa_id", longPark.getId());
        JSONObject json = builder.deconstruct(longPark);
        HttpConnect longParkConn = new HttpConnect(HttpConnect.URL_DELETE);
        longParkConn.doConnect(lHandler, bundle, json, true);
    }
}
