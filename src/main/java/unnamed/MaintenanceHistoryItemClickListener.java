package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdevo.carmanager.activity.maintenance.MaintenanceActivity;
import com.obdevo.carmanager.activity.maintenance.MaintenanceHistoryActivity;

/**
 * Respond to the click event.
 *
 */
public final class MaintenanceHistoryItemClickListener
                                implements AdapterView.OnItemClickListener {

    /**
     * Reference of the activity that has the click event.
     */
    private MaintenanceHistoryActivity activity;

    /**
     * Constructor walk.
     * @param act Activity that has the click event.
     */
    public MaintenanceHistoryItemClickListener(
                                    final MaintenanceHistoryActivity act) {
        this.activity = act;
    }

    /**
     * Opens the tapped record for editing; the position must index the activity's list as the
     * adapter shows it.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                                        final int position, final long id) {
        /*
         * Pass the maintenance data.
         */
        Bundle bundle = new Bundle();
        // The key "maintenance" and operate_type 1 must match what MaintenanceActivity reads; type
        // 0 is used elsewhere for adding.
        bundle.putSerializable("maintenance",
                                MaintenanceHistoryActivity.getMaintenances(activity)
                                        .get(position));
        /*
         * Set the operation type.
         */
        bundle.putInt(MaintenanceActivity.OPERATE_TYPE, MaintenanceActivity.TYPE_EDIT);
        /*
         * Jump to the maintenance activity.
         */
        MaintenanceHistoryActivity
                .launchActivity(activity, MaintenanceActivity.class, bundle);
    }
}
