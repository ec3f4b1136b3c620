package com.obdevo.rssutils.anysis;

import com.obdevo.rssutils.item.RSS;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 百度rss解析类
 * <p>title - 标题
 * <br>link - 链接
 * <br>description - 摘要&源  { img & *** ... ...}
 * <br>pubDate - 时间
 * 
 */
public class BaiduAnysis extends Anysis
{
	public BaiduAnysis(String xml) 
	{
		super(xml, "gb2312");
	}

	@Override
	protected void initNodeList() 
	{
		// Looks for the first child named channel; if none exists, tempnodes stays the root's
		// children and items directly under the root are taken.
		NodeList tempnodes = root.getChildNodes();
		int length = tempnodes.getLength();
		for (int ii = 0; ii < length; ii++)
		{
			if (tempnodes.item(ii).getNodeName().equals("channel"))
			{
				tempnodes = tempnodes.item(ii).getChildNodes();
				break;
			}
		}
		int len2 = tempnodes.getLength();
		nodeList = new ArrayList<Node>();
		for (int ii = 0; ii < len2; ii++)
		{
			if (tempnodes.item(ii).getNodeName().equals("item"))
				nodeList.add(tempnodes.item(ii));
		}
	}

	@Override
	protected void anysisRss() 
	{
		// Every item becomes one RSS, even when some fields are missing.
		rssList = new ArrayList<RSS>();
		for (Node node : nodeList)
		{
			RSS rss = new RSS();
			NodeList children = node.getChildNodes();
			int clen = children.getLength();
			for (int ii = 0; ii < clen; ii++)
			{
				Node childNode = children.item(ii);
				String nodeName = childNode.getNodeName();
				if (nodeName.equals("title"))
				{
					rss.setTitle(childNode.getTextContent());
				}
				else if (nodeName.equals("link"))
				{
					rss.setUrl(childNode.getTextContent());
				}
				else if (nodeName.equals("description"))
				{
					String temp = childNode.getTextContent();
					// The lookbehind keeps the text after the first "<br>" up to the end of that
					// line; for "x<br>news text" the description is "news text".
					Pattern pattern = Pattern.compile("(?<=<br>).+");
					Matcher matcher = pattern.matcher(temp);
					if (matcher.find())
					{
						rss.setDescripition(matcher.group());
						// Greedy match runs from "img" to the last quote on the line, then the
						// http match takes the URL up to its closing quote.
						Matcher mat1 = Pattern.compile("img.+\"").matcher(temp);
						if (mat1.find())
						{
							String temp1 = mat1.group();
							Matcher mat2 = Pattern.compile("http[^\"]+").matcher(temp1);
							if (mat2.find())
							{
								rss.setImgUrl(mat2.group());
							}
						}
					}
					else
					{
						// With no "<br>", the whole description is kept and no image URL is set.
						rss.setDescripition(childNode.getTextContent());
					}
				}
				else if (nodeName.equals("pubDate"))
				{
					SimpleDateFormat format = (SimpleDateFormat) DateFormat.getDateInstance();
					// T, the dot and Z are matched as literal text, so the time is read in the
					// device's default zone and stored as epoch milliseconds in a string; a parse
					// failure leaves the time unset but keeps the item.
					format.applyPattern("yyyy-MM-dd"+"'T'"+"HH:mm:ss"+"'.'"+"SSS"+"'Z'");
					try
					{
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(format.parse(childNode.getTextContent()));
						rss.setTime(""+calendar.getTimeInMillis());
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else if (nodeName.equals("source"))
				{
					rss.setSource(childNode.getTextContent());
				}
				else if (nodeName.equals("author"))
				{
					rss.setAuthor(childNode.getTextContent());
				}
			}
			rssList.add(rss);
		}
	}

}
