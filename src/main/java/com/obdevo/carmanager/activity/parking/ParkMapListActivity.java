/*
 * Lists parking places near the last network-known location. initViews binds the title, back
 * button and list, then starts an asynchronous POI search limited to 1000 m with 20 results per
 * page. ListPoiSearchListener receives this activity and reaches the list and toasts through the
 * static getListView and showToast. The back button finishes the activity through defaultFinish.
 */
package com.obdevo.carmanager.activity.parking;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

import java.util.ArrayList;

import unnamed.ListPoiSearchListener;

/**
 * 展现所有停车场的列表
 */
public class ParkMapListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private ListView listView;
    /**
     * Public and not written in this file.
     */
    public ArrayList<PoiItem> pois;

    public static ListView getListView(ParkMapListActivity context) {
        return context.listView;
    }

    public static void showToast(ParkMapListActivity context, String text) {
        context.showCustomToast(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comt_activity_park_map_list);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        TextView title = (TextView) findViewById(R.id.comt_title_text);
        this.backButton = (ImageView) findViewById(R.id.comt_title_back);
        this.listView = (ListView) findViewById(R.id.definite_list);
        title.setText("停车场列表");
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // Without a cached network fix, only a toast is shown and the list stays empty.
        if (location == null) {
            showCustomToast("你还没有开启GPS呢，请先开启");
        } else {
            PoiSearch.Query query = new PoiSearch.Query("", "150900", "010");
            query.setPageSize(20);
            // Only the first page (0) is requested.
            query.setPageNum(0);
            PoiSearch poiSearch = new PoiSearch(this, query);
            LatLonPoint lp = new LatLonPoint(location.getLatitude(), location.getLongitude());   // 设置周边搜索的中心点
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 1000)); // 设置搜索区域为以中心点为圆心，其周围1000米范围
            poiSearch.setOnPoiSearchListener(new ListPoiSearchListener(this));  // 设置搜索监听事件
            poiSearch.searchPOIAsyn(); //异步搜索
        }
    }

    @Override
    protected void initEvents() {
        this.backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.comt_title_back:
                defaultFinish();
        }
    }
}
