/*
 * Dialog button handler that acts on the CarInfoActivity's date dialog, fetched through the static
 * accessor, not on the dialog passed in.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.CarInfoActivity;

public final class CarInfoCancelListener implements
		DialogInterface.OnClickListener {
	private CarInfoActivity activity;

	public CarInfoCancelListener(CarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// cancel() rather than dismiss(), so any cancel listener set on that dialog also runs.
		CarInfoActivity.getDateDialog(activity).cancel();
	}
}
