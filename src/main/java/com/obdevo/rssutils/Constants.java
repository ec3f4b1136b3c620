/*
 * Feed addresses used by RSSUtil: a forum feed read as gbk and a car-news feed read as gb2312.
 */
package com.obdevo.rssutils;

public class Constants 
{
	/**
	 * 汽车哈 rss: http://www.xcar.com.cn/bbs/rss.php
	 */
	public static final String URL_XCAR = "http://www.xcar.com.cn/bbs/rss.php";
	/**
	 * 汽车新闻 rss: http://news.baidu.com/n?cmd=4&class=autonews&tn=rss
	 */
	public static final String URL_BAIDU_CAR_ALL_NEW = "http://news.baidu.com/n?cmd=4&class=autonews&tn=rss";
}
