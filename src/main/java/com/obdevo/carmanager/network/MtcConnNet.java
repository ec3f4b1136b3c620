/*
 * Sends insert, update and delete requests for a Maintenance record. Each method puts the
 * "maintenance" table name, a ConnTask action code and the m_id into a Bundle, builds the body
 * with MtcConnBuilder, and hands both to a new HttpConnect for the matching URL, with replies
 * going to the given Handler.
 */
package com.obdevo.carmanager.network;

import android.os.Bundle;
import android.os.Handler;

import com.obdevo.carmanager.domain.Maintenance;
import com.dradelin.xcfhutils.HttpConnect;

import org.json.JSONObject;

public class MtcConnNet {
    /**
     * Shared builder that turns a Maintenance record into the request body.
     */
    private MtcConnBuilder builder = new MtcConnBuilder();

    public void insert(final Maintenance mtc, Handler lHandler) {
        final Bundle bundle = new Bundle();
        bundle.putString("table", "maintenance");
        bundle.putInt("act", ConnTask.ACT_INSERT);
        bundle.putString("m_id", mtc.getId());
        JSONObject json = builder.deconstruct(mtc);
        HttpConnect mtcConn = new HttpConnect(HttpConnect.URL_INSERT);
        mtcConn.doConnect(lHandler, bundle, json, true);
    }

    public void updata(final Maintenance mtc, Handler lHandler) {
        final Bundle bundle = new Bundle();
        bundle.putString("table", "maintenance");
        bundle.putInt("act", ConnTask.ACT_UPDATA);
        bundle.putString("m_id", mtc.getId());
        JSONObject json = builder.deconstruct(mtc);
        HttpConnect mtcConn = new HttpConnect(HttpConnect.URL_UPDATA);
        mtcConn.doConnect(lHandler, bundle, json, true);
    }

    public void delete(final Maintenance mtc, Handler lHandler) {
        final Bundle bundle = new Bundle();
        bundle.putString("table", "maintenance");
        bundle.putInt("act", ConnTask.ACT_DELETE);
        // Delete still sends the full serialized record as the body, not just the id.
        bundle.putString("m_id", mtc.getId());
        JSONObject json = builder.deconstruct(mtc);
        HttpConnect mtcConn = new HttpConnect(HttpConnect.URL_DELETE);
        mtcConn.doConnect(lHandler, bundle, json, true);
    }
}
