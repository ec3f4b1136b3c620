/*
 * Shows nearby places on an AMap map centred on the last network-known location. init obtains the
 * map and registers this fragment as info window adapter and as marker and map click listener. It
 * then starts an asynchronous POI search whose MapPoiSearchListener receives the fragment and the
 * location, and draws results through the static getMap and showToast. Clicking a marker
 * highlights it with the park icon and resets the others; clicking the map clears the selection.
 * The MapView lifecycle calls are forwarded from the fragment's own, and the list button opens
 * ParkMapListActivity.
 */
package com.obdevo.carmanager.activity.parking;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.obdevo.carmanager.BaseFragment;
import com.obdevo.carmanager.R;

import java.util.List;

import unnamed.MapPoiSearchListener;

/**
 * 临时停车找车的碎片
 * <p>Activity：{@link ShortParkingActivity}
 */
public class ParkMapFragment extends BaseFragment implements View.OnClickListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMarkerClickListener {
    private MapView mapView;
    /**
     * The marker whose info window was last built; onMapClick uses it to hide the window and
     * restore the default icon.
     */
    private Marker selectedMarker;
    private AMap map;

    // 供外部的搜索监听器访问
    public static AMap getMap(ParkMapFragment fragment) {
        return fragment.map;
    }

    public static void showToast(ParkMapFragment fragment, String text) {
        fragment.showCustomToast(text);
    }

    /**
     * {@inheritDoc}试图创建界面并返回结果
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comt_fragment_park_map, container, false);
        mapView = (MapView) view.findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before its map is used; onResume,
        // onPause, onSaveInstanceState and onDestroy are forwarded likewise.
        mapView.onCreate(savedInstanceState);
        Button list = (Button) view.findViewById(R.id.map_list);
        list.setOnClickListener(this);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container) {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void init() {
        // The map is fetched once and reused if init runs again.
        if (map == null) {
            map = mapView.getMap();
        }
        map.setInfoWindowAdapter(this);
        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(this);
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Only a cached network fix is read; when there is none, only a toast is shown, the camera
        // is not moved and no search runs.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            showCustomToast("你还没有开启GPS呢，请先开启");
        } else {
            LatLng la = new LatLng(location.getLatitude(), location.getLongitude());
            // Zoom level 16 around the fix.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(la, 16.0f));
            PoiSearch.Query query = new PoiSearch.Query("", "150900", "010");
            query.setPageSize(10);
            query.setPageNum(0);
            PoiSearch poiSearch = new PoiSearch(getActivity(), query);
            LatLonPoint lp = new LatLonPoint(location.getLatitude(), location.getLongitude());
            // Results are limited to a 5000 m circle around the fix; the first page (0) holds at
            // most 10 items.
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(lp, 5000);
            poiSearch.setBound(searchBound);
            poiSearch.setOnPoiSearchListener(new MapPoiSearchListener(ParkMapFragment.this, location));
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();// 实现地图生命周期管理
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();// 实现地图生命周期管理
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);// 实现地图生命周期管理
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();// 实现地图生命周期管理
    }

    /**
     * @return 返回null以使用默认的白色背景
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Fills a window layout with the marker's title and snippet and records the marker as
        // selected, so a later map click can reset it.
        View view = View.inflate(getActivity(), R.layout.comt_dialog_map, null);
        TextView name = (TextView) view.findViewById(R.id.near_name);
        TextView distance = (TextView) view.findViewById(R.id.near_distance);
        distance.setText("300米");
        name.setText(marker.getTitle());
        distance.setText(marker.getSnippet());
        selectedMarker = marker;
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();// 设置点击时信息显示窗口
        // Every on-screen marker is reset to the default icon before the clicked one gets the park
        // icon, so at most one marker is highlighted.
        List<Marker> markers = map.getMapScreenMarkers();//得到全部的marker
        for (Marker aMarker : markers) {
            aMarker.setIcon(BitmapDescriptorFactory.defaultMarker());
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_park));
        // Returning false lets the map also run its default marker click handling.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.map_list:
                startActivity(new Intent(getActivity(), ParkMapListActivity.class));
                break;
        }
    }

    @Override
    public void onMapClick(LatLng point) {
        if (null != selectedMarker) {
            selectedMarker.hideInfoWindow();
            selectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker());
        }
        selectedMarker = null;
    }
}
