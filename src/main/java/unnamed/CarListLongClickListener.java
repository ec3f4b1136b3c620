/*
 * On a long press in the car list, shows a delete confirmation whose cancel button only closes it
 * and whose confirm button deletes the car at the pressed position through DeleteCarListener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.activity.CarListActivity;

public final class CarListLongClickListener implements AdapterView.OnItemLongClickListener {
	/**
	 * Package-visible so DeleteCarListener can reach the activity through this owner.
	 */
	final CarListActivity activity;

	public CarListLongClickListener(CarListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		BaseCustomDialog dialog = BaseCustomDialog.getDialog(this.activity, "删除记录", "删除该条记录？", "取消", new CarDeleteCancelListener(this), "确定",
			new DeleteCarListener(this, position));
		dialog.show();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
