package com.baidu.frontia.api;

/**
 * Stand-in for Baidu Frontia (not served by any registry): answers of a social share.
 */
public interface FrontiaSocialShareListener {
	void onSuccess();

	void onFailure(int errCode, String errMessage);

	void onCancel();
}
