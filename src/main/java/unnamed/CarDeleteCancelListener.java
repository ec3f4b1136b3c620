/*
 * Cancel button of the car-delete confirmation; it only dismisses the dialog, so nothing is
 * deleted.
 */
package unnamed;

import android.content.DialogInterface;

final class CarDeleteCancelListener implements DialogInterface.OnClickListener {
	CarDeleteCancelListener(CarListLongClickListener owner) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
