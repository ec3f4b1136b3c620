/*
 * Confirm button of the photo long-press dialog: it closes that dialog through its owner, then
 * calls deleteImg on the activity behind the owner's adapter.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteImageClickListener implements DialogInterface.OnClickListener {
	
	private CarPhotoLongClickListener owner;
	
	DeleteImageClickListener(CarPhotoLongClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.dialog.dismiss();
		this.owner.adapter.activity.deleteImg();
	}
}
