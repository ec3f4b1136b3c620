package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.maintenance.MaintenanceActivity;
import com.dradelin.xcfhutils.StringUtil;

/**
 * Set the date event.
 *
 */
public final class MaintenanceDateSetListener
                                implements DialogInterface.OnClickListener {

    /**
     * Reference of the maintenance activity.
     */
    private MaintenanceActivity activity;

    /**
     * Constructor walk.
     * @param act Activity reference.
     */
    public MaintenanceDateSetListener(final MaintenanceActivity act) {
        this.activity = act;
    }

    /**
     * The date array is read as day, month, year: index 2 is the year, 1 the month and 0 the day.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        /*
         * Get the time from the date dialog.
         */
        MaintenanceActivity
                .setDate(activity,
                          MaintenanceActivity.getDateDialog(activity).getDateIntArray());
        /*
         * Set the time to the DateText.
         */
        MaintenanceActivity.getDateText(activity)
                .setText(StringUtil.makeDateString(
                        MaintenanceActivity.getDate(activity)[2],
                        MaintenanceActivity.getDate(activity)[1],
                        MaintenanceActivity.getDate(activity)[0]));
        /*
         * Set time to calendar.
         */
        MaintenanceActivity.getCalendar(activity).set(MaintenanceActivity.getDate(activity)[2],
                --MaintenanceActivity.getDate(activity)[1],
                MaintenanceActivity.getDate(activity)[0]);
        /*
         * Set the maintenance time.
         */
        MaintenanceActivity.getMaintenance(activity).setTime(
                MaintenanceActivity.getCalendar(activity).getTimeInMillis() + "");
        /*
         * Dismiss the dialog.
         */
        MaintenanceActivity.getDateDialog(activity).dismiss();
    }
}
