package unnamed;

import com.obdevo.carmanager.activity.SettingActivity;
import com.dradelin.xcfhutils.view.SlipButton;

/**
 * Set the index button listener.
 *
 */
public final class SettingIndexImgListener
                                implements SlipButton.OnChangedListener {

    /**
     * Reference of the activity.
     */
    private SettingActivity activity;

    /**
     * Constructor walk.
     * @param act Reference of the activity.
     */
    public SettingIndexImgListener(final SettingActivity act) {
        super();
        this.activity = act;
    }

    /**
     * The choice is saved at once through the preference manager; the screen is not refreshed
     * here.
     */
    @Override
    public void OnChanged(final boolean checkState) {
        /*
         * Set whether in the main interface display calendar.
         */
        SettingActivity.getPreferenceManager(activity)
                .setShowIndexImg(checkState);
    }
}
