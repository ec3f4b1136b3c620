package com.baidu.frontia.api;

import android.graphics.Bitmap;

/**
 * Stand-in for Baidu Frontia (not served by any registry): what a share would send; keeps nothing.
 */
public class FrontiaSocialShareContent {
	public void setTitle(String title) {
	}

	public void setContent(String content) {
	}

	public void setLinkUrl(String linkUrl) {
	}

	public void setImageData(Bitmap image) {
	}
}
