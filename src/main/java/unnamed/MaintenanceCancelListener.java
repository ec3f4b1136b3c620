package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.maintenance.MaintenanceActivity;

/**
 * Set the click of the cancel button.
 *
 */
public final class MaintenanceCancelListener
                                implements DialogInterface.OnClickListener {

    /**
     * Reference of the maintenance activity.
     */
    private MaintenanceActivity activity;

    /**
     * Constructor walk.
     * @param act Activity reference.
     */
    public MaintenanceCancelListener(final MaintenanceActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Cancels the activity's date dialog, not the dialog passed in, so it must be the one that
        // showed this button.
        MaintenanceActivity.getDateDialog(activity).cancel();
    }
}
