/*
 * Cancels the delete confirmation dialog for a long-pressed AddOil history row; the constructor
 * does not keep the parent listener.
 */
package unnamed;

import android.content.DialogInterface;

final class AddOilDeleteCancelListener implements DialogInterface.OnClickListener {
	AddOilDeleteCancelListener(AddOilHistoryItemLongClickListener parent) {
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
