// Stand-in for the external API that the logged calls go to (that server can't be had here).
// Listens on the loopback port given as its argument, prints each POST's body and answers with it.
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public class ApiReceiver {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			System.out.println("Received " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": " + new String(body));
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}
}
