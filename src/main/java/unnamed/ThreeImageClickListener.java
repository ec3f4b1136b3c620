package unnamed;

import android.view.View;

import com.obdevo.carmanager.activity.box.ThreeImageActivity;

/**
 * Respond to the Click event.
 *
 */
public final class ThreeImageClickListener implements View.OnClickListener {
    /**
     * Reference of the activity that has the click event.
     */
    private ThreeImageActivity activity;

    /**
     * Constructor walk.
     * @param act Activity that has the click event.
     */
    public ThreeImageClickListener(final ThreeImageActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(final View view) {
        // Any click closes the activity, whichever view was clicked.
        ThreeImageActivity.finishActivity(activity);
    }

}
