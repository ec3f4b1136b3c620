/*
 * Cancel button of LongParkingActivity's end-date dialog: it cancels the dialog and keeps the
 * stored end date and end time as they were.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.parking.LongParkingActivity;

public final class EndCancelListener implements DialogInterface.OnClickListener {
    private LongParkingActivity activity;

    public EndCancelListener(LongParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LongParkingActivity.getEndDateDialog(this.activity).cancel();
    }
}
