/*
 * Confirm handler for deleting a car: it reads the car at the position captured at long-press
 * time, deletes it from the local DAO by id, and queues an ACT_DELETE task of kind "car" for the
 * app user with ConnTask; then it reports, calls initCar and refreshes the list.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.CarListActivity;
import com.obdevo.carmanager.domain.Car;
import com.obdevo.carmanager.network.ConnTask;

final class DeleteCarListener implements DialogInterface.OnClickListener {
	private CarListLongClickListener owner;
	private int position;

	DeleteCarListener(CarListLongClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The position was fixed at long-press time while the car is read now, so the list must
		// not change in between.
		Car car = (Car) CarListActivity.getCarAdapter(this.owner.activity).getItem(this.position);
		CarListActivity.getCarDao(this.owner.activity).delete(car.getId());
		ConnTask.getInstace(this.owner.activity).addTask(CarListActivity.getCarApp(this.owner.activity).user, "car", ConnTask.ACT_DELETE, car);
		dialog.dismiss();
		CarListActivity.showMessage(this.owner.activity, "删除成功");
		// The local delete runs before initCar and the refresh, so both see the record gone.
		CarListActivity.getCarApp(this.owner.activity).initCar();
		CarListActivity.refreshCarList(this.owner.activity);
	}
}
