/*
 * Back button of ParkPhotoActivity: a click finishes the activity.
 */
package unnamed;

import android.view.View;

import com.obdevo.carmanager.activity.parking.ParkPhotoActivity;

public final class PhotoBackListener implements View.OnClickListener {
    private ParkPhotoActivity activity;

    public PhotoBackListener(ParkPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
