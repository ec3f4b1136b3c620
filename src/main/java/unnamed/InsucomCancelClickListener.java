/*
 * Dialog button handler that cancels InsucomInfoActivity's date dialog, taking it from the
 * activity and ignoring the dialog passed to onClick; it does the same as
 * InsucomDateCancelListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.InsucomInfoActivity;

public final class InsucomCancelClickListener implements DialogInterface.OnClickListener {
	private InsucomInfoActivity activity;
	
	public InsucomCancelClickListener(InsucomInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		InsucomInfoActivity.getDateDialog(activity).cancel();
	}
}
