/*
 * Handles a login result for a LoginAuthorizationListener, reaching the activity through that
 * owner's activity field. A failure hides the loading dialog, clears all stored authorization info
 * and toasts a message chosen by error code. A success saves the login state from the response.
 */
package unnamed;

import com.obdevo.carmanager.activity.LoginActivity;
import com.obdevo.userutils.Constants;
import com.obdevo.userutils.ResultListener;
import com.obdevo.userutils.User;

import org.json.JSONObject;

/**
 * Handles the login result.
 *
 */
final class LoginResultListener implements ResultListener {

    /**
     * Reference of the listener.
     */
    private LoginAuthorizationListener owner;

    /**
     * Constructor walk.
     * @param owner Creator of this class
     */
    LoginResultListener(final LoginAuthorizationListener owner) {
        this.owner = owner;
    }

    @Override
    public void failed(final int errCode) {
        if (LoginActivity.getLoadingDialog(owner.activity).isShowing()) {
        	LoginActivity.getLoadingDialog(owner.activity).dismiss();
        }
        // This runs for every failure code, not only a wrong password, and before the message is
        // picked.
        LoginActivity.getAuthorization(owner.activity).clearAllAuthorizationInfos();
        String msg = null;
        // Any code outside the three listed ones gets the default message.
        switch (errCode) {
        case Constants.ERR_SERV_UNAVAILABLE:
            msg =  "服务不可用";
            break;
        case Constants.ERR_PWD_IS_WRONG:
            msg = "无法获得登录信息";
            break;
        case Constants.ERR_SOCKET_TIMEOUT:
            msg = "网络连接超时";
            break;
        default:
            msg = "发生了未知的错误";
        }
        LoginActivity.showToast(owner.activity, "登录失败，" + msg);
    }

    @Override
    public void completed(final JSONObject response, final User user) {
        /*
         * User is not used here.
         */
        owner.activity.saveLoginStat(response);
    }

}
