/*
 * Handles the result of an update check started from settings. It closes the loading dialog, then
 * shows a toast when the server can't be reached or no newer version exists.
 */
package unnamed;

import com.obdevo.carmanager.activity.SettingActivity;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public final class SettingUpdateListener implements UmengUpdateListener {

    // 设置页面 activity 引用
    private SettingActivity activity;

    public SettingUpdateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Dismissed first, so the loading dialog closes on every result.
        SettingActivity.getLoadingDialog(activity).dismiss();

        if (updateInfo == null) {
            SettingActivity.showToast(activity, "无法连接更新服务器");
        } else {
            // When an update exists, no toast is shown here.
            if (!updateInfo.hasUpdate) {
                SettingActivity.showToast(activity, "当前已是最新版本");
            }
        }
    }

}
