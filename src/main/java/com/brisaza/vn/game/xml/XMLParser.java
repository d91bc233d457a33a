package com.brisaza.vn.game.xml;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLParser {

	/**
	 * Fetches url over HTTP and returns the response body. Failures are thrown to the caller.
	 */
	public String getXmlFromUrl(String url) throws IOException {
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);
		HttpResponse response = httpclient.execute(httpget);
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	/**
	 * Parses the xml text into a DOM document.
	 */
	public Document getDomElement(String xml) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		InputSource is = new InputSource(new StringReader(xml));
		return db.parse(is);
	}

	/**
	 * Returns the text of the first child element of item named tagName, or "" when there is none.
	 */
	public String getValue(Element item, String tagName) {
		NodeList nodes = item.getElementsByTagName(tagName);
		if (nodes.getLength() == 0) {
			return "";
		}
		return nodes.item(0).getTextContent();
	}
}
