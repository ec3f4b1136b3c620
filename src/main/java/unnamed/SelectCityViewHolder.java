/*
 * Holds the title view of one select-city list row; the adapter argument is not kept.
 */
package unnamed;

import android.widget.TextView;

import com.obdevo.carmanager.adapter.SelectCityAdapter;

/**
 *
 * 选择城市适配器的列表Item项界面元素
 *
 */
public final class SelectCityViewHolder {

    public TextView titleView;

    public SelectCityViewHolder(SelectCityAdapter adapter) {

    }

}
