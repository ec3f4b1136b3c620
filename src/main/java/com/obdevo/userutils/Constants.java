/*
 * Shared codes and endpoints for the user calls. The TYPE_ values tell each request which
 * operation it is, and the ERR_ values are the codes handed to ResultListener.failed. The five
 * URLs are picked once, when the class is first loaded, by reading Logcat.isDebug.
 */
package com.obdevo.userutils;

public class Constants {
	
	/**
	 * Request kinds passed to HttpConnect; they share numbers with the ERR_ codes, so the two sets
	 * must never be compared with each other.
	 */
	public static final int TYPE_REG = 0, TYPE_LOGIN = 1, TYPE_FORGET_PWD = 2, TYPE_FEEDBACK = 3, TYPE_SEND_OL = 4;
	/**
	 * Three of these codes are raised locally by UserUtils before any request is sent: bad email,
	 * password outside 8 to 20 characters, and feedback over 240 characters.
	 */
	public static final int ERR_PWD_IS_WRONG = 0, ERR_USER_NOT_FIND = 1, ERR_USER_HAS_EXIST = 2, ERR_SOCKET_TIMEOUT = 3, ERR_SERV_UNAVAILABLE = 4, ERR_NOT_EMAIL = 5, ERR_PWD_TOO_SHORT = 6, ERR_PWD_TOO_LONG = 7, ERR_CONTENT_TOO_LONG = 8;
	
	public static String URL_USER_REG;
	public static String URL_USER_LOGIN;
	public static String URL_USER_FORGET_PWD;
	public static String URL_USER_FEEDBACK;
	public static String URL_SEND_ONLINE;
	
	static {
		// This runs only once, so setting Logcat.isDebug after Constants has been loaded does not
		// switch the endpoints.
		if(Logcat.isDebug){
			URL_USER_REG = "http://203.0.113.10/XCFHCOM/usermanager/userreg.action";
			URL_USER_LOGIN = "http://203.0.113.10/XCFHCOM/usermanager/userlogin.action";
			URL_USER_FORGET_PWD = "http://203.0.113.10/XCFHCOM/usermanager/tofindpassword.action";
			URL_USER_FEEDBACK = "http://203.0.113.10/XCFHCOM/usermanager/usersug.action";
			URL_SEND_ONLINE = "http://203.0.113.10/XCFHCOM/onlineinfo/online.action";
		}else{
			URL_USER_REG = "https://app.company.example/XCFHCOM/usermanager/userreg.action";
			URL_USER_LOGIN = "https://app.company.example/XCFHCOM/usermanager/userlogin.action";
			URL_USER_FORGET_PWD = "https://app.company.example/XCFHCOM/usermanager/tofindpassword.action";
			URL_USER_FEEDBACK = "https://app.company.example/XCFHCOM/usermanager/usersug.action";
			URL_SEND_ONLINE = "https://app.company.example/XCFHCOM/onlineinfo/online.action";
		}
	}
}
