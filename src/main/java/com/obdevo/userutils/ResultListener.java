package com.obdevo.userutils;

import org.json.JSONObject;

/**
 * 结果回调的接口
 */
public interface ResultListener {
	
	/**
	 * 完成后的回调
	 * @param result 完成后的返回值
	 */
	public void completed(JSONObject result, User user);
	/**
	 * 失败后的回调
	 * @param errCode 失败类型
	 */
	public void failed(int errCode);
}
