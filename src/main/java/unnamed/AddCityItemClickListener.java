/*
 * Turns a tap on a search-result row into a city selection on the owning AddCityActivity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.carmanager.activity.AddCityActivity;
import com.obdevo.carmanager.domain.City;

public final class AddCityItemClickListener implements AdapterView.OnItemClickListener {

    private AddCityActivity activity;

    public AddCityItemClickListener(AddCityActivity activity) {
        this.activity = activity;
    }

    /**
     * Relies on the list's adapter matching getSearchCities, which AddCityTextWatcher stores right
     * before attaching the adapter.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the filtered search result the list shows.
        activity.selectCity((City) AddCityActivity.getSearchCities(activity).get(position));
    }

}
