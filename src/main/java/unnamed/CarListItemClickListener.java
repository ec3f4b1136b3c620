/*
 * Opens CarInfoActivity in edit mode for the tapped car: the car at that position is read from the
 * activity's adapter and passed in a bundle as a Serializable next to the operate type.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdevo.carmanager.activity.CarInfoActivity;
import com.obdevo.carmanager.activity.CarListActivity;
import com.obdevo.carmanager.domain.Car;

public final class CarListItemClickListener implements AdapterView.OnItemClickListener {
	private CarListActivity activity;

	public CarListItemClickListener(CarListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The position indexes the activity's car adapter, so that adapter must be the one behind
		// the tapped list.
		Car car = (Car) CarListActivity.getCarAdapter(this.activity).getItem(position);

		Bundle bundle = new Bundle();
		bundle.putInt(CarInfoActivity.OPERATE_TYPE, CarInfoActivity.TYPE_EDIT);
		bundle.putSerializable("car", car);

		CarListActivity.openActivity(this.activity, CarInfoActivity.class, bundle);
	}
}
