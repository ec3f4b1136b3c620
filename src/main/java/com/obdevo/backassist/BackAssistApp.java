/*
 * Constants naming the third-party login and sharing platforms, and the app ids registered with
 * those platforms.
 */
package com.obdevo.backassist;

/**
 * 第三方平台（登录、分享）的类型及应用编号
 */
public class BackAssistApp {
	public static final String TYPE_QQZONE = "qqzone";
	public static final String TYPE_SINAWEIBO = "sinaweibo";
	public static final String TYPE_WEIXIN = "weixin";
	public static final String TYPE_QQFRIEND = "qqfriend";

	/** 在微信、QQ平台登记的应用编号（未登记） */
	public static final String WX_ID = "";
	public static final String QQ_APPID = "";
}
