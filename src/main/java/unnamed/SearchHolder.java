package unnamed;

import android.widget.TextView;

import com.obdevo.carmanager.activity.AddCityActivity;

/**
 * Caches the name view of one search result row; the adapter argument is unused.
 */
public final class SearchHolder {
    /**
     * Stays null until the adapter assigns it; the holder does no lookup itself.
     */
    public TextView textView;
    public SearchHolder(AddCityActivity.SearchAdapter adapter) {}
}
