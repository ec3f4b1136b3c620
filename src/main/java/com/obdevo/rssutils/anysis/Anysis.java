/*
 * Base for the feed parsers: the constructor parses an XML string into a DOM and then calls
 * initNodeList and anysisRss, in that order. A subclass fills nodeList with item nodes in the
 * first hook and builds rssList from them in the second. If parsing throws, both hooks are skipped
 * and getRssList returns null.
 */
package com.obdevo.rssutils.anysis;

import com.obdevo.rssutils.item.RSS;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class Anysis
{
	protected Document docRoot;
	protected Element root;
	public ArrayList<Node> nodeList;
	protected ArrayList<RSS> rssList;
	
	public Anysis(String xml, String encoding) 
	{
		
		DocumentBuilder builder;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try
			{
				// Turns off external entity loading; a parser without these features keeps its
				// defaults.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (ParserConfigurationException e)
			{
				// the platform parser may not support these features
			}
			builder = factory.newDocumentBuilder();
			// The string is encoded back into bytes with the charset the subclass passes.
			docRoot = builder.parse(new ByteArrayInputStream(xml.getBytes(encoding)));
			root = docRoot.getDocumentElement();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		initNodeList();
		anysisRss();
	}
	
	protected abstract void initNodeList();
	
	protected abstract void anysisRss();
	
	public ArrayList<RSS> getRssList()
	{
		return rssList;
	}
}
