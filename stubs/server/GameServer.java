// Stand-in for the game's own HTTP servers (games list, IDTV ads, scores, push registration) for local runs and tests.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Port 8088: GET /tvs/ads (games list with l, else the IDTV ads), POST /tvs/adsclick,
 * POST /gcma/reg.jsp, GET /img/NAME (the PNG files beside the data).
 * Port 8089: POST /sc/score.jsp, GET /sc/GetDC?page=N (page N of all scores, best first).
 * Games come from games.txt (Name|image file|Link), ads from ads.txt (refresh seconds, then image file|url).
 */
public class GameServer {
	static final int PAGE_SIZE = 10;

	private final File dir;
	private final List<HttpServer> servers = new ArrayList<HttpServer>();
	// name and score, best first; equal scores keep the order they came in
	private final List<Object[]> scores = new ArrayList<Object[]>();
	private final Map<String, Map<String, String>> registrations = new LinkedHashMap<String, Map<String, String>>();
	private int clicks;

	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 0 ? args[0] : "stubs/server");
		start(dir, 8088, 8089);
		System.out.println("game server stand-in on 8088 and 8089, data in " + dir.getAbsolutePath());
	}

	/** Starts both listeners; dir holds games.txt, ads.txt and the images. */
	public static GameServer start(File dir, int gamePort, int scorePort) throws IOException {
		GameServer s = new GameServer(dir);
		HttpServer game = HttpServer.create(new InetSocketAddress(gamePort), 0);
		s.servers.add(game);
		HttpServer score = HttpServer.create(new InetSocketAddress(scorePort), 0);
		s.servers.add(score);
		game.createContext("/tvs/ads", s.handler("ads"));
		game.createContext("/tvs/adsclick", s.handler("click"));
		game.createContext("/gcma/reg.jsp", s.handler("reg"));
		game.createContext("/img/", s.handler("img"));
		score.createContext("/sc/score.jsp", s.handler("score"));
		score.createContext("/sc/GetDC", s.handler("page"));
		game.start();
		score.start();
		return s;
	}

	private GameServer(File dir) {
		this.dir = dir;
	}

	public void stop() {
		for (HttpServer server : servers) {
			server.stop(0);
		}
	}

	public synchronized int clicks() {
		return clicks;
	}

	/** Registrations by regid, each with the fields posted for it. */
	public synchronized Map<String, Map<String, String>> registrations() {
		return new LinkedHashMap<String, Map<String, String>>(registrations);
	}

	private HttpHandler handler(final String what) {
		return new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				try {
					String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
					System.out.println(ex.getLocalAddress().getPort() + " " + ex.getRequestMethod() + " "
							+ ex.getRequestURI() + (body.isEmpty() ? "" : " " + decode(body)));
					Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
					params.putAll(parse(body));
					synchronized (GameServer.this) {
						serve(what, ex, params);
					}
				} catch (RuntimeException e) {
					System.out.println("  bad request: " + e);
					send(ex, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
				} finally {
					ex.close();
				}
			}
		};
	}

	private void serve(String what, HttpExchange ex, Map<String, String> params) throws IOException {
		if (what.equals("ads")) {
			String self = "http://" + ex.getRequestHeaders().getFirst("Host") + "/img/";
			if (params.containsKey("l")) {
				StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListGame>\n");
				for (String[] game : rows("games.txt", 0)) {
					xml.append("<Game><Name>").append(escape(game[0])).append("</Name><Image>")
							.append(escape(self + game[1])).append("</Image><Link>").append(escape(game[2]))
							.append("</Link></Game>\n");
				}
				text(ex, "text/xml", xml.append("</ListGame>\n").toString());
			} else {
				StringBuilder ads = new StringBuilder(lines("ads.txt").get(0).trim());
				for (String[] ad : rows("ads.txt", 1)) {
					ads.append('#').append(self).append(ad[0]).append('#').append(ad[1]);
				}
				text(ex, "text/plain", ads.toString());
			}
		} else if (what.equals("click")) {
			clicks++;
			System.out.println("  clicks: " + clicks);
			text(ex, "text/plain", "OK");
		} else if (what.equals("reg")) {
			String regid = params.get("regid");
			if ("1".equals(params.get("unreg"))) {
				registrations.remove(regid);
			} else {
				registrations.put(regid, params);
			}
			System.out.println("  registrations: " + registrations.keySet());
			text(ex, "text/plain", "OK");
		} else if (what.equals("img")) {
			File file = new File(dir, new File(ex.getRequestURI().getPath()).getName());
			if (file.isFile()) {
				send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} else if (what.equals("score")) {
			if (!params.containsKey("name")) {
				throw new IllegalArgumentException("no name");
			}
			long score = Long.parseLong(params.get("score").trim());
			int at = 0;
			while (at < scores.size() && (Long) scores.get(at)[1] >= score) {
				at++;
			}
			scores.add(at, new Object[] { params.get("name"), score });
			System.out.println("  stored, rank " + (at + 1) + " of " + scores.size());
			text(ex, "text/plain", "OK");
		} else if (what.equals("page")) {
			int page = Integer.parseInt(params.get("page").trim());
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<scores>\n");
			for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(scores.size(), page * PAGE_SIZE); i++) {
				xml.append("<items><pos>").append(i + 1).append("</pos><name>").append(escape((String) scores.get(i)[0]))
						.append("</name><score>").append(scores.get(i)[1]).append("</score></items>\n");
			}
			text(ex, "text/xml", xml.append("</scores>\n").toString());
		}
	}

	private List<String> lines(String name) throws IOException {
		return Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8);
	}

	// the non-empty lines from index first on, split at '|'
	private List<String[]> rows(String name, int first) throws IOException {
		List<String> lines = lines(name);
		List<String[]> rows = new ArrayList<String[]>();
		for (int i = first; i < lines.size(); i++) {
			if (!lines.get(i).trim().isEmpty()) {
				rows.add(lines.get(i).trim().split("\\|"));
			}
		}
		return rows;
	}

	private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (form == null || form.isEmpty()) {
			return params;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return params;
	}

	private static String decode(String body) throws UnsupportedEncodingException {
		return URLDecoder.decode(body, "UTF-8");
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void text(HttpExchange ex, String type, String body) throws IOException {
		send(ex, 200, type + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
