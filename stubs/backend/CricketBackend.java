/*
 * Small replacement server for the cricket backend and the app store, which cannot be reached
 * here. It answers the calls that the app makes (see the README) from data.json beside this file
 * and serves the placeholder pictures in images/. It listens on 127.0.0.1 port 80, and on port 443
 * over TLS with the key pair that the build makes for appstore.example (target/appstore.p12); the
 * hosts file stubs/hosts points backend.example and appstore.example there.
 * Run it alone: mvn -q compile exec:java -Dexec.mainClass=backend.CricketBackend
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

public class CricketBackend {
	private static final String API = "/cricket_worldcup_backend/index.php/";
	private static final String STORE = "/2014/android/controller/app_store.php";
	private static final File DIR = new File(System.getProperty("backend.dir", "stubs/backend"));
	private static final String KEYSTORE = System.getProperty("backend.keystore", "target/appstore.p12");
	private static final char[] KEYSTORE_PASSWORD = "backend".toCharArray();

	/** Every call answered, as "path" or "path?form", in order; "https " leads those over TLS. */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/** The store clicks recorded by connectServer, as "app_id:click_id". */
	public static final List<String> clicks = Collections.synchronizedList(new ArrayList<String>());

	private static HttpServer server;
	private static HttpsServer secure;
	private static JsonObject data;

	static {
		// Before any TLS context of this JVM is made: no session tickets (see tlsConfigurator).
		System.setProperty("jdk.tls.server.enableSessionTicketExtension", "false");
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("backend: listening on 127.0.0.1:80 and 443");
	}

	/** Starts the server unless it is already running in this JVM or another. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		try (Reader reader = Files.newBufferedReader(new File(DIR, "data.json").toPath(), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		} catch (BindException e) {
			stop();
			return;
		}
		secure.setHttpsConfigurator(tlsConfigurator());
		server.createContext("/", CricketBackend::handle);
		secure.createContext("/", CricketBackend::handle);
		server.start();
		secure.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		if (secure != null) {
			secure.stop(0);
			secure = null;
		}
	}

	/**
	 * TLS for port 443. The app's HTTP client (AndroidAsync 1.2.4) speaks TLS 1.2 at most and
	 * stalls after a resumed (abbreviated) handshake, so the server gives no session tickets and
	 * ends each session after its call.
	 */
	public static HttpsConfigurator tlsConfigurator() throws IOException {
		return new HttpsConfigurator(tls()) {
			@Override
			public void configure(HttpsParameters params) {
				SSLParameters parameters = getSSLContext().getDefaultSSLParameters();
				parameters.setProtocols(new String[] { "TLSv1.2" });
				params.setSSLParameters(parameters);
			}
		};
	}

	/** The key pair that the build makes for appstore.example. */
	private static SSLContext tls() throws IOException {
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, KEYSTORE_PASSWORD);
			KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			factory.init(keys, KEYSTORE_PASSWORD);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(factory.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = readForm(exchange);
		String scheme = "";
		if (exchange instanceof HttpsExchange) {
			// No session is resumed (see tlsConfigurator).
			((HttpsExchange) exchange).getSSLSession().invalidate();
			scheme = "https ";
		}
		requests.add(scheme + (form.isEmpty() ? path : path + "?" + form));
		System.out.println("backend: " + scheme + exchange.getRequestMethod() + " " + path + (form.isEmpty() ? "" : " " + form));
		if (path.contains("/images/")) {
			File image = new File(new File(DIR, "images"), new File(path).getName());
			if (image.isFile()) {
				send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
			} else {
				send(exchange, 404, "text/plain", "No such image".getBytes(StandardCharsets.UTF_8));
			}
			return;
		}
		JsonElement answer = null;
		if (path.equals(STORE)) {
			answer = store(form);
		} else if (path.startsWith(API)) {
			answer = api(path.substring(API.length()), form);
		}
		if (answer == null) {
			send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private static JsonElement api(String call, Map<String, String> form) {
		switch (call) {
		case "api_matches/getFixture":
			return fixtures(form.getOrDefault("team", ""), form.getOrDefault("venue", ""), form.getOrDefault("pool", ""));
		case "api_matches/getResults":
			return results();
		case "api_pointstable/getPointsTable":
			return data.get("points");
		case "api_standings/getStandings":
			return data.get("standings");
		case "api_gallery/getGallery":
			return data.get("gallery");
		default:
			if (call.startsWith("api_matches/getMatchSummary/")) {
				return summary(call.substring("api_matches/getMatchSummary/".length()));
			}
			return null;
		}
	}

	/** The matches that fit every filter given; "" fits any. Pool 1 is A and 2 is B. */
	private static JsonArray fixtures(String team, String venue, String pool) {
		String poolName = pool.equals("1") ? "A" : pool.equals("2") ? "B" : pool;
		JsonArray answer = new JsonArray();
		for (JsonElement element : data.getAsJsonArray("matches")) {
			JsonObject match = element.getAsJsonObject();
			String team1 = match.get("team_1").getAsString();
			String team2 = match.get("team_2").getAsString();
			if ((team.isEmpty() || team.equals(team1) || team.equals(team2))
					&& (venue.isEmpty() || venue.equals(match.get("venue").getAsString()))
					&& (pool.isEmpty() || poolName.equals(team(team1).get("pool").getAsString()))) {
				answer.add(fixture(match));
			}
		}
		return answer;
	}

	private static JsonObject fixture(JsonObject match) {
		JsonObject fixture = new JsonObject();
		fixture.addProperty("id", match.get("id").getAsString());
		fixture.addProperty("date", match.get("date").getAsString());
		fixture.add("team_1", team(match.get("team_1").getAsString()));
		fixture.add("team_2", team(match.get("team_2").getAsString()));
		JsonObject venue = data.getAsJsonObject("venues").getAsJsonObject(match.get("venue").getAsString()).deepCopy();
		venue.addProperty("id", match.get("venue").getAsString());
		fixture.add("venue", venue);
		return fixture;
	}

	private static JsonObject team(String id) {
		return data.getAsJsonObject("teams").getAsJsonObject(id);
	}

	/** The played matches: those that have a result. */
	private static JsonArray results() {
		JsonArray answer = new JsonArray();
		for (JsonElement element : data.getAsJsonArray("matches")) {
			JsonObject match = element.getAsJsonObject();
			if (match.has("result")) {
				JsonObject result = new JsonObject();
				result.addProperty("id", match.get("id").getAsString());
				result.add("team_1", team(match.get("team_1").getAsString()));
				result.add("team_2", team(match.get("team_2").getAsString()));
				result.add("description", match.getAsJsonObject("result").get("description"));
				answer.add(result);
			}
		}
		return answer;
	}

	/** Both innings of a played match, each batting team named; null for any other id. */
	private static JsonObject summary(String id) {
		for (JsonElement element : data.getAsJsonArray("matches")) {
			JsonObject match = element.getAsJsonObject();
			if (match.get("id").getAsString().equals(id) && match.has("result")) {
				JsonObject summary = match.getAsJsonObject("result").deepCopy();
				for (String innings : new String[] { "innings_1", "innings_2" }) {
					JsonObject object = summary.getAsJsonObject(innings);
					object.add("batting_team", team(object.get("batting_team").getAsString()));
				}
				return summary;
			}
		}
		return null;
	}

	private static JsonElement store(Map<String, String> form) {
		String appId = form.getOrDefault("app_id", "");
		switch (form.getOrDefault("action", "")) {
		case "getList":
			JsonElement apps = data.getAsJsonObject("store").get(appId);
			return apps == null ? new JsonArray() : apps;
		case "connectServer":
			clicks.add(appId + ":" + form.get("click_id"));
			JsonObject answer = new JsonObject();
			answer.addProperty("app_id", appId);
			answer.addProperty("click_id", form.get("click_id"));
			answer.addProperty("clicks", clicks.size());
			return answer;
		default:
			return null;
		}
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new TreeMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.getResponseHeaders().set("Cache-Control", "no-store");
		// No connection outlives its answer, so the app never sends on one to a stopped server.
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
