/*
 * Builds the city index for the activity, meant to run off the UI thread. It sorts the city list
 * into index strings and adds those rows to the activity. It then maps each index character to the
 * position of the result-list row whose cityName equals it. Finally it sends message 0 to the
 * activity's loader handler to show the list.
 */
package unnamed;

import com.obdevo.carmanager.activity.ChooseCityActivity;
import com.obdevo.carmanager.domain.CityBean;

import java.util.HashMap;

public final class CityIndexTask implements Runnable {
    public CityIndexTask(ChooseCityActivity chooseCityActivity) {
        this.activity = chooseCityActivity;
    }

    @Override
    public final void run() {
        String[] idx = activity.sortIndex(ChooseCityActivity.getCityList(activity));
        ChooseCityActivity.addCitiesByIndex(activity, idx);
        ChooseCityActivity.setCityIndexMap(activity, new HashMap<String, Integer>());
        String[] cityIndexStrs = ChooseCityActivity.getIndexChars(activity);
        String key = "";
        for (int i = 0; i < cityIndexStrs.length; i++) {
            key = cityIndexStrs[i];
            for (int j = 0; j < ChooseCityActivity.getResultList(activity).size(); j++) {
                // Only rows whose name is exactly the index string, such as an index header row,
                // match. If several rows match, the last position wins because put overwrites.
                if ((ChooseCityActivity.getResultList(activity).get(j)).cityName.equals(key)) {
                    ChooseCityActivity.getCityIndexMap(activity).put(key, j);
                }
            }
        }
        ChooseCityActivity.getCityLoadHelper(activity).sendEmptyMessage(0);
    }

    private ChooseCityActivity activity;
}
