package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the maker's download server. It serves the files it is given: a request for
 * http://host/path is answered with root/host/path, as plain bytes, or 404. The game's fixed URLs
 * reach it through the http.proxyHost / http.proxyPort settings (useAsProxy), never by editing
 * them.
 */
public class DownloadServer {
	private final HttpServer mServer;

	public DownloadServer(final File root) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				URI uri = exchange.getRequestURI();
				String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
				File file = new File(new File(root, host), uri.getPath()).getCanonicalFile();
				boolean found = file.isFile() && file.getPath().startsWith(root.getCanonicalPath() + File.separator);
				byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
				exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
				exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
	}

	public int start() {
		mServer.start();
		return getPort();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	/** Sends every plain-http request of this process to this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		mServer.stop(0);
	}
}
