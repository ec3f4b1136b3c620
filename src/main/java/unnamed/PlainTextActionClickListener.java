/*
 * Click handler that closes the plain text screen through PlainTextActivity's static
 * finishActivity helper; the activity is kept only for that call.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.obdevo.carmanager.activity.box.PlainTextActivity;

public final class PlainTextActionClickListener implements OnClickListener {
	private PlainTextActivity activity;
	
	public PlainTextActionClickListener(PlainTextActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PlainTextActivity.finishActivity(activity);
	}
}
