/*
 * Stand-in for the editor's update server (editor-updates.example), which cannot be reached here.
 * A small HTTP server on this machine that serves the files of one folder, updateinfo.properties
 * among them. It also answers proxied requests, whose request line holds the whole URL, so the
 * editor reaches it unchanged when started with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 * A request is answered with the file of the folder named by the last part of the URL's path.
 *
 * Start:  java stubs/UpdateServer.java PORT FOLDER
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path folder = Path.of(args.length > 1 ? args[1] : ".").toAbsolutePath();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			Path name = Path.of(exchange.getRequestURI().getPath()).getFileName();
			Path file = name == null ? null : folder.resolve(name.toString());
			byte[] body = file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		System.out.println("serving " + folder + " on 127.0.0.1:" + port);
	}
}
