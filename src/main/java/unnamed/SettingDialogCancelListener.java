/*
 * Cancel-button handler that cancels the settings remind dialog without saving anything.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.SettingActivity;

public final class SettingDialogCancelListener implements DialogInterface.OnClickListener {

    // 设置页面 activity 引用
    private SettingActivity activity;

    public SettingDialogCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel() also runs the dialog's cancel listener, if one is set, before it is dismissed.
        SettingActivity.getRemindDialog(activity).cancel();
    }

}
