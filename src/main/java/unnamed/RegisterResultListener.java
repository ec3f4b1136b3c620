/*
 * Handles the server's answer to a registration. On failure it hides the loading dialog and toasts
 * a message chosen from six known error codes. On success it stores a local user row built from
 * the returned user. It then hands the entered username and password to the login activity through
 * its static INSTANCE, asks it to finish logging in, and closes the register screen.
 */
package unnamed;

import com.obdevo.carmanager.activity.LoginActivity;
import com.obdevo.carmanager.activity.RegisterActivity;
import com.obdevo.carmanager.db.UserDao;
import com.obdevo.userutils.Constants;
import com.obdevo.userutils.ResultListener;
import com.obdevo.userutils.User;

import org.json.JSONObject;

/**
 * Opearte the result
 *
 */
public final class RegisterResultListener implements ResultListener {

    /**
     * Reference of the register activity.
     */
    private RegisterActivity activity;

    /**
     * @param act Register activity.
     */
    public RegisterResultListener(final RegisterActivity act) {
        super();
        this.activity = act;
    }

    @Override
    public void failed(final int errCode) {
        if (RegisterActivity.getLoadingDialog(activity).isShowing()) {
            RegisterActivity.getLoadingDialog(activity)
            .dismiss();
        }
        String msg = null;
        switch (errCode) {
        case Constants.ERR_SERV_UNAVAILABLE:
            msg =  "服务不可用";
            break;
        case Constants.ERR_NOT_EMAIL:
            msg = "邮箱格式不正确";
            break;
        case Constants.ERR_USER_HAS_EXIST:
            msg = "用户已经存在";
            break;
        // The limits of 8 and 20 appear only in the message text and are not checked here.
        case Constants.ERR_PWD_TOO_SHORT:
            msg = "密码不能少于8位";
            break;
        case Constants.ERR_PWD_TOO_LONG:
            msg = "密码不能超过20位";
            break;
        case Constants.ERR_SOCKET_TIMEOUT:
            msg = "网络连接超时";
            break;
        default:
            msg = "发生了未知的错误";
        }
        RegisterActivity.showToast(activity, "注册失败，" + msg);
    }

    @Override
    public void completed(final JSONObject response,
                                          final User user) {
        if (RegisterActivity.getLoadingDialog(activity).isShowing()) {
            RegisterActivity.getLoadingDialog(activity)
            .dismiss();
        }
        // This is the app's domain user that UserDao stores. It is fully qualified because the
        // callback's User type from userutils is also imported.
        com.obdevo.carmanager.domain.User u =
            new com.obdevo.carmanager.domain.User();
        u.setUsername(user.getUserName());
        u.setSnid("");
        u.setTime("1");
        u.setUid(user.getUid());
        (new UserDao(activity)).insert(u);
        RegisterActivity.showToast(activity, "注册成功");
        // INSTANCE is static, so a LoginActivity instance must be set when registration succeeds.
        // Both credentials are assigned before finishLogin is called.
        LoginActivity.INSTANCE.username = RegisterActivity.getUsername(activity);
        LoginActivity.INSTANCE.password = RegisterActivity.getPassword(activity);
        LoginActivity.INSTANCE.finishLogin();
        RegisterActivity.finishActivity(activity);

    }

}
