/*
 * Per-row long-click handler that passes its stored row position to the adapter's long-click
 * callback.
 */
package unnamed;

import android.view.View;

import com.obdevo.carmanager.adapter.SelectCityAdapter;

public final class SelectCityLongClickListener implements View.OnLongClickListener {

    private SelectCityAdapter adapter;

    private int position;

    public SelectCityLongClickListener(SelectCityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.onLongClickListener.onClick(position);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

}
