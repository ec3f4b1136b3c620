package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdevo.carmanager.activity.maintenance.MaintenanceActivity;
import com.dradelin.xcfhutils.StringUtil;

/**
 * Listener responding to the text change event.
 * Only afterTextChanged does any work.
 *
 */
public final class MaintenanceMileageWatcher implements TextWatcher {

    /**
     * Constructor walk.
     * @param act Activity that has the text.
     */
    public MaintenanceMileageWatcher(final MaintenanceActivity act) {

    }

    /**
     * The constructor keeps no reference to the activity, so this watcher depends only on the
     * Editable it is given.
     */
    @Override
    public void afterTextChanged(final Editable s) {
            // Same filtering as MaintenanceNumberWatcher, kept as a separate instance for a second
            // field; editing in place fires this again.
            StringUtil.matcherNum2(s);
    }

    /**
     * The other two callbacks stay empty, so filtering runs only once an edit is complete.
     */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                   final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
                               final int before, final int count) {

    }

}
