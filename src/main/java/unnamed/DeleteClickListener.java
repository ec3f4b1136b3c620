/*
 * Confirm action of the delete dialog built by LongParkLongClickListener. It removes the long-park
 * record at the pressed position, both through ConnTask and in the local DAO, then reloads the
 * list.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.parking.LongParkHistoryActivity;
import com.obdevo.carmanager.domain.LongPark;
import com.obdevo.carmanager.network.ConnTask;

final class DeleteClickListener implements DialogInterface.OnClickListener {
    private LongParkLongClickListener parent;
    private int position;

    DeleteClickListener(LongParkLongClickListener longParkLongClickListener,
            int index) {
        this.parent = longParkLongClickListener;
        this.position = index;
    }

    // 删除数据库中对应记录
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The record is looked up by position before reloadData runs, because the position refers
        // to the list as currently shown.
        LongPark lp = LongParkHistoryActivity.getLongParks(this.parent.activity).get(this.position);
        // Queues a "longPark" delete task for the current user, then deletes the local row by the
        // record's id.
        ConnTask.getInstace(this.parent.activity).addTask(LongParkHistoryActivity.getApp(this.parent.activity).user,
                "longPark", ConnTask.ACT_DELETE, lp);
        LongParkHistoryActivity.getLongParkDao(this.parent.activity).delete(lp.getId());
        this.parent.activity.reloadData();
    }
}
