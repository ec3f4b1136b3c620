/*
 * Carries out the delete chosen in the insurance list's confirmation dialog. It takes the Insucom
 * at the captured position from the list adapter, deletes the local row by id and queues a
 * server-side delete through ConnTask. It then closes the dialog, shows a success message and
 * reloads the list.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.InsucomListActivity;
import com.obdevo.carmanager.domain.Insucom;
import com.obdevo.carmanager.network.ConnTask;

final class InsucomDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	private InsucomListItemLongClickListener parent;
	private int position;
	
	InsucomDeleteConfirmListener(InsucomListItemLongClickListener parent, int position) {
		super();
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Read from the adapter at click time, so the captured position must still match what the
		// adapter holds.
		Insucom insurance = InsucomListActivity.getInsucomAdapter(parent.activity).getItem(position);
		InsucomListActivity.getInsucomDao(parent.activity).delete(insurance.getId());
		ConnTask.getInstace(parent.activity).addTask(InsucomListActivity.getApp(parent.activity).user, "insucom", ConnTask.ACT_DELETE, insurance);

		dialog.dismiss();
		InsucomListActivity.showMessage(parent.activity, "删除成功");
		parent.activity.reloadData();
	}
}
