// Stand-ins for the game's servers (not here), on 127.0.0.1 (stubs/hosts points their names there):
// the reward server (POST /GameData/GameReward.aspx, form idx and gameid: the amount registered for that idx, once, else 0)
// and the more-games server (the list in stubs/moregames.json, its {img} set to the image type asked for).
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServers {
	public static final int REWARD_PORT = 33364;
	public static final int MORE_GAMES_PORT = 33365;

	private static final Map<String, Integer> rewards = new ConcurrentHashMap<>();
	private static HttpServer rewardServer;
	private static HttpServer moreGamesServer;

	public static void register(String idx, int amount) {
		rewards.put(idx, amount);
	}

	public static synchronized void start() throws IOException {
		if (rewardServer != null)
			return;
		rewardServer = HttpServer.create(new InetSocketAddress("127.0.0.1", REWARD_PORT), 0);
		rewardServer.createContext("/GameData/GameReward.aspx", exchange -> {
			Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			Integer amount = "POST".equals(exchange.getRequestMethod()) && form.containsKey("gameid") ? rewards.remove(form.get("idx")) : null;
			answer(exchange, String.valueOf(amount == null ? 0 : amount));
		});
		rewardServer.start();

		moreGamesServer = HttpServer.create(new InetSocketAddress("127.0.0.1", MORE_GAMES_PORT), 0);
		moreGamesServer.createContext("/MoreGames/List.aspx", exchange -> {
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

	private static Map<String, String> form(String text) {
		Map<String, String> form = new HashMap<>();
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
