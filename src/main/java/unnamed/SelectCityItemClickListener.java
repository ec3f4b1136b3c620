/*
 * Makes the tapped city the current one. The adapter item is stored on the application, its name
 * is saved in preferences, and the screen closes.
 */
package unnamed;

import com.obdevo.carmanager.activity.SelectCityActivity;
import com.obdevo.carmanager.adapter.SelectCityAdapter.CustomItemOnClickListener;

public final class SelectCityItemClickListener implements CustomItemOnClickListener {

    private SelectCityActivity activity;

    public SelectCityItemClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        /*
         * The save location information, and exit.
         */
        SelectCityActivity.getBaseApplication(activity).city = activity.adapter.getItem(position);
        // The name is read back from the application field just set, so the preference matches the
        // in-memory city.
        SelectCityActivity.getPreferenceManager(activity)
                .setCurrentCity(SelectCityActivity.getBaseApplication(activity).city.getCityName());
        SelectCityActivity.finishActivity(activity);
    }
}
