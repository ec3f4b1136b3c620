/*
 * Lists parking POIs straight from ParkMapListActivity.pois, so rows show whatever that list holds
 * when they are drawn. getView inflates list_item_poi only when no row is available to recycle and
 * caches the row's three text views in a PoiViewHolder tag. It then fills those views from the POI
 * at the given position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.activity.parking.ParkMapListActivity;

public final class PoiListAdapter extends BaseAdapter {
    private ParkMapListActivity activity;

    PoiListAdapter(ParkMapListActivity parkMapListActivity) {
        this.activity = parkMapListActivity;
    }

    @Override
    public final int getCount() {
        // The count is the activity's POI list size, which ListPoiSearchListener sets before it
        // creates this adapter.
        return this.activity.pois.size();
    }

    @Override
    public final Object getItem(int position) {
        // Rows are filled directly from activity.pois, and this returns null for every position.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle. The holder is attached as the tag
        // so that later calls skip findViewById.
        if (null == convertView) {
            convertView = this.activity.getLayoutInflater()
                    .inflate(R.layout.list_item_poi, parent, false);
            PoiViewHolder holder = new PoiViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.list_item_poi_title);
            holder.address = (TextView) convertView.findViewById(R.id.list_item_poi_address);
            holder.distance = (TextView) convertView.findViewById(R.id.list_item_poi_distance);
            convertView.setTag(holder);
        }
        PoiViewHolder serialHolder = (PoiViewHolder) convertView.getTag();
        PoiItem item = this.activity.pois.get(position);
        // The address is the area name followed directly by the snippet, with no separator. The
        // title is numbered from 1, so position 0 gives "1.Title", and the distance shows as e.g.
        // "距离120米".
        serialHolder.address.setText(item.getAdName()+item.getSnippet());
        serialHolder.distance.setText("距离" + item.getDistance() + "米");
        serialHolder.title.setText((position + 1) + "." + item.getTitle());
        return convertView;
    }
}
