/*
 * Closes the delete dialog and leaves the record untouched.
 */
package unnamed;

import android.content.DialogInterface;

final class MaintenanceHistoryDeleteCancelListener implements
        DialogInterface.OnClickListener {

    /**
     * The long-click listener argument is accepted but not kept.
     */
    MaintenanceHistoryDeleteCancelListener(
            final MaintenanceHistoryItemLongClickListener listener) {

    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        /*
         * Cancel when the record is not deleted.
         */
        dialog.cancel();

    }

}
