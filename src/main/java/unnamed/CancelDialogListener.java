/*
 * Dismisses the insurance delete confirmation dialog when cancel is tapped; the constructor does
 * not store the parent listener.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	CancelDialogListener(InsucomListItemLongClickListener parent) {
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
