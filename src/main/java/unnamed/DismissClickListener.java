/*
 * Cancel button of the photo long-press dialog; it closes the dialog stored on its owner and does
 * nothing else.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	private CarPhotoLongClickListener owner;
	DismissClickListener (CarPhotoLongClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.dialog.dismiss();
	}
}
