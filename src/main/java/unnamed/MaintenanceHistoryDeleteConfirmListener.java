/*
 * Deletes one maintenance record after the user confirms. It reads the record at the stored
 * position, deletes it locally by id, queues a delete task under the current user, and then
 * reloads the activity's list.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.maintenance.MaintenanceHistoryActivity;
import com.obdevo.carmanager.domain.Maintenance;
import com.obdevo.carmanager.network.ConnTask;

final class MaintenanceHistoryDeleteConfirmListener implements
        DialogInterface.OnClickListener {

    private MaintenanceHistoryItemLongClickListener listener;

    /**
     * Index into the activity's maintenance list, captured at long-click time. It must still match
     * that list when the dialog is confirmed.
     */
    private int position;

    MaintenanceHistoryDeleteConfirmListener(
            MaintenanceHistoryItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        /*
         * Delete the record and cancel the dialog.
         */
        dialog.dismiss();
        /*
         * First get the object to be deleted.
         */
        Maintenance maintenance = MaintenanceHistoryActivity.getMaintenances(listener.activity).get(position);
        /*
         * Delete records in the local database.
         */
        MaintenanceHistoryActivity.getMaintenanceDao(listener.activity).delete(maintenance.getId());
        /*
         * Add deletion to network task.
         */
        ConnTask.getInstace(listener.activity)
                .addTask(MaintenanceHistoryActivity.getBaseApplication(listener.activity).user,
                        "maintenance", ConnTask.ACT_DELETE, maintenance);
        // The reload runs after both the local delete and the queued task.
        listener.activity.reloadDate();
    }

}
