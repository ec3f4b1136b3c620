/*
 * A long press on a long-park row shows a delete confirmation. Cancel runs CancelClickListener,
 * and confirm runs DeleteClickListener with the pressed row index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.activity.parking.LongParkHistoryActivity;

public final class LongParkLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Package-visible so DeleteClickListener can reach the activity's list, DAO and reload.
     */
    final LongParkHistoryActivity activity;

    public LongParkLongClickListener(LongParkHistoryActivity longParkHistoryActivity) {
        this.activity = longParkHistoryActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adaptarParent, View v,
            int index, long id) {
        BaseCustomDialog.getDialog(this.activity, "删除记录", "删除该条记录？",
                "取消", new CancelClickListener(this), "确定", new DeleteClickListener(
                        this, index)).show();
        // Returning true consumes the long press, so the item click listener does not also open
        // the record.
        return true;
    }
}
