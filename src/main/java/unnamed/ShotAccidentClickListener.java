package unnamed;

import android.view.View;

import com.obdevo.carmanager.R;
import com.obdevo.carmanager.activity.box.ShotAccidentActivity;

/**
 * Respond to the Click event.
 *
 */
public final class ShotAccidentClickListener implements View.OnClickListener {

    /**
     * Reference of the activity that has the Click event.
     */
    private ShotAccidentActivity activity;

    /**
     * Constructor walk.
     * @param act Activity that has the click event.
     */
    public ShotAccidentClickListener(final ShotAccidentActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(final View view) {
        // Hides the pager and swaps the toggle button background; the view argument is ignored, so
        // one listener serves any clicked view.
        ShotAccidentActivity.getViewPager(activity).setVisibility(View.INVISIBLE);
        ShotAccidentActivity.getToggleButton(activity)
                .setBackgroundResource(R.drawable.ic_shot_tip1);
    }
}
