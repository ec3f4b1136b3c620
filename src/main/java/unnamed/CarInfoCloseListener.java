/*
 * Dialog button handler that dismisses the clicked dialog and then calls carInfofinish on the
 * CarInfoActivity; it takes the same steps as CarInfoExitListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.CarInfoActivity;

public final class CarInfoCloseListener implements
		DialogInterface.OnClickListener {
	
	private CarInfoActivity activity;
	
	public CarInfoCloseListener(CarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.carInfofinish();
	}

}
