/*
 * Handles a pick in the region dialog's list: the tapped position indexes the activity's region
 * array for the province text, is stored as the region index, and is marked as the dialog's
 * selected item before it closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.carmanager.activity.CarInfoActivity;

public final class CarInfoItemClickListener implements AdapterView.OnItemClickListener {
	private CarInfoActivity activity;

	public CarInfoItemClickListener(CarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CarInfoActivity.getProvinceText(this.activity).setText(
				CarInfoActivity.getRegions(this.activity)[position]);
		// The index is stored first and read back on the next line, so the dialog's selection
		// matches what was just saved.
		CarInfoActivity.setRegionIndex(this.activity, position);
		CarInfoActivity.getRegionDialog(this.activity).setCurrentSelectedItem(
				CarInfoActivity.getRegionIndex(activity));
		CarInfoActivity.getRegionDialog(this.activity).dismiss();
	}
}
