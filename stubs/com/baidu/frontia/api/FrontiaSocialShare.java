package com.baidu.frontia.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Baidu Frontia social share (not served by any registry). It reaches no platform,
 * so show answers its listener that the share failed.
 */
public class FrontiaSocialShare {
	/** Error code of a share that no platform could take. */
	public static final int ERROR_NO_PLATFORM = -1;

	public enum FrontiaTheme {
		LIGHT
	}

	public void setContext(Context context) {
	}

	public void setClientId(String type, String clientId) {
	}

	public void show(View parent, FrontiaSocialShareContent content, FrontiaTheme theme,
			FrontiaSocialShareListener listener) {
		if (listener != null) {
			listener.onFailure(ERROR_NO_PLATFORM, "没有可用的分享平台");
		}
	}
}
