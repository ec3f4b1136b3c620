package com.obdevo.rssutils.http;

import java.io.InputStream;

public class RequestParams
{
	private String url = "127.0.0.1";
	/**
	 * Either a string or a stream can be set as the body; neither is required.
	 */
	private String stringBody;
	private InputStream streamBody;
	private String requestEncoding = "utf-8";
	/**
	 * Charset for decoding the response, such as gbk for the Xcar feed.
	 */
	private String responseEncoding = "utf-8";
	private String userAgent = "Mozilla/5.0 (Windows NT 6.3; WOW64; Trident/7.0; rv:11.0) like Gecko";

	public String getRequestEncoding()
	{
		return requestEncoding;
	}

	public void setRequestEncoding(String encoding)
	{
		this.requestEncoding = encoding;
	}

	public String getResposeEncoding()
	{
		return responseEncoding;
	}

	public void setResposeEncoding(String encoding)
	{
		this.responseEncoding = encoding;
	}

	public String getStringBody()
	{
		return stringBody;
	}

	public void setStringBody(String body)
	{
		this.stringBody = body;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getUserAgent()
	{
		return userAgent;
	}

	public void setUserAgent(String userAgent)
	{
		this.userAgent = userAgent;
	}

	public InputStream getStreamBody()
	{
		return streamBody;
	}

	public void setStreamBody(InputStream streamBody)
	{
		this.streamBody = streamBody;
	}
}
