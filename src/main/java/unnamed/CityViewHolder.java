/*
 * Holds the single name view of one city list row.
 */
package unnamed;

import android.widget.TextView;

import com.obdevo.carmanager.adapter.CityAdapter;

public final class CityViewHolder {
    public TextView nameView;
    public CityViewHolder(CityAdapter adapter) {}
}
