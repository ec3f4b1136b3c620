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
public final class MaintenanceNumberWatcher implements TextWatcher {

    /**
     * Constructor walk.
     * @param act Activity that has the text.
     */
    public MaintenanceNumberWatcher(final MaintenanceActivity act) {

    }

    /**
     * The activity argument is not stored; the only work is filtering the edited text in place
     * through matcherNum2.
     */
    @Override
    public void afterTextChanged(final Editable s) {
        // The Editable is changed in place, which fires this watcher again, so matcherNum2 must
        // leave conforming text untouched to stop.
        StringUtil.matcherNum2(s);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                   final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
                               final int before, final int count) {

    }

}
