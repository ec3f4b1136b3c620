/*
 * Cancel-button handler that closes the BaseCustomDialog handed to its constructor, whichever
 * dialog reports the click, and changes nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.activity.CarPhotoDetailActivity;

public final class CarPhotoDialogCancelListener implements DialogInterface.OnClickListener {
	private BaseCustomDialog dialog;

	public CarPhotoDialogCancelListener(final CarPhotoDetailActivity activity, BaseCustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}

}
