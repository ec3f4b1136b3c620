/*
 * Per-row click handler that passes the row position it was built with to the adapter's own click
 * callback.
 */
package unnamed;

import android.view.View;

import com.obdevo.carmanager.adapter.SelectCityAdapter;

public final class SelectCityClickListener implements View.OnClickListener {

    private SelectCityAdapter adapter;

    private int position;

    public SelectCityClickListener(SelectCityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is fixed at creation, so a row that shows another item needs a new
        // listener.
        adapter.onClickListener.onClick(position);
    }

}
