package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Umeng update SDK (not served by any registry). It reaches no update service:
 * every check answers, on the main thread after the call returns (as a network check would),
 * that there is no update.
 */
public class UmengUpdateAgent {
	/** Status of an answer that found no newer version. */
	public static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	/**
	 * Ignored here; in Umeng, true limits checks to Wi-Fi.
	 */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		answer();
	}

	public static void forceUpdate(Context context) {
		answer();
	}

	private static void answer() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(STATUS_NO_UPDATE, new UpdateResponse(false));
				}
			}
		});
	}
}
