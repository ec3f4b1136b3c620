/*
 * Opens the Frontia social-share panel for one text and one image under the app's name,
 * registering three client ids on the share object before every show.
 */
package com.obdevo.carmanager.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.obdevo.backassist.BackAssistApp;
import com.obdevo.carmanager.R;

/**
 * 百度社会化分享：分享一段文字和一张图片
 */
public class ShareHelper {
	private Activity activity;

	private ShareHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Returns a new helper on every call; nothing is cached.
	 */
	public static ShareHelper getInstance(Activity activity) {
		return new ShareHelper(activity);
	}

	public void share(View parent, String text, Bitmap image, FrontiaSocialShareListener listener) {
		// The share object is fetched and configured again on each call, so the context set just
		// before show is this helper's activity.
		FrontiaSocialShare socialShare = Frontia.getSocialShare();
		socialShare.setContext(activity);
		socialShare.setClientId(BackAssistApp.TYPE_WEIXIN, BackAssistApp.WX_ID);
		// The QQ friend and QQ zone targets are given the same app id constant.
		socialShare.setClientId(BackAssistApp.TYPE_QQFRIEND, BackAssistApp.QQ_APPID);
		socialShare.setClientId(BackAssistApp.TYPE_QQZONE, BackAssistApp.QQ_APPID);
		FrontiaSocialShareContent content = new FrontiaSocialShareContent();
		// The title is always the app name; only the text and the image vary.
		content.setTitle(activity.getString(R.string.app_name));
		content.setContent(text);
		content.setImageData(image);
		// parent anchors the panel, and the outcome is reported to listener.
		socialShare.show(parent, content, FrontiaSocialShare.FrontiaTheme.LIGHT, listener);
	}
}
