// Stand-ins for the game's servers (not here), on 127.0.0.1 (stubs/hosts points their names there):
// the reward server over HTTPS (POST /GameData/GameReward.aspx, form idx and gameid: the amount registered for that idx, once, else 0;
// its certificate is made with the JDK's keytool at start and trusted by this JVM's HTTPS connections)
// and the more-games server (the list in stubs/moregames.json, its {img} set to the image type asked for).
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StubServers {
	public static final int REWARD_PORT = 33364;
	public static final int MORE_GAMES_PORT = 33365;

	private static final Map<String, Integer> rewards = new ConcurrentHashMap<>();
	private static HttpsServer rewardServer;
	private static HttpServer moreGamesServer;
	private static SSLContext tls;

	public static void register(String idx, int amount) {
		rewards.put(idx, amount);
	}

	/**
	 * Starting twice does nothing; the TLS context survives stop, so keytool runs at most once per
	 * JVM.
	 */
	public static synchronized void start() throws Exception {
		if (rewardServer != null)
			return;
		if (tls == null)
			tls = tls("reward-server.example");
		rewardServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", REWARD_PORT), 0);
		rewardServer.setHttpsConfigurator(new HttpsConfigurator(tls));
		rewardServer.createContext("/GameData/GameReward.aspx", exchange -> {
			Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// Only a POST carrying gameid takes the amount for idx, and remove makes it pay once,
			// so a second claim answers 0.
			Integer amount = "POST".equals(exchange.getRequestMethod()) && form.containsKey("gameid") ? rewards.remove(form.get("idx")) : null;
			answer(exchange, String.valueOf(amount == null ? 0 : amount));
		});
		rewardServer.start();

		moreGamesServer = HttpServer.create(new InetSocketAddress("127.0.0.1", MORE_GAMES_PORT), 0);
		moreGamesServer.createContext("/MoreGames/List.aspx", exchange -> {
			// With no query the raw query is null, so form gives an empty map and png is used.
			String img = form(exchange.getRequestURI().getRawQuery()).getOrDefault("img", "png");
			answer(exchange, new String(Files.readAllBytes(Paths.get("stubs/moregames.json")), StandardCharsets.UTF_8).replace("{img}", img));
		});
		moreGamesServer.start();
	}

	public static synchronized void stop() {
		if (rewardServer == null)
			return;
		rewardServer.stop(0);
		moreGamesServer.stop(0);
		rewardServer = null;
		moreGamesServer = null;
	}

	private static SSLContext tls(String host) throws Exception {
		Path store = Files.createTempDirectory("stub-servers").resolve("tls.p12");
		char[] password = "stub-servers".toCharArray();
		new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-keystore", store.toString(),
				"-storepass", new String(password), "-keyalg", "RSA", "-dname", "CN=" + host, "-ext", "san=dns:" + host).inheritIO().start().waitFor();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), password);
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keys);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
		return context;
	}

	private static Map<String, String> form(String text) {
		Map<String, String> form = new HashMap<>();
		// Pairs without '=' or with an empty key are dropped, so "idx=7&x&=3" gives only idx=7.
		for (String pair : text == null ? new String[0] : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
