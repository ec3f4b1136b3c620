package unnamed;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	private CarPhotoLongClickListener owner;
	DismissClickListener (CarPhotoLongClickListener owner) {
		this.owner = owner;
	}
	public void onClick(DialogInterface dialog, int which) {
		// Dismisses the stored dialog from the owner, not the dialog passed to this callback.
		this.owner.dialog.dismiss();
	}
}
