package com.dradelin.xcfhutils.http;

/**
 * 封装带监听器的请求结果
 *
 * @param <T> 结果对象的类型
 */
public class Result<T> {
	/**
	 * response的header值
	 */
	public String responseHeader = null;
	/**
	 * 结果监听器
	 */
	public HttpConnect.ResultListener listener = null;
	/**
	 * 请求结果对象
	 */
	public T objResult = null;
}
