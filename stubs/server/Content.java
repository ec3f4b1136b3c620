package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): stands in for the content services, answering
 * from what the data folder holds (read on each request; data files are UTF-8):
 *   POST http://app.carinfo.example/Mongo_app/city/allMessage {"city":"<name as \\uXXXX text>"}:
 *     city/NAME.json, an object {"weather":{...},"limit":{...},"oilprice":{...}}, answered as
 *     {"result":[{"weather":..},{"limit":..},{"oilprice":..}]} with non-ASCII as \\uXXXX;
 *     {} for a city it holds nothing for.
 *   POST http://app.carmanager.example/Mongo_app/city/push: push.json, an array of
 *     {"time","content","url","auther","type"}, answered as {"push":[...]}.
 *   GET http://203.0.113.10:8080/Mongo_app/city/getpicname: one entry per folder gallery/LIB,
 *     {"lib","display" (gallery/LIB/display.txt, else LIB),"url","img":[its other files]}, in GBK;
 *     each picture is then fetched as GET URL/LIB/IMG.
 *   POST http://192.168.3.211:8080/Mongo_app/city/stations {"location":[lon,lat]}: the stations of
 *     stations.json ([{"name","address","location":[lon,lat],"gastprice":{grade:price}}]) within
 *     10 km, each with "distance" in metres, as {"stations":[...]}.
 *   GET http://restapi.amap.com/v3/place/around?keywords=K&types=T&location=LON,LAT&radius=R&offset=N&page=P:
 *     the parking lots of parking.json ([{"name","address","location":"LON,LAT","adname"}]) whose
 *     name or address holds K, of type T (if given; a lot's "typecode", else 150900, parking),
 *     within R metres, nearest first, page P (from 1) of N per page, each with "distance", as
 *     {"status":"1","count":"<all found>","pois":[...]}.
 *   GET http://www.xcar.com.cn/bbs/rss.php, http://news.baidu.com/n?...: the bytes of rss/HOST.xml.
 */
final class Content {
	private static final String[] CITY_PARTS = {"weather", "limit", "oilprice"};
	private final StandInServer server;

	Content(StandInServer server) {
		this.server = server;
	}

	@SuppressWarnings("unchecked")
	StandInServer.Reply answer(StandInServer.Request r) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		List<Object> found = new ArrayList<Object>();
		try {
			switch (r.path) {
				case "/Mongo_app/city/allMessage":
					String city = Json.unescape((String) Json.object(r.text()).get("city"));
					Map<String, Object> info = (Map<String, Object>) load("city/" + city + ".json", null);
					if (info == null) return StandInServer.json(out, true);
					for (String part : CITY_PARTS) {
						if (info.containsKey(part)) found.add(Collections.singletonMap(part, info.get(part)));
					}
					out.put("result", found);
					return StandInServer.json(out, true);
				case "/Mongo_app/city/push":
					out.put("push", load("push.json", found));
					return StandInServer.json(out, false);
				case "/Mongo_app/city/getpicname":
					File[] libs = new File(server.data, "gallery").listFiles(File::isDirectory);
					for (File lib : libs == null ? new File[0] : libs) {
						Map<String, Object> entry = new LinkedHashMap<String, Object>();
						entry.put("lib", lib.getName());
						File display = new File(lib, "display.txt");
						entry.put("display", display.exists() ? read(display).trim() : lib.getName());
						entry.put("url", "http://" + r.host + "/Mongo_app/city/pic");
						List<String> images = new ArrayList<String>(Arrays.asList(lib.list()));
						images.remove("display.txt");
						Collections.sort(images);
						entry.put("img", images);
						found.add(entry);
					}
					return new StandInServer.Reply(200, "application/json; charset=GBK", Json.write(found, false).getBytes(Charset.forName("GBK")));
				case "/Mongo_app/city/stations":
					List<Object> here = (List<Object>) Json.object(r.text()).get("location");
					for (Object o : (List<Object>) load("stations.json", Collections.emptyList())) {
						Map<String, Object> station = new LinkedHashMap<String, Object>((Map<String, Object>) o);
						List<Object> at = (List<Object>) station.get("location");
						long metres = metres(here.get(0), here.get(1), at.get(0), at.get(1));
						station.put("distance", String.valueOf(metres));
						if (metres <= 10000) found.add(station);
					}
					out.put("stations", found);
					return StandInServer.json(out, false);
				case "/v3/place/around":
					return parking(r.query);
			}
			if (r.path.startsWith("/Mongo_app/city/pic/")) {
				File gallery = new File(server.data, "gallery").getCanonicalFile();
				File picture = new File(gallery, r.path.substring("/Mongo_app/city/pic/".length())).getCanonicalFile();
				if (picture.isFile() && picture.getPath().startsWith(gallery.getPath() + File.separator))
					return new StandInServer.Reply(200, "image/jpeg", Files.readAllBytes(picture.toPath()));
			} else if (r.path.equals("/bbs/rss.php") || r.path.equals("/n")) {
				File feed = new File(server.data, "rss/" + r.host + ".xml");
				if (feed.isFile())
					return new StandInServer.Reply(200, "text/xml", Files.readAllBytes(feed.toPath()));
			}
			return StandInServer.notFound();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private StandInServer.Reply parking(Map<String, String> query) throws IOException {
		String[] here = query.get("location").split(",");
		String keywords = query.containsKey("keywords") ? query.get("keywords") : "";
		String types = query.containsKey("types") ? query.get("types") : "";
		int radius = Integer.parseInt(query.get("radius"));
		int size = Integer.parseInt(query.get("offset"));
		int page = Integer.parseInt(query.get("page"));
		List<Map<String, Object>> lots = new ArrayList<Map<String, Object>>();
		for (Object o : (List<Object>) load("parking.json", Collections.emptyList())) {
			Map<String, Object> lot = new LinkedHashMap<String, Object>((Map<String, Object>) o);
			String[] at = ((String) lot.get("location")).split(",");
			long metres = metres(here[0], here[1], at[0], at[1]);
			lot.put("distance", String.valueOf(metres));
			String text = lot.get("name") + " " + lot.get("address");
			Object type = lot.containsKey("typecode") ? lot.get("typecode") : "150900";
			// The types value is matched whole against one lot's code, unlike AMap, where types
			// can list several codes joined by |.
			if (metres <= radius && text.contains(keywords) && (types.isEmpty() || types.equals(type))) lots.add(lot);
		}
		lots.sort(Comparator.comparingLong(lot -> Long.parseLong((String) lot.get("distance"))));
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("status", "1");
		out.put("count", String.valueOf(lots.size()));
		int from = Math.min(lots.size(), (page - 1) * size);
		out.put("pois", new ArrayList<Object>(lots.subList(from, Math.min(lots.size(), from + size))));
		return StandInServer.json(out, false);
	}

	/** A data file's JSON, or orElse when the data folder has no such file. */
	private Object load(String name, Object orElse) throws IOException {
		File f = new File(server.data, name);
		return f.isFile() ? Json.parse(read(f)) : orElse;
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** Great-circle distance between two points given as longitude, latitude (numbers or text). */
	private static long metres(Object lon1, Object lat1, Object lon2, Object lat2) {
		double a1 = Math.toRadians(Double.parseDouble(String.valueOf(lat1)));
		double a2 = Math.toRadians(Double.parseDouble(String.valueOf(lat2)));
		double dLon = Math.toRadians(Double.parseDouble(String.valueOf(lon2)) - Double.parseDouble(String.valueOf(lon1)));
		double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dLon / 2), 2);
		return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
	}
}
