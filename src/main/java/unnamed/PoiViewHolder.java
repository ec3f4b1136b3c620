/*
 * Holds a POI row's title, address and distance views; PoiListAdapter stores it as the row's tag.
 */
package unnamed;

import android.widget.TextView;

final class PoiViewHolder {
    public TextView title;
    public TextView address;
    public TextView distance;

    PoiViewHolder(PoiListAdapter adapter) {}
}
