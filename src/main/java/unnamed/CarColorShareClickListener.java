/*
 * Share button handler for a dialog on the CarColor screen. It closes the dialog first, then hands
 * the stored text and bitmap to ShareHelper, anchored on the activity window's decor view.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;

import com.obdevo.carmanager.activity.box.CarColorActivity;
import com.obdevo.carmanager.utils.ShareHelper;

public final class CarColorShareClickListener implements OnClickListener {
	private Dialog dialog;
	private CarColorActivity activity;
	private Bitmap shareBitmap;
	private String shareText;
	
	public CarColorShareClickListener(CarColorActivity activity, Dialog dialog, String text, Bitmap bitmap) {
		this.activity = activity;
		this.dialog = dialog;
		this.shareText = text;
		this.shareBitmap = bitmap;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The decor view is the root view of the activity's window, so the share call does not
		// depend on any particular child view being present.
		ShareHelper.getInstance(activity).share(activity.getWindow().getDecorView(), shareText, shareBitmap, null);
	}
}
