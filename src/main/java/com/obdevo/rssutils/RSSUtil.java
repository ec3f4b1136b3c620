/*
 * Fetches car-news RSS feeds and hands the parsed items to a caller-supplied listener. The two
 * online methods build RequestParams with a feed URL and a response charset, then give the GET
 * request to the HttpConnect singleton together with a handler that receives this instance and the
 * listener. The offline method reads a saved feed file, parses it with BaiduAnysis on the calling
 * thread, and reports through the same listener.
 */
package com.obdevo.rssutils;

import com.obdevo.rssutils.anysis.BaiduAnysis;
import com.obdevo.rssutils.http.HttpConnect;
import com.obdevo.rssutils.http.HttpConnect.HttpMethod;
import com.obdevo.rssutils.http.RequestParams;
import com.obdevo.rssutils.item.RSS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import unnamed.BaiduRssHandler;
import unnamed.XcarRssHandler;

public class RSSUtil 
{
	/**
	 * Callback for results; in this file every failure is reported as onFailed(-1).
	 */
	public interface RSSAnysisLisenter
	{
		public void onSuccess(ArrayList<RSS> rssList);
		public void onFailed(int code);
	}
	
	/**
	 * The Xcar feed is decoded as gbk; a null listener is allowed and only turns callbacks off.
	 */
	public void getXcarRSS(RSSAnysisLisenter lisenter)
	{
		boolean hasListener = lisenter != null;
		HttpConnect httpConnect = HttpConnect.getInstance();
		RequestParams params = new RequestParams();
		params.setUrl(Constants.URL_XCAR);
		params.setResposeEncoding("gbk");
		httpConnect.request(HttpMethod.GET, params, new XcarRssHandler(this, hasListener, lisenter));
	}
	
	public void getBaiduRSS(RSSAnysisLisenter lisenter)
	{
		boolean hasListener = lisenter != null;
		HttpConnect httpConnect = HttpConnect.getInstance();
		RequestParams params = new RequestParams();
		params.setResposeEncoding("gb2312");
		params.setUrl(Constants.URL_BAIDU_CAR_ALL_NEW);
		httpConnect.request(HttpMethod.GET, params, new BaiduRssHandler(this, hasListener, lisenter));
	}
	
	public void getBaiduRSSOffline(File xmlFile, String encoding, RSSAnysisLisenter lisenter)
	{
		boolean hasListener = lisenter != null;
		// With a listener, a missing or empty file ends here with onFailed(-1).
		if (xmlFile == null || !xmlFile.exists() || xmlFile.length() < 1)
		{
			if (hasListener)
			{
				lisenter.onFailed(-1);
				return;
			}
		}
		// A null encoding falls back to gb2312, the charset BaiduAnysis uses.
		if (encoding == null)
			encoding = "gb2312";
		try
		{
			FileInputStream in = new FileInputStream(xmlFile);
			byte[] bytes = new byte[512];
			ByteArrayOutputStream sb = new ByteArrayOutputStream();
			int len = 0;
			// The whole file is decoded at once, so a multi-byte character may span two chunks.
			while ((len = in.read(bytes)) != -1)
			{
				sb.write(bytes, 0, len);
			}
			in.close();
			// BaiduAnysis turns this string back into gb2312 bytes before parsing it.
			BaiduAnysis anysis = new BaiduAnysis(sb.toString(encoding));
			ArrayList<RSS> rssList = anysis.getRssList();
			if (hasListener)
			{
				// An empty item list counts as failure; if parsing failed, rssList is null and the
				// resulting exception is caught below, also giving onFailed(-1).
				if (rssList.size() > 0)
					lisenter.onSuccess(rssList);
				else
					lisenter.onFailed(-1);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (hasListener)
				lisenter.onFailed(-1);
		}
	}
}
