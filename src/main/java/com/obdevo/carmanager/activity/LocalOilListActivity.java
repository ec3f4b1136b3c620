/*
 * Shows the petrol stations around the device. On creation the network provider's last known
 * location is passed once to the nested listener. On a missing fix the listener shows a toast and
 * finishes the screen. Otherwise it builds a request whose location array holds longitude and then
 * latitude, and passes it to MyCarNet.getLocalOil with a Handler bound to this activity. The reply
 * comes back as a Message to handleMessage. Code 300 carries the JSON, which is written to a file
 * and then parsed through LocalOilNet into the list adapter; any other code shows a failure title
 * and toast.
 */
package com.obdevo.carmanager.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.adapter.LocalOilListAdapter;
import com.obdevo.carmanager.domain.LocalOil;
import com.obdevo.carmanager.network.LocalOilNet;
import com.obdevo.carmanager.network.MyCarNet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalOilListActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    private ImageView backButton;
    private ListView oilListView;
    private TextView titleView3;
    private ImageView rightButton;
    /**
     * Replaced by a new Handler before each request, so replies always go to handleMessage of the
     * activity that asked.
     */
    Handler handler;
    MyCarNet carNet;
    /**
     * Built from the first reply and fed later replies through newJson, so the parser object is
     * reused for the life of the screen.
     */
    private LocalOilNet localOilNet = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_oil_list);
        initViews();
        initEvents();
        // The stations are asked for around the network provider's cached fix; with none the
        // listener says so and closes the screen.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The listener is called directly rather than registered for updates, so only one query is
        // made each time the screen opens.
        new LocationListener(this)
                .onLocationChanged(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.left_button);
        titleView3 = (TextView) findViewById(R.id.title_view_3);
        rightButton = (ImageView) findViewById(R.id.right_button);
        oilListView = (ListView) findViewById(R.id.local_oil_list);
    }

    @Override
    protected void initEvents() {
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    // Queries the stations around a fixed sample location.
    public void test() {
        handler = new Handler(this);
        carNet = new MyCarNet();
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Longitude goes in before latitude, the same order the location listener uses.
            jsonArray.put(116.376511);
            jsonArray.put(39.982321);


            json.put(LocalOilNet.KEY_LCT, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        carNet.getLocalOil(handler, json);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                defaultFinish();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Closing the dialog before the switch means both the success and the failure branch leave
        // no loading dialog behind.
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
        switch (msg.what) {
            case 300:
                // msg.obj is cast without a check, so a 300 message must carry a JSONObject.
                JSONObject json = (JSONObject) msg.obj;
                // Keeps a copy of the response on external storage.
                File file = new File(Environment.getExternalStorageDirectory() + "/" + "temp.json");
                // Deleting and recreating the file means the copy holds only the latest reply; a
                // failed write is only logged, and the list is still filled below.
                if (file.exists()) {
                    file.delete();
                }
                try {
                    file.createNewFile();
                    BufferedOutputStream bs = new BufferedOutputStream(new FileOutputStream(file));
                    bs.write(json.toString().getBytes());
                    bs.flush();
                    bs.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getJson(json);

                break;
            default:
                // Any code other than 300, including timeouts, ends up here.
                titleView3.setText("没有信息");
                showCustomToast("查询失败");
        }
        return true;
    }

    /**
     * The list adapter is rebuilt from the parser's current list on every reply, so the previous
     * list is replaced rather than appended to.
     */
    public void getJson(JSONObject ojson) {
        titleView3.setText("附近的加油站");
        if (localOilNet == null)
            localOilNet = new LocalOilNet(ojson);
        else
            localOilNet.newJson(ojson);
        ArrayList<LocalOil> localOilList = localOilNet.getCurrentList();
        LocalOilListAdapter adapter = new LocalOilListAdapter(localOilList, this);
        oilListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * A static nested class holding the activity explicitly; because it sits inside the same
     * top-level class, it can set the activity's handler and carNet fields directly.
     */
    public static class LocationListener implements android.location.LocationListener {
        private LocalOilListActivity activity;

        public LocationListener(LocalOilListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLocationChanged(final Location loc) {
            // A null fix happens when the network provider has no cached location; the screen then
            // closes without sending any request.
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

        /**
         * The provider callbacks are left empty because the listener is only invoked by hand from
         * onCreate.
         */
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
}
