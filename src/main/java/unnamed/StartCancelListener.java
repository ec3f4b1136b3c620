/*
 * Cancel button of LongParkingActivity's start-date dialog: it cancels the dialog and leaves the
 * stored start and end dates and times unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.parking.LongParkingActivity;

public final class StartCancelListener implements DialogInterface.OnClickListener {
    private LongParkingActivity activity;

    public StartCancelListener(LongParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LongParkingActivity.getStartDateDialog(this.activity).cancel();
    }
}
