/*
 * Shows a delete confirmation dialog when an insurance row is long-pressed. Cancel dismisses it
 * through CancelDialogListener, and confirm deletes the row through InsucomDeleteConfirmListener,
 * which reads the activity from this listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.activity.InsucomListActivity;

public final class InsucomListItemLongClickListener implements
		OnItemLongClickListener {
	/**
	 * Package-visible so the confirm listener can reach the list activity through this object.
	 */
	final InsucomListActivity activity;
	
	public InsucomListItemLongClickListener(InsucomListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		final BaseCustomDialog dialog = BaseCustomDialog.getDialog(activity,
				"删除记录", "删除该条记录？", "取消", new CancelDialogListener(this), "确定",
				new InsucomDeleteConfirmListener(this, position));
		dialog.show();
		// Returning true marks the long press as handled.
		return true;
	}
}
