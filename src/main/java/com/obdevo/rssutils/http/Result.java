/*
 * Plain holder pairing a response header, a listener and a typed result.
 */
package com.obdevo.rssutils.http;

public class Result<T>
{
	public String responseHeader = null;

	public HttpConnect.ResultListener listener = null;
	
	public T objResult = null;
}
