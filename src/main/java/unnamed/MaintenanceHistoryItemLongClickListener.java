package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.activity.maintenance.MaintenanceHistoryActivity;

/**
 * Respond to the long click event.
 *
 */
public final class MaintenanceHistoryItemLongClickListener
                                implements AdapterView.OnItemLongClickListener {

    /**
     * Reference of the activity that has the long click event.
     */
    final MaintenanceHistoryActivity activity;

    /**
     * Constructor walk.
     * @param act Activity that has the long click event.
     */
    public MaintenanceHistoryItemLongClickListener(
                                    final MaintenanceHistoryActivity act) {
        this.activity = act;
    }

    /**
     * Asks before deleting; the position is captured now and used when the user confirms.
     */
    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view,
                                    final int position, final long id) {
        /*
         * A dialog pops up to select whether to delete the record.
         */
        BaseCustomDialog.getDialog(
                activity,
                "删除记录",
                "删除该条记录？",
                "取消",
                new MaintenanceHistoryDeleteCancelListener(this),
                "确定",
                new MaintenanceHistoryDeleteConfirmListener(this, position))
                .show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
