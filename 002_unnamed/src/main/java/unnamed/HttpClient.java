/*
 * Sends one POST whose body goes out as UTF-8 with the action in a SOAPAction header, then
 * flattens the XML reply so that every element, at any depth, becomes a key mapped to its text.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Posts a request body to the remote service and maps the XML reply into a
 * Hashtable, each element's name to its text.
 */
public class HttpClient {

	public static Hashtable post(String uri, String action, String data,
			boolean unused, ClientContext options) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(uri)
				.openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", action);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(data.getBytes(StandardCharsets.UTF_8));
		}

		Hashtable fields = new Hashtable();
		try (InputStream in = connection.getInputStream()) {
			NodeList elements = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(in).getElementsByTagName("*");
			for (int i = 0; i < elements.getLength(); i++) {
				Element element = (Element) elements.item(i);
				// A later element with the same tag overwrites an earlier one, and a parent's text
				// includes its children's text; for the reply
				// <response><status>refused</status></response>, both response and status map to
				// refused.
				fields.put(element.getTagName(), element.getTextContent());
			}
		}
		return fields;
	}
}
