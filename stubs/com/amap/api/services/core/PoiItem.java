/*
 * Stand-in for the AMap search SDK (com.amap.api.services.core.PoiItem): one place found by PoiSearch.
 */
package com.amap.api.services.core;

public class PoiItem {

    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final int distance;
    private final String adName;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet, int distance, String adName) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.distance = distance;
        this.adName = adName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** the place's name */
    public String getTitle() {
        return title;
    }

    /** the place's address */
    public String getSnippet() {
        return snippet;
    }

    /** metres from the search centre */
    public int getDistance() {
        return distance;
    }

    /** the district's name */
    public String getAdName() {
        return adName;
    }
}
