package com.dradelin.xcfhutils.http;

import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;

/**
 * 请求设置类
 */
public class RequestParams {
	/**
	 * 服务器地址 格式:127.0.0.1
	 */
	private String url = "127.0.0.1";
	/**
	 * 请求编码,默认utf-8
	 */
	private String requestEncoding =  "utf-8";
	/**
	 * 响应编码,默认utf-8
	 */
	private String resposeEncoding =  "utf-8";

	/**
	 * 压缩格式，默认JPEG
	 */
	public Bitmap.CompressFormat imgFormat = Bitmap.CompressFormat.JPEG;
	/**
	 * 字符串格式的请求参数
	 */
	private String stringBody;
	/**
	 * 流格式的请求参数
	 */
	private InputStream streamBody;
	/**
	 * 文件参数
	 */
	private File fileParam;
	/**
	 * 用户代理,用来模拟浏览器
	 */
	private String userAgent = "Mozilla/5.0 (Windows NT 6.3; WOW64; Trident/7.0; rv:11.0) like Gecko";
	/**
	 * @return the requestEncoding
	 */
	public String getRequestEncoding() {
		// The getters and setters here do no checking, so null or an unknown encoding name is
		// stored as given and only fails where it is used.
		return requestEncoding;
	}
	/**
	 * @param requestEncoding the requestEncoding to set
	 */
	public void setRequestEncoding(String requestEncoding) {
		// Any charset name is accepted without validation.
		this.requestEncoding = requestEncoding;
	}
	/**
	 * @return the resposeEncoding
	 */
	public String getResposeEncoding() {
		return resposeEncoding;
	}
	/**
	 * @param resposeEncoding the resposeEncoding to set
	 */
	public void setResposeEncoding(String resposeEncoding) {
		this.resposeEncoding = resposeEncoding;
	}
	/**
	 * @return the stringBody
	 */
	public String getStringBody() {
		return stringBody;
	}
	/**
	 * @param stringBody the stringBody to set
	 */
	public void setStringBody(String stringBody) {
		this.stringBody = stringBody;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * @return the userAgent
	 */
	public String getUserAgent() {
		return userAgent;
	}
	/**
	 * @param userAgent the userAgent to set
	 */
	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
	/**
	 * @return the streamBody
	 */
	public InputStream getStreamBody() {
		// The stream is handed back as stored; this class neither reads nor closes it.
		return streamBody;
	}
	/**
	 * @param streamBody the streamBody to set
	 */
	public void setStreamBody(InputStream streamBody) {
		// Ownership of the stream stays with the caller; nothing here closes it.
		this.streamBody = streamBody;
	}
	/**
	 * @return the fileParam
	 */
	public File getFileParam() {
		return fileParam;
	}
	/**
	 * @param fileParam the fileParam to set
	 */
	public void setFileParam(File fileParam) {
		this.fileParam = fileParam;
	}
}
