package unnamed;

import android.widget.CompoundButton;

import com.obdevo.carmanager.activity.RegisterActivity;

/**
 * Respond to the button and registered agreement button selection.
 *
 */
public final class RegisterAgreementCheckListener
                                implements CompoundButton.OnCheckedChangeListener {

    /**
     * Reference of the registered activity.
     */
    private RegisterActivity activity;

    /**
     * Constructor walk.
     * @param act Register activity.
     */
    public RegisterAgreementCheckListener(final RegisterActivity act) {
        super();
        this.activity = act;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView,
                                              final boolean isChecked) {
        // Submitting is possible only while the agreement box is checked.
        RegisterActivity.getSubmitButton(activity).setEnabled(isChecked);
    }
}
