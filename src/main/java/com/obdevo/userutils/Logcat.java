/*
 * Thin wrappers over android.util.Log that print only while the public flag isDebug is true. The
 * same flag also decides which server the Constants endpoints point to.
 */
package com.obdevo.userutils;

import android.util.Log;

/**
 * Log工具类
 */
public class Logcat {
	
	public static boolean isDebug = false;
	
	public static String TAG_USER_CONN = "UserUtilsConn",
						TAG_RES_JSON = "ResultJSON",
						TAG_SEND_JSON = "SendJSON";
	
	 public static void i(String tag, String msg){
	        if(isDebug){
	            Log.i(tag, msg);
	        }
	    }
	 
	 public static void e(String tag, String msg){
	        if(isDebug){
	            Log.e(tag, msg);
	        }
	    }
	 
	 public static void d(String tag, String msg){
	        if(isDebug){
	            Log.d(tag, msg);
	        }
	    }
}
