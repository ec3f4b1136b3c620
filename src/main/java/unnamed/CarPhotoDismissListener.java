/*
 * Button handler that closes the dialog the CarPhotoDetailActivity returns from getDialog, looked
 * up at click time rather than kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.CarPhotoDetailActivity;

public final class CarPhotoDismissListener implements DialogInterface.OnClickListener {
	private CarPhotoDetailActivity activity;

	public CarPhotoDismissListener(CarPhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CarPhotoDetailActivity.getDialog(this.activity).dismiss();
	}

}
