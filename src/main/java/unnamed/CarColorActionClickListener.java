/*
 * Click handler that closes the CarColor screen through CarColorActivity's static finishActivity
 * helper; the activity is held only for that call.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.obdevo.carmanager.activity.box.CarColorActivity;

public final class CarColorActionClickListener implements OnClickListener {
	private CarColorActivity activity;
	
	public CarColorActionClickListener(CarColorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		CarColorActivity.finishActivity(activity);
	}
}
