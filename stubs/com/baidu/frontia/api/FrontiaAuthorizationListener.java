package com.baidu.frontia.api;

import com.baidu.frontia.FrontiaUser;

/**
 * Stand-in for Baidu Frontia (not served by any registry): answers of a social sign-in.
 */
public interface FrontiaAuthorizationListener {

	interface AuthorizationListener {
		void onSuccess(FrontiaUser user);

		void onFailure(int errCode, String errMessage);

		void onCancel();
	}
}
