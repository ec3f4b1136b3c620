/*
 * Handles the confirm button of the add-fuel date dialog. It copies the dialog's date array into
 * the activity and shows it as text, then lowers index 1 by one and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.addoil.AddOilActivity;
import com.dradelin.xcfhutils.StringUtil;

/**
 * 选择日期对话框点击时的监听事件
 *
 */
public final class AddOilDateConfirmListener implements android.content.DialogInterface.OnClickListener {

    private AddOilActivity activity;

    public AddOilDateConfirmListener(AddOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AddOilActivity.setDateParts(activity, AddOilActivity.getDateDialog(activity).getDateIntArray());
        // The parts are passed to makeDateString in index order 2, 1, 0.
        AddOilActivity.getDateView(activity).setText(StringUtil.makeDateString(AddOilActivity.getDateParts(activity)[2], AddOilActivity.getDateParts(activity)[1], AddOilActivity.getDateParts(activity)[0]));

        // This runs after the text is built, so the shown text keeps the unlowered value; e.g. 7
        // is shown while 6 is kept.
        AddOilActivity.getDateParts(activity)[1]--;
        AddOilActivity.getDateDialog(activity).dismiss();
    }
}
