/*
 * Handles the result of a Frontia social authorization on the login screen. Success stores the
 * user's name on the activity and starts a social login with the user's platform and id, which
 * reports back to LoginResultListener. Failure shows a toast and prints the error message, and
 * cancel does nothing.
 */
package unnamed;

import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorizationListener;
import com.obdevo.carmanager.activity.LoginActivity;
import com.obdevo.userutils.UserUtils;

public final class LoginAuthorizationListener implements
		FrontiaAuthorizationListener.AuthorizationListener {
	final LoginActivity activity;
	
	public LoginAuthorizationListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(FrontiaUser user) {
		activity.username = user.getName();
		UserUtils.getInstance().socialLogin(user.getPlatform(), user.getId(), new LoginResultListener(this));
	}
	
	@Override
	public void onFailure(int errCode, String errMessage) {
		LoginActivity.showToast(activity, "授权失败");
		System.out.println(errMessage);
	}
	
	@Override
	public void onCancel() {
	}
}
