package com.baidu.frontia;

import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaStatistics;

/**
 * Stand-in for Baidu Frontia (sign-in, share and statistics services; not served by any
 * registry): hands out the stand-in services, which reach no server.
 */
public class Frontia {
	private static final FrontiaAuthorization AUTHORIZATION = new FrontiaAuthorization();
	private static final FrontiaSocialShare SOCIAL_SHARE = new FrontiaSocialShare();
	private static final FrontiaStatistics STATISTICS = new FrontiaStatistics();

	public static FrontiaAuthorization getAuthorization() {
		return AUTHORIZATION;
	}

	public static FrontiaSocialShare getSocialShare() {
		return SOCIAL_SHARE;
	}

	public static FrontiaStatistics getStatistics() {
		return STATISTICS;
	}
}
