/*
 * Handles parking POI search results for ParkMapListActivity. A null result shows a toast.
 * Otherwise the POIs are stored on the activity and a new PoiListAdapter is set on its list,
 * replacing any earlier one.
 */
package unnamed;

import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.obdevo.carmanager.activity.parking.ParkMapListActivity;

public final class ListPoiSearchListener implements PoiSearch.OnPoiSearchListener {
    private ParkMapListActivity activity;

    public ListPoiSearchListener(ParkMapListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPoiSearched(PoiResult poiResult, int rCode) {
        if (poiResult == null) {
            ParkMapListActivity.showToast(this.activity, "没有得到停车场数据!");
        } else {
            // pois has to be assigned before the adapter is created, because PoiListAdapter reads
            // activity.pois for its count and rows.
            this.activity.pois = poiResult.getPois();
            ParkMapListActivity.getListView(this.activity).setAdapter(new PoiListAdapter(this.activity));
        }
    }

    @Override
    public final void onPoiItemDetailSearched(PoiItemDetail poiitemdetail,
            int rcode) {

    }
}
