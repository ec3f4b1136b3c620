/*
 * Click handler that closes the response screen through ResponseActivity's static finishActivity
 * helper; the activity is held only for that call.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.obdevo.carmanager.activity.box.ResponseActivity;

public final class ResponseActionClickListener implements OnClickListener {
	private ResponseActivity activity;
	
	public ResponseActionClickListener(ResponseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ResponseActivity.finishActivity(activity);
	}
}
