/*
 * Holds the name, detail and logo views of one car list row for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.adapter.CarAdapter;

public final class CarViewHolder {
    public TextView nameView;
    public TextView detailView;
    public ImageView logoView;
    public CarViewHolder(CarAdapter adapter) {}
}
