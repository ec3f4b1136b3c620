/*
 * Opens AddOilActivity in edit mode for a tapped history row and then finishes the history screen.
 * The row's AddOil object goes into the Bundle under the key "addOil", and the operate type goes
 * in as TYPE_EDIT.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.obdevo.carmanager.activity.addoil.AddOilActivity;
import com.obdevo.carmanager.activity.addoil.AddOilHistoryActivity;

public final class AddOilHistoryItemClickListener implements OnItemClickListener {
	private AddOilHistoryActivity activity;
	
	public AddOilHistoryItemClickListener(AddOilHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("addOil", AddOilHistoryActivity.getAddOils(activity).get(position));
		// TYPE_EDIT under OPERATE_TYPE is what marks this launch as editing an existing record.
		bundle.putInt(AddOilActivity.OPERATE_TYPE, AddOilActivity.TYPE_EDIT);
		AddOilHistoryActivity.openActivity(activity,AddOilActivity.class, bundle);
		// The finish comes after the new screen is opened, so the history screen closes once the
		// edit screen is launched.
		AddOilHistoryActivity.doDefaultFinish(activity);

	}
}
