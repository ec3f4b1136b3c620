package unnamed;

import android.widget.CompoundButton;

import com.obdevo.carmanager.activity.LoginActivity;

/**
 * Respond to the checkbox, modify the value automatically log in.
 *
 */
public final class LoginAutoLoginCheckListener
                                implements CompoundButton.OnCheckedChangeListener {

    /**
     * Reference of the activity that has the checkbox.
     */
    private LoginActivity activity;

    /**
     * Constructor walk.
     * @param act Activity that has the checkbox.
     */
    public LoginAutoLoginCheckListener(final LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView,
                                              final boolean isChecked) {
        // The field is set first and then read back, so the saved preference always equals
        // isChecked.
        LoginActivity.setAutoLogin(this.activity, isChecked);
        LoginActivity.getPreferenceManager(this.activity)
                .setAutoLogin(LoginActivity.isAutoLogin(this.activity));
    }
}
