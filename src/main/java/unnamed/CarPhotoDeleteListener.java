/*
 * Confirm-button handler that dismisses the dialog it was built with, not the one passed to
 * onClick, and then calls deleteImg on the CarPhotoDetailActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.activity.CarPhotoDetailActivity;

public final class CarPhotoDeleteListener implements DialogInterface.OnClickListener {
	private CarPhotoDetailActivity activity;
	private BaseCustomDialog dialog;

	public CarPhotoDeleteListener(final CarPhotoDetailActivity activity, BaseCustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes before deleteImg runs.
		this.dialog.dismiss();
		this.activity.deleteImg();
	}

}
