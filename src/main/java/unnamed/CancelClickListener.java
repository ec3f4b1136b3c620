/*
 * Cancel button of the long-park delete dialog: it cancels the dialog and deletes nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(LongParkLongClickListener listener) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
