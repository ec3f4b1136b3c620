/*
 * Click handler that dismisses the Lipei screen's step dialog, fetched from the activity at click
 * time rather than held directly.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.obdevo.carmanager.activity.box.LipeiActivity;

public final class LipeiDismissClickListener implements OnClickListener {
	private LipeiActivity activity;

	public LipeiDismissClickListener(LipeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LipeiActivity.getStepDialog(activity).dismiss();
	}
}
