/* Stand-in for the weather service (its current-weather API and icon host), which can't be
 * reached here. For tests and the start example only: never part of the app. It serves the
 * cities of stubs/weather/cities.tsv and the icons of stubs/weather/img on 127.0.0.1, and the
 * app reaches it through the JVM's HTTP proxy setting, with the service's address unchanged. */
package weatherstub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {
	static final Path DIR = Paths.get("stubs", "weather");

	/** Starts on a free port of 127.0.0.1 and points the JVM's HTTP proxy at it. */
	public static HttpServer start() throws IOException {
		final List<String[]> cities = new ArrayList<String[]>();
		for (String line : Files.readAllLines(DIR.resolve("cities.tsv"))) {
			if (!line.startsWith("#")) {
				cities.add(line.split("\t"));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = "{\"cod\":\"404\",\"message\":\"city not found\"}".getBytes(StandardCharsets.UTF_8);
			int status = 404;
			Path icon = DIR.resolve("img").resolve(path.substring(path.lastIndexOf('/') + 1));
			if (path.startsWith("/img/w/") && Files.isRegularFile(icon)) {
				status = 200;
				body = Files.readAllBytes(icon);
			} else if (path.equals("/data/2.5/weather")) {
				String[] city = find(cities, query(exchange.getRequestURI().getRawQuery()));
				if (city != null) {
					status = 200;
					body = json(city).getBytes(StandardCharsets.UTF_8);
				}
			}
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		return query;
	}

	/** The city named by q (any case), or the one nearest to lat/lon; null when none. */
	static String[] find(List<String[]> cities, Map<String, String> query) {
		String[] found = null;
		double best = Double.MAX_VALUE;
		for (String[] city : cities) {
			if (query.containsKey("q")) {
				if (city[1].equalsIgnoreCase(query.get("q"))) {
					return city;
				}
			} else if (query.containsKey("lat") && query.containsKey("lon")) {
				double dlat = Double.parseDouble(city[3]) - Double.parseDouble(query.get("lat"));
				double dlon = Double.parseDouble(city[4]) - Double.parseDouble(query.get("lon"));
				if (dlat * dlat + dlon * dlon < best) {
					best = dlat * dlat + dlon * dlon;
					found = city;
				}
			}
		}
		return found;
	}

	static String json(String[] c) {
		return String.format(Locale.ROOT, "{\"coord\":{\"lon\":%5$s,\"lat\":%4$s},"
				+ "\"weather\":[{\"main\":\"%13$s\",\"description\":\"%14$s\",\"icon\":\"%15$s\"}],"
				+ "\"main\":{\"temp\":%10$s,\"pressure\":%9$s,\"humidity\":%8$s,\"temp_min\":%11$s,\"temp_max\":%12$s},"
				+ "\"dt\":%16$s,\"sys\":{\"country\":\"%3$s\",\"sunrise\":%6$s,\"sunset\":%7$s},"
				+ "\"id\":%1$s,\"name\":\"%2$s\",\"cod\":200}", (Object[]) c);
	}
}
