/*
 * Carries out the delete chosen in the AddOil history confirmation dialog. It looks up the AddOil
 * record at the stored list position, queues a server-side delete through ConnTask, removes the
 * local row by its id, then reloads the history screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.addoil.AddOilHistoryActivity;
import com.obdevo.carmanager.domain.AddOil;
import com.obdevo.carmanager.network.ConnTask;

final class AddOilDeleteConfirmListener implements DialogInterface.OnClickListener {
	private AddOilHistoryItemLongClickListener parent;
	private int position;
	
	AddOilDeleteConfirmListener(AddOilHistoryItemLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The position was captured at long-press time, but the record is looked up only now, so
		// the activity's list must still be in the same order when the button is tapped.
		AddOil addOil = AddOilHistoryActivity.getAddOils(parent.activity).get(position);
		ConnTask.getInstace(parent.activity).addTask(AddOilHistoryActivity.getBaseApplication(parent.activity).user, "addOil", ConnTask.ACT_DELETE, addOil);
		AddOilHistoryActivity.getAddOilDao(parent.activity).delete(addOil.getAddId());
		// The reload comes after the local delete so the refreshed list no longer shows the
		// removed row.
		parent.activity.reloadData();
	}
}
