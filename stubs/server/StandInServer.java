package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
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
 * Run: java -cp target/classes server.StandInServer PORT DATA_DIR, then start the app's JVM with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT (and https.proxyHost/Port: the map's licence check
 * is https; the stand-in takes no tunnel, so it ends there).
 * In-process (tests): StandInServer s = StandInServer.start(dataDir) listens on a free port and
 * sets the JVM properties http(s).proxyHost=127.0.0.1 / http(s).proxyPort=its port; s.put("push.json",
 * "[...]") gives it data; s.held("feedback") reads what was sent; s.stop() stops it and clears the
 * properties.
 */
public class StandInServer {
	final File data;
	private final HttpServer http;
	private final ExecutorService threads = Executors.newCachedThreadPool();
	private final Map<String, List<Map<String, Object>>> held = new HashMap<String, List<Map<String, Object>>>();
	private final Accounts accounts = new Accounts(this);
	private final CloudRecords records = new CloudRecords(this);
	private final Content content = new Content(this);

	private StandInServer(int port, File data) throws IOException {
		this.data = data;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(threads);
		http.start();
	}

	public static StandInServer start(File dataDir) throws IOException {
		StandInServer s = new StandInServer(0, dataDir);
		for (String scheme : new String[] {"http", "https"}) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(s.port()));
		}
		return s;
	}

	public static void main(String[] args) throws IOException {
		new StandInServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("stand-in server on 127.0.0.1:" + args[0] + ", data in " + args[1]);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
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
