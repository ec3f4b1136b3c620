/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils.util.LogUtils): writes to android.util.Log.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void e(String content) {
        // Fixed tag here; xUtils builds each tag from its caller.
        Log.e("xUtils", content);
    }
}
