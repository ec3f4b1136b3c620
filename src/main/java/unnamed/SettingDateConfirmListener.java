/*
 * Handles the confirm button of the settings remind dialog. It saves the dialog's three values to
 * preferences and shows the dialog's text on the settings screen, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.obdevo.carmanager.activity.SettingActivity;

public final class SettingDateConfirmListener implements DialogInterface.OnClickListener {

    // 设置页面 activity 引用
    private SettingActivity activity;

    public SettingDateConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Read once into a local, so all three saved values come from a single call.
        int[] dates = SettingActivity.getRemindDialog(activity).getDateIntArray();

        SharedPreferences.Editor editor = SettingActivity.getPrefs(activity).edit();
        editor.putInt("sr0", dates[0]);
        editor.putInt("sr1", dates[1]);
        editor.putInt("sr2", dates[2]);
        // apply() writes in the background and returns at once, so the screen update below does
        // not wait for the disk.
        editor.apply();

        SettingActivity.getRemindTextView(activity).setText(SettingActivity.getRemindDialog(activity).getShowString());

        SettingActivity.getRemindDialog(activity).dismiss();
    }

}
