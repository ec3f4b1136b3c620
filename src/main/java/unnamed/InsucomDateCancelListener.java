/*
 * Dialog button handler that cancels InsucomInfoActivity's date dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.InsucomInfoActivity;

public final class InsucomDateCancelListener implements DialogInterface.OnClickListener {
	private InsucomInfoActivity activity;
	
	public InsucomDateCancelListener(InsucomInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is fetched from the activity rather than taken from the argument, so the
		// activity's date dialog is cancelled whichever dialog raised the click.
		InsucomInfoActivity.getDateDialog(activity).cancel();
	}
}
