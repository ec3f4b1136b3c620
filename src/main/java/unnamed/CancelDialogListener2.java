package unnamed;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnClickListener {
	/**
	 * The owner argument is unused.
	 */
	CancelDialogListener2(CarListLongClickListener owner) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
