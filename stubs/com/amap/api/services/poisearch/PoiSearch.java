/*
 * Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch), which is not served in
 * the form the app calls: a search around a point, as one GET over HttpURLConnection to the AMap REST
 * host (so the JVM/phone proxy setting applies):
 *   http://restapi.amap.com/v3/place/around?keywords=K&types=T&city=C&location=LON,LAT&radius=R&offset=SIZE&page=N
 * (page counts from 1: page number 0 of the Query is page=1). The reply is JSON:
 *   {"status":"1","pois":[{"name":..,"address":..,"location":"LON,LAT","distance":"METRES","adname":..},..]}
 * The listener gets onPoiSearched(result, 0) on the main looper, or (null, -1) when the request or the
 * reply fails or status is not "1".
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs each search on a new thread and posts the parsed page to the listener on the main looper,
 * or null with rCode -1 after any failure. Unlike the AMap SDK, it ignores the Context and puts no
 * API key in the request.
 */
public class PoiSearch {

    public static final String URL_AROUND = "http://restapi.amap.com/v3/place/around";

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Thread() {
            @Override
            public void run() {
                PoiResult result = null;
                try {
                    result = search();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final PoiResult found = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(found, found == null ? -1 : 0);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * A search with no setBound call throws here on the null bound, so the listener gets (null,
     * -1), whereas the AMap SDK then searches by keyword within the city.
     */
    private PoiResult search() throws Exception {
        String url = URL_AROUND + "?keywords=" + URLEncoder.encode(query.query, "UTF-8")
                + "&types=" + URLEncoder.encode(query.ctgr, "UTF-8")
                + "&city=" + URLEncoder.encode(query.city, "UTF-8")
                + "&location=" + bound.center.getLongitude() + "," + bound.center.getLatitude()
                + "&radius=" + bound.radius + "&offset=" + query.pageSize + "&page=" + (query.pageNum + 1);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        if (conn.getResponseCode() != 200) {
            return null;
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        in.close();
        JSONObject json = new JSONObject(bos.toString("UTF-8"));
        if (!"1".equals(json.optString("status"))) {
            return null;
        }
        JSONArray array = json.getJSONArray("pois");
        ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject poi = array.getJSONObject(i);
            String[] lonLat = poi.getString("location").split(",");
            pois.add(new PoiItem(new LatLonPoint(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0])),
                    poi.getString("name"), poi.optString("address"), poi.optInt("distance"), poi.optString("adname")));
        }
        return new PoiResult(pois);
    }

    public static class Query {
        final String query;
        final String ctgr;
        final String city;
        int pageSize = 20;
        int pageNum = 0;

        /** query: keywords; ctgr: type code (150900 parking); city: city code */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /** a circle of radiusInMeters around center */
        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        public void onPoiSearched(PoiResult result, int rCode);

        public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }
}
