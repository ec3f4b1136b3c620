/*
 * Turns a tap on the item view into the screen it opens: positions 0 to 3, 6 and 7 each go through
 * BoxActivity.startBoxTarget with one target activity class, while positions 4 and 5 both start
 * ThreeImageActivity directly and differ only in the int extra "type". Each tap is logged first,
 * whatever the position.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.obdevo.carmanager.activity.BoxActivity;
import com.obdevo.carmanager.activity.box.AcciActivity;
import com.obdevo.carmanager.activity.box.CallActivity;
import com.obdevo.carmanager.activity.box.CarColorActivity;
import com.obdevo.carmanager.activity.box.LipeiActivity;
import com.obdevo.carmanager.activity.box.RulesActivity;
import com.obdevo.carmanager.activity.box.SanBaoActivity;
import com.obdevo.carmanager.activity.box.ThreeImageActivity;

public final class BoxItemClickListener implements AdapterView.OnItemClickListener {

	private BoxActivity activity;

	public BoxItemClickListener(BoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		Log.i("BoxActivity", "Item onClicked");
		// A position outside 0 to 7 matches no branch, so that tap is only logged.
		if (pos == 0) {
			BoxActivity.startBoxTarget(activity, CallActivity.class);
		} else if (pos == 1) {
			BoxActivity.startBoxTarget(activity, RulesActivity.class);
		} else if (pos == 2) {
			BoxActivity.startBoxTarget(activity, AcciActivity.class);
		} else if (pos == 3) {
			BoxActivity.startBoxTarget(activity, LipeiActivity.class);
		} else if (pos == 4) {
			// Positions 4 and 5 share this activity; the "type" extra, 0 here and 1 below, is the
			// only difference between the two launches.
			Intent intent = new Intent(activity.getBaseContext(),ThreeImageActivity.class);
			intent.putExtra("type", 0);
			activity.startActivity(intent);
			
		} else if (pos == 5) {
			Intent intent = new Intent(activity.getBaseContext(),ThreeImageActivity.class);
			intent.putExtra("type", 1);
			activity.startActivity(intent);
			
		} else if (pos == 6) {
			BoxActivity.startBoxTarget(activity, CarColorActivity.class);
		} else if (pos == 7) {
			BoxActivity.startBoxTarget(activity, SanBaoActivity.class);
		}
	}

}
