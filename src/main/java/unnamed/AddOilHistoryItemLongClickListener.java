/*
 * Shows a delete confirmation dialog when an AddOil history row is long-pressed. The cancel button
 * goes to AddOilDeleteCancelListener, and the confirm button goes to AddOilDeleteConfirmListener,
 * which reaches the activity through this listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.activity.addoil.AddOilHistoryActivity;

public final class AddOilHistoryItemLongClickListener implements
		OnItemLongClickListener {
	/**
	 * Package-visible so the confirm listener can read the history activity through this object.
	 */
	final AddOilHistoryActivity activity;
	
	public AddOilHistoryItemLongClickListener(AddOilHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		final BaseCustomDialog dialog = BaseCustomDialog.getDialog(activity, "删除记录", "删除该条记录？", "取消", new AddOilDeleteCancelListener(this), "确定", new AddOilDeleteConfirmListener(this, position));
		dialog.show();
		// Returning true marks the long press as handled.
		return true;
	}
}
