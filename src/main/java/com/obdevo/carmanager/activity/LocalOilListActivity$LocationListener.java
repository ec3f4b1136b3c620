package com.obdevo.carmanager.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;

import com.obdevo.carmanager.network.LocalOilNet;
import com.obdevo.carmanager.network.MyCarNet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalOilListActivity$LocationListener implements LocationListener {
    private LocalOilListActivity activity;

    public LocalOilListActivity$LocationListener(LocalOilListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(final Location loc) {
        if (loc == null) {
            activity.showCustomToast("获取位置失败");
            activity.defaultFinish();
        } else {
            activity.handler = new Handler(activity);
            activity.carNet = new MyCarNet();
            JSONObject json = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                jsonArray.put(loc.getLongitude());
                jsonArray.put(loc.getLatitude());

                json.put(LocalOilNet.KEY_LCT, jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.carNet.getLocalOil(activity.handler, json);
        }
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }
}
