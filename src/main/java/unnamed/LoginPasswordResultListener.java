/*
 * Receives the outcome of a password login for a LoginActivity. Both callbacks first hide the
 * activity's loading dialog if it is showing. A failure then turns its error code into a toast,
 * and a success passes the response JSON to the activity to save the login state.
 */
package unnamed;

import com.obdevo.carmanager.activity.LoginActivity;
import com.obdevo.userutils.Constants;
import com.obdevo.userutils.ResultListener;
import com.obdevo.userutils.User;

import org.json.JSONObject;

/**
 * Operate the result.
 *
 */
public final class LoginPasswordResultListener
                                implements ResultListener {

    /**
     * Reference of login activity.
     */
    private LoginActivity activity;

    /**
     * Constructor walk.
     * @param act Login activity.
     */
    public LoginPasswordResultListener(final LoginActivity act) {
        super();
        this.activity = act;
    }

    @Override
    public void failed(final int errCode) {
        if (LoginActivity.getLoadingDialog(activity).isShowing()) {
            LoginActivity.getLoadingDialog(activity).dismiss();
        }
        String msg = null;
        // Three known codes get their own text and any other code takes the default, so msg is
        // always set before the toast is built.
        switch (errCode) {
        case Constants.ERR_SERV_UNAVAILABLE:
            msg =  "服务不可用";
            break;
        case Constants.ERR_SOCKET_TIMEOUT:
            msg = "网络连接超时";
            break;
        case Constants.ERR_PWD_IS_WRONG:
            msg = "用户名或密码错误";
            break;
        default:
            msg = "发生了未知的错误";
        }
        LoginActivity.showToast(activity, "登录失败，" + msg);

    }

    @Override
    public void completed(final JSONObject jsonObject, final User user) {
        if (LoginActivity.getLoadingDialog(activity).isShowing()) {
            LoginActivity.getLoadingDialog(activity).dismiss();
        }
        // The user argument is not read; only the JSON response is saved.
        activity.saveLoginStat(jsonObject);
    }

}
