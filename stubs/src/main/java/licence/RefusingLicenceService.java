package licence;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the remote licence service, a licence server that can't be had
 * here: it listens on loopback, prints each request it gets (action and body)
 * and answers each with an XML refusal. It never grants a licence.
 */
public class RefusingLicenceService {

	static final byte[] REFUSAL = "<response><status>refused</status></response>"
			.getBytes(StandardCharsets.UTF_8);

	public static HttpServer start(int port, PrintStream out) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(
				InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8);
			out.println("action: " + exchange.getRequestHeaders().getFirst("SOAPAction")
					+ " body: " + body);
			exchange.getResponseHeaders().set("Content-Type", "text/xml");
			exchange.sendResponseHeaders(200, REFUSAL.length);
			try (OutputStream reply = exchange.getResponseBody()) {
				reply.write(REFUSAL);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), System.out);
		System.out.println("refusing licence service on http://127.0.0.1:"
				+ server.getAddress().getPort() + "/");
	}
}
