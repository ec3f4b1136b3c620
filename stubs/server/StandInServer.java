package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for every server the app calls (the hosts and fixed addresses named in
 * carmanager/Constants, userutils/Constants, network/MyCarNet, MessageTxtNet, GalleryNet,
 * rssutils/Constants and the AMap search stand-in), which can't be had here. One JDK HttpServer
 * takes the app's requests in proxy form ("POST http://host/path": the app reaches it through the
 * standard proxy setting http.proxyHost / http.proxyPort) and dispatches on host and path to
 * Accounts (the user service), CloudRecords (the cloud backup of records and photos), Quests
 * (the receiver of netQuest's resent requests) and Content (weather, restriction and oil prices
 * per city, pushed messages, gallery, fuel stations, parking lots, RSS feeds: what the data folder
 * holds; its layout is in Content).
 * What the app sends is kept in memory: held("users" | "feedback" | "online" | "resets" | "photos"
 * | "quest" | a record table such as "car") lists it; a test may add to these lists (an account).
 *
 * https comes as a tunnel through the proxy setting https.proxyHost / https.proxyPort ("CONNECT
 * host:443"): TLS ends here with the stand-in's own certificate (standin.p12, made for the app's own
 * hosts app.example and app.company.example; the map's licence check is refused there), and the
 * request goes on to the same dispatch; held("tls") lists the host and path of each such request.
 *
 * Run: java -cp target/classes server.StandInServer PORT DATA_DIR, then start the app's JVM with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT+1
 * -Djavax.net.ssl.trustStore=stubs/server/standin.p12 -Djavax.net.ssl.trustStorePassword=standin.
 * In-process (tests): StandInServer s = StandInServer.start(dataDir) listens on free ports, sets the
 * JVM properties http(s).proxyHost=127.0.0.1 / http(s).proxyPort=its ports and has https trust its
 * certificate; s.put("push.json", "[...]") gives it data; s.held("feedback") reads what was sent;
 * s.stop() stops it and clears the properties.
 */
public class StandInServer {
	final File data;
	private static final File KEYS = new File("stubs/server/standin.p12");
	private static final char[] KEYS_PASSWORD = "standin".toCharArray();
	private final HttpServer http;
	private final HttpServer tlsBack;
	private final ServerSocket tunnels;
	private final SSLContext tls;
	private final ExecutorService threads = Executors.newCachedThreadPool();
	private final Map<String, List<Map<String, Object>>> held = new HashMap<String, List<Map<String, Object>>>();
	private final Accounts accounts = new Accounts(this);
	private final CloudRecords records = new CloudRecords(this);
	private final Content content = new Content(this);

	private StandInServer(int port, File data) throws IOException {
		this.data = data;
		http = listen(port);
		tlsBack = listen(0);
		try {
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(keyStore(), KEYS_PASSWORD);
			tls = SSLContext.getInstance("TLS");
			tls.init(keys.getKeyManagers(), null, null);
		} catch (java.security.GeneralSecurityException e) {
			throw new IOException(e);
		}
		tunnels = new ServerSocket(port == 0 ? 0 : port + 1, 50, InetAddress.getByName("127.0.0.1"));
		threads.execute(this::acceptTunnels);
	}

	private HttpServer listen(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.setExecutor(threads);
		server.start();
		return server;
	}

	public static StandInServer start(File dataDir) throws IOException {
		StandInServer s = new StandInServer(0, dataDir);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(s.tunnels.getLocalPort()));
		try {
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(keyStore());
			SSLContext appTrust = SSLContext.getInstance("TLS");
			appTrust.init(null, trust.getTrustManagers(), null);
			HttpsURLConnection.setDefaultSSLSocketFactory(appTrust.getSocketFactory());
		} catch (java.security.GeneralSecurityException e) {
			throw new IOException(e);
		}
		return s;
	}

	public static void main(String[] args) throws IOException {
		new StandInServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("stand-in server on 127.0.0.1:" + args[0] + " (https tunnels on " + (Integer.parseInt(args[0]) + 1) + "), data in " + args[1]);
	}

	private static java.security.KeyStore keyStore() throws IOException, java.security.GeneralSecurityException {
		java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYS)) {
			store.load(in, KEYS_PASSWORD);
		}
		return store;
	}

	private void acceptTunnels() {
		while (!tunnels.isClosed()) {
			try {
				Socket client = tunnels.accept();
				threads.execute(() -> relay(client));
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	/** Answers the CONNECT head (up to its empty line), then takes TLS and passes the bytes both ways to tlsBack. */
	private void relay(Socket client) {
		try {
			InputStream in = client.getInputStream();
			int b, lineLength = 0;
			while ((b = in.read()) != -1) {
				if (b == '\n') {
					if (lineLength == 0) break;
					lineLength = 0;
				} else if (b != '\r') {
					lineLength++;
				}
			}
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, "127.0.0.1", client.getPort(), true);
			secure.setUseClientMode(false);
			Socket back = new Socket("127.0.0.1", tlsBack.getAddress().getPort());
			threads.execute(() -> copy(secure, back));
			copy(back, secure);
		} catch (IOException e) {
			close(client);
		}
	}

	private static void copy(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
		} catch (IOException e) {
			// one side closed
		} finally {
			close(from);
			close(to);
		}
	}

	private static void close(java.io.Closeable socket) {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		tlsBack.stop(0);
		close(tunnels);
		threads.shutdownNow();
		for (String scheme : new String[] {"http", "https"}) {
			System.clearProperty(scheme + ".proxyHost");
			System.clearProperty(scheme + ".proxyPort");
		}
	}

	/** Writes a data file (name relative to the data folder). */
	public void put(String name, byte[] bytes) throws IOException {
		File f = new File(data, name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), bytes);
	}

	public void put(String name, String text) throws IOException {
		put(name, text.getBytes(StandardCharsets.UTF_8));
	}

	/** What the app has sent of one kind, in the order it came. */
	public synchronized List<Map<String, Object>> held(String what) {
		List<Map<String, Object>> list = held.get(what);
		if (list == null) held.put(what, list = new ArrayList<Map<String, Object>>());
		return list;
	}

	private void serve(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			Request r = new Request(ex);
			synchronized (this) {
				if (ex.getHttpContext().getServer() == tlsBack) {
					Map<String, Object> secure = new LinkedHashMap<String, Object>();
					secure.put("host", r.host);
					secure.put("path", r.path);
					held("tls").add(secure);
				}
				if (r.path.startsWith("/XCFHCOM/")) reply = accounts.answer(r);
				else if (r.path.startsWith("/My_Car_Info/car_info/")) reply = records.answer(r);
				else if (r.path.startsWith("/netQuest/")) reply = Quests.answer(this, r);
				else reply = content.answer(r);
			}
		} catch (RuntimeException e) {
			reply = new Reply(400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(reply.bytes);
		out.close();
	}

	static String newId() {
		return UUID.randomUUID().toString();
	}

	/** The first row holding each of the given key, value pairs, or null. */
	static Map<String, Object> find(List<Map<String, Object>> rows, Object... keyValues) {
		for (Map<String, Object> row : rows) {
			boolean all = true;
			for (int k = 0; k < keyValues.length; k += 2)
				all &= Objects.equals(row.get((String) keyValues[k]), keyValues[k + 1]);
			if (all) return row;
		}
		return null;
	}

	static Reply json(Object value, boolean ascii) {
		return new Reply(200, "application/json; charset=utf-8", Json.write(value, ascii).getBytes(StandardCharsets.UTF_8));
	}

	static Reply notFound() {
		return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	/** One request: host (with port, if any), path, decoded query parameters, body. */
	static final class Request {
		final String host;
		final String path;
		final Map<String, String> query = new LinkedHashMap<String, String>();
		final byte[] body;

		Request(HttpExchange ex) throws IOException {
			URI uri = ex.getRequestURI();
			host = uri.getAuthority() != null ? uri.getAuthority() : ex.getRequestHeaders().getFirst("Host");
			path = uri.getPath();
			if (uri.getRawQuery() != null) {
				for (String pair : uri.getRawQuery().split("&")) {
					String[] kv = pair.split("=", 2);
					query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
				}
			}
			body = ex.getRequestBody().readAllBytes();
		}

		String text() {
			return new String(body, StandardCharsets.UTF_8);
		}

		/** The last segment of the path. */
		String name() {
			return path.substring(path.lastIndexOf('/') + 1);
		}
	}

	static final class Reply {
		final int status;
		final String type;
		final byte[] bytes;

		Reply(int status, String type, byte[] bytes) {
			this.status = status;
			this.type = type;
			this.bytes = bytes;
		}
	}
}
