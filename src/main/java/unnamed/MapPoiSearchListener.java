/*
 * Draws parking POI search results as markers on ParkMapFragment's map. A null result shows a
 * toast that includes the latitude and longitude of the location given at construction. Otherwise
 * each POI becomes one marker, and the map is redrawn once after all markers are added. The
 * location is used only in that toast.
 */
package unnamed;

import android.location.Location;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.obdevo.carmanager.activity.parking.ParkMapFragment;

import java.util.ArrayList;

public final class MapPoiSearchListener implements PoiSearch.OnPoiSearchListener {
    private ParkMapFragment fragment;
    private Location location;

    public MapPoiSearchListener(ParkMapFragment mapFragment, Location local) {
        this.fragment = mapFragment;
        this.location = local;
    }

    @Override
    public final void onPoiSearched(PoiResult poiResult, int rCode) {
        if (poiResult == null) {
            ParkMapFragment.showToast(this.fragment,
                    "没有得到停车场数据!\n定位坐标：" + this.location.getLatitude() + ";" + this.location.getLongitude());
        } else {
            ArrayList<PoiItem> items = poiResult.getPois();
            for (PoiItem item : items) {
                // Each marker is anchored at its centre on the POI and is draggable and visible.
                // Its title is the POI title, and its snippet is the POI snippet plus the distance
                // in metres, e.g. "Lot A (120米)".
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(new LatLng(item.getLatLonPoint().getLatitude(),
                        item.getLatLonPoint().getLongitude()))
                        .title(item.getTitle())
                        .snippet(item.getSnippet() + " (" + item.getDistance() + "米)")
                        .anchor(0.5f, 0.5f)
                        .draggable(true)
                        .visible(true);
                ParkMapFragment.getMap(this.fragment).addMarker(markerOption);
            }
            ParkMapFragment.getMap(this.fragment).invalidate();
        }
    }

    @Override
    public final void onPoiItemDetailSearched(PoiItemDetail poiitemdetail,
            int rcode) {

    }
}
