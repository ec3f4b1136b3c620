/*
 * Parses the Xcar forum feed decoded as gbk. initNodeList scans one child of the document element
 * for item nodes, and anysisRss copies each item's title, link, description, category, author and
 * pubDate into an RSS object. An item reaches rssList only when its pubDate child is reached, so
 * items without pubDate are dropped.
 */
package com.obdevo.rssutils.anysis;

import com.obdevo.rssutils.item.RSS;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XcarAnysis extends Anysis
{
	@Override
	protected void initNodeList()
	{
		// Takes the document element's child at index 1 as the container to scan, replacing root
		// for later use.
		root = (Element) root.getChildNodes().item(1);
		NodeList tempnodes = root.getChildNodes();
		int length = tempnodes.getLength();
		nodeList = new ArrayList<Node>();
		for (int ii = 0; ii < length; ii++)
		{
			if (tempnodes.item(ii).getNodeName().equals("item"))
				nodeList.add(tempnodes.item(ii));
		}
	}
	
	@Override
	protected void anysisRss() 
	{
		rssList = new ArrayList<RSS>();
		for (Node node : nodeList)
		{
			RSS rss = new RSS();
			NodeList children = node.getChildNodes();
			int clen = children.getLength();
			for (int ii = 0; ii < clen; ii ++)
			{
				Node childNode = children.item(ii);
				if (childNode.getNodeName().equals("title"))
				{
					rss.setTitle(childNode.getTextContent());
				}
				else if (childNode.getNodeName().equals("link"))
				{
					rss.setUrl(childNode.getTextContent());
				}
				else if (childNode.getNodeName().equals("description"))
				{
					rss.setDescripition(childNode.getTextContent());
				}
				else if (childNode.getNodeName().equals("category"))
				{
					rss.setSource(childNode.getTextContent());
				}
				else if (childNode.getNodeName().equals("author"))
				{
					rss.setAuthor(childNode.getTextContent());
				}
				else if (childNode.getNodeName().equals("pubDate"))
				{
					SimpleDateFormat format = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH);
					// English locale so day and month names in pubDate parse; the Z field reads
					// the numeric zone offset, and the result is stored as epoch milliseconds in a
					// string.
					format.applyPattern("EEE, d MMM yyyy HH:mm:ss Z");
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
					rssList.add(rss);
					break;		// an item is added once its pubDate is read; later children are skipped
				}
			}
		}
	}
	
	/**
	 * Passes gbk so the string is re-encoded with the feed's charset.
	 */
	public XcarAnysis(String xml) 
	{
		super(xml, "gbk");
	}
	
}
