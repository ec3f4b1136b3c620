/*
 * Dialog button handler that dismisses the clicked dialog and then calls carInfofinish on the
 * CarInfoActivity, as CarInfoCloseListener does.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.CarInfoActivity;

public final class CarInfoExitListener implements
		DialogInterface.OnClickListener {
	private CarInfoActivity activity;

	public CarInfoExitListener(CarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.carInfofinish();
	}

}
