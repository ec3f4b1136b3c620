package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.obdevo.carmanager.activity.SettingActivity;
import com.dradelin.xcfhutils.view.SlipButton;

/**
 * Setting component response changes.
 *
 */
public final class SettingSlipChangeListener
                                implements SlipButton.OnChangedListener {

    /**
     * Reference of the setting activity.
     */
    private SettingActivity activity;

    /**
     * Constructor walk
     * @param act Reference of the setting activity.
     */
    public SettingSlipChangeListener(final SettingActivity act) {
        super();
        this.activity = act;
    }

    /**
     * The reminder text is only hidden, keeping its space, and the state is saved asynchronously
     * under "srb".
     */
    @Override
    public void OnChanged(final boolean checkState) {
        /*
         * Set the button change the corresponding text setting
         *
         * Save the results to the SharedPreferenced.
         */
        if (checkState) {
            SettingActivity.getRemindTextView(activity).setVisibility(View.VISIBLE);
        } else {
            SettingActivity.getRemindTextView(activity).setVisibility(View.INVISIBLE);
        }
        SharedPreferences.Editor edit = SettingActivity.getPrefs(activity).edit();
        edit.putBoolean("srb", checkState);
        edit.apply();
    }
}
