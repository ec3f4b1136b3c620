/*
 * Reports the result of a social share started from settings as a toast: success, failure with the
 * library's error message, or cancel.
 */
package unnamed;

import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.obdevo.carmanager.activity.SettingActivity;

public final class SettingShareListener implements FrontiaSocialShareListener {

    // 设置页面 activity 引用
    private SettingActivity activity;

    public SettingShareListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        SettingActivity.showToast(activity, "分享成功！");
    }

    @Override
    public final void onFailure(int errCode, String errMsg) {
        // Only the message text is shown; errCode is not used.
        SettingActivity.showToast(activity, "分享失败," + errMsg);
    }

    @Override
    public final void onCancel() {
        SettingActivity.showToast(activity, "取消操作");
    }

}
