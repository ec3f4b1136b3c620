/*
 * Cancel button of ParkCountFragment's reminder dialog: it cancels that dialog, reached through
 * the fragment's static accessor, and leaves the reminder values unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.parking.ParkCountFragment;

public final class CountCancelListener implements DialogInterface.OnClickListener {
    private ParkCountFragment fragment;

    public CountCancelListener(ParkCountFragment countFragment) {
        this.fragment = countFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ParkCountFragment.getRemindDialog(this.fragment).cancel();
    }
}
