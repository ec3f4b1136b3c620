/*
 * Runs the city search as the user types in AddCityActivity: each edit either swaps back to the
 * grouped list or rebuilds the stored results and a fresh SearchAdapter, which
 * AddCityItemClickListener later indexes into.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obdevo.carmanager.activity.AddCityActivity;
import com.obdevo.carmanager.domain.City;

import java.util.ArrayList;

/**
 * Filters the cities of every province by the typed text and shows them in the search list; an
 * empty text brings the province list back.
 */
public final class AddCityTextWatcher implements TextWatcher {
    private AddCityActivity activity;

    public AddCityTextWatcher(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Trimming makes spaces-only input count as empty, so "  " restores the grouped list.
        String text = editable.toString().trim();
        if (text.length() == 0) {
            AddCityActivity.getSearchList(activity).setVisibility(View.GONE);
            AddCityActivity.getExpandableCityList(activity).setVisibility(View.VISIBLE);
            return;
        }
        ArrayList<City> cities = new ArrayList<City>();
        // Each group is a list of City; matching is a plain substring test, so typing "an" keeps
        // every city whose name contains "an".
        for (Object group : AddCityActivity.getCityGroups(activity)) {
            for (Object city : (ArrayList) group) {
                if (((City) city).getCityName().contains(text)) {
                    cities.add((City) city);
                }
            }
        }
        // Stored before the adapter is attached, so the activity already holds these results when
        // the list shows them and when a row is tapped.
        AddCityActivity.setSearchCities(activity, cities);
        AddCityActivity.getSearchList(activity).setAdapter(new AddCityActivity.SearchAdapter(activity));
        // With no match the search list still replaces the grouped list, just empty.
        AddCityActivity.getSearchList(activity).setVisibility(View.VISIBLE);
        AddCityActivity.getExpandableCityList(activity).setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
