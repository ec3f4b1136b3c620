/*
 * Handles a dialog button on the add-fuel screen by cancelling its date dialog, without touching
 * the stored date parts.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.addoil.AddOilActivity;

//选择日期对话框点击时的监听事件
public final class AddOilCancelListener implements android.content.DialogInterface.OnClickListener {

    // 添加燃料记录页面 activity 引用
    private AddOilActivity activity;

    public AddOilCancelListener(AddOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs
        // before it closes.
        AddOilActivity.getDateDialog(activity).cancel();
    }
}
