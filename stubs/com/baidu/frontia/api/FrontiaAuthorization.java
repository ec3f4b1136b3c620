package com.baidu.frontia.api;

import android.app.Activity;
import android.content.Intent;

import com.baidu.frontia.FrontiaUser;

/**
 * Stand-in for Baidu Frontia social sign-in (not served by any registry). It reaches no platform:
 * authorize answers with the platform user that a test or run has given through
 * setPlatformUser, else with a failure.
 */
public class FrontiaAuthorization {
	/** Error code of a sign-in that no platform could answer. */
	public static final int ERROR_NO_PLATFORM = -1;

	private static FrontiaUser platformUser;

	public static void setPlatformUser(FrontiaUser user) {
		platformUser = user;
	}

	public void authorize(Activity activity, String type, FrontiaAuthorizationListener.AuthorizationListener listener) {
		if (platformUser != null) {
			listener.onSuccess(platformUser);
		} else {
			listener.onFailure(ERROR_NO_PLATFORM, "no sign-in platform for " + type);
		}
	}

	/** No platform screen is ever started, so no result belongs to the sign-in. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void clearAllAuthorizationInfos() {
	}
}
