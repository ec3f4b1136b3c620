/*
 * Opens an activity by class object or by class name, adds optional extras, and plays a
 * slide-from-right transition; both public methods funnel into the private one.
 */
package com.obdevo.carmanager.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obdevo.carmanager.R;

/**
 * 打开新的Activity，并设置切换动画
 */
public class IntentUtil {

	public static void startActivity(Activity activity, Class<?> cls, Bundle bundle) {
		startActivity(activity, new Intent(activity, cls), bundle);
	}

	public static void startActivity(Activity activity, String className, Bundle bundle) {
		// setClassName takes the package from the activity, so className must be the full name of
		// an activity in this app.
		startActivity(activity, new Intent().setClassName(activity, className), bundle);
	}

	private static void startActivity(Activity activity, Intent intent, Bundle bundle) {
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
		// Has to come directly after startActivity, because it applies to the transition that was
		// just started.
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
