/*
 * Reports the outcome of a password reset request made from the login activity. Both callbacks
 * first hide the loading dialog if it is showing. A failure shows a toast made of a fixed prefix
 * plus a message picked by error code. A success shows a confirmation toast and then finishes the
 * activity.
 */
package unnamed;

import com.obdevo.carmanager.activity.LoginActivity;
import com.obdevo.userutils.Constants;
import com.obdevo.userutils.ResultListener;
import com.obdevo.userutils.User;

import org.json.JSONObject;

/**
 * The operation of the result.
 *
 */
public final class PasswordResetResultListener
                                implements ResultListener {

    /**
     * Reference of the login activity.
     */
    private LoginActivity activity;

    /**
     * Constructor walk.
     * @param act reference.
     */
    public PasswordResetResultListener(final LoginActivity act) {
        super();
        this.activity = act;
    }

    @Override
    public void failed(final int errCode) {
        if (LoginActivity.getLoadingDialog(activity).isShowing()) {
            LoginActivity.getLoadingDialog(activity).dismiss();
        }
        String msg = null;
        // Service-unavailable, timeout and unknown-user codes each get their own text. Any other
        // code, including the wrong-password code, falls to the default.
        switch (errCode) {
        case Constants.ERR_SERV_UNAVAILABLE:
            msg =  "服务不可用";
            break;
        case Constants.ERR_SOCKET_TIMEOUT:
            msg = "网络连接超时";
            break;
        case Constants.ERR_USER_NOT_FIND:
            msg = "用户名不存在";
            break;
        default:
            msg = "发生了未知的错误";

        }

        LoginActivity.showToast(activity, "请求失败，" + msg);
    }

    @Override
    public void completed(final JSONObject jsonObject, final User user) {
        if (LoginActivity.getLoadingDialog(activity).isShowing()) {
            LoginActivity.getLoadingDialog(activity).dismiss();
        }
        LoginActivity.showToast(activity, "发送请求成功，请查看邮箱");
        // The toast is shown before the activity finishes.
        LoginActivity.finishActivity(activity);

    }

}
