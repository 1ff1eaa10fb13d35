// Stand-in for the game's server, which can't be had here: a small HTTP server on a loopback port that
// answers the posts of ru.solberen.units.GAMES and XXX0 ("Do" names the call) from what earlier
// posts left in memory: accounts with their DiDs, licence letters and game records, the world tables,
// the statistics and the start-up answers. The game is never freeware here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

	static class Account {
		String nick;
		String[] fields; // EMail, City, Country1, Country2, Sex, DateR, R01, R02, R03, R05, R06
		String pw;
		int dids;
		String[] lics = {"N".repeat(80), "N".repeat(80)};
		Map<String, double[]> games = new HashMap<>(); // game id -> games started, rating, best
	}

	static class Stats {
		int runs, players, likes;
		String lastLike = "";
		int[] wins = new int[4];
	}

	final int price = 50;
	final Map<String, Account> accounts = new LinkedHashMap<>();
	final Map<String, List<String[]>> tables = new HashMap<>(); // game#table -> name, score
	final Map<String, Stats> stats = new HashMap<>();
	private final HttpServer http;

	private GameServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static GameServer start() throws IOException {
		return new GameServer();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange x) throws IOException {
		Map<String, String> q = new HashMap<>();
		for (String kv : new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		String answer;
		synchronized (this) {
			answer = answer(q);
		}
		byte[] body = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		x.sendResponseHeaders(answer == null ? 400 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(body);
		}
	}

	private String answer(Map<String, String> q) {
		String game = q.getOrDefault("Game", "");
		Stats st = stats.computeIfAbsent(game, g -> new Stats());
		List<String[]> table = q.containsKey("Table") ? tables.computeIfAbsent(game + "#" + q.get("Table"), t -> new ArrayList<>()) : null;
		Account ac = accounts.get(q.getOrDefault("Nick", "").toLowerCase());
		boolean auth = ac != null && ac.pw.equals(q.get("Pw"));
		switch (q.getOrDefault("Do", "")) {
			case "LinkWT":
			case "LinkStat":
				return url();
			case "ShowAdv":
				return "1";
			case "Pay":
				return url() + "pay/" + game + "\n" + price;
			case "Demo":
				return q.get("KeyN");
			case "Stat1":
				st.runs += num(q, "Runs");
				st.players += num(q, "Players");
				return "0";
			case "Stat2":
				st.likes += num(q, "Likes");
				st.lastLike = q.get("Name");
				return "0";
			case "Stat3":
				for (int i = 1; i <= 3; i++) st.wins[i] += num(q, "W" + i);
				return "0";
			case "ReadStat":
				return st.runs + "\t" + st.players + "\t" + st.likes + "\t" + st.lastLike + "\t" + st.wins[1] + "\t" + st.wins[2] + "\t" + st.wins[3];
			case "WriteRes": {
				int score = num(q, "Score"), place = 1;
				for (String[] r : table) if (Integer.parseInt(r[1]) > score) place++;
				table.add(new String[] {q.get("Name"), String.valueOf(score)});
				return String.valueOf(place);
			}
			case "Kols":
				return String.valueOf(table.size());
			case "Top10": {
				List<String[]> rows = new ArrayList<>(table);
				rows.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
				StringBuilder s = new StringBuilder();
				for (int i = 0; i < Math.min(10, rows.size()); i++) s.append(i + 1).append('\t').append(rows.get(i)[0]).append('\t').append(rows.get(i)[1]).append('\n');
				return s.toString();
			}
			case "CreateAc": {
				String nick = q.getOrDefault("Nick", "");
				if (nick.isEmpty() || q.getOrDefault("Pw", "").isEmpty()) return "2";
				if (ac != null) return "1";
				Account n = new Account();
				n.nick = nick;
				n.pw = q.get("Pw");
				n.fields = new String[] {q.get("EMail"), q.get("City"), q.get("Country1"), q.get("Country2"), q.get("Sex"),
						q.get("DateR"), q.get("R01"), q.get("R02"), q.get("R03"), q.get("R05"), q.get("R06")};
				accounts.put(nick.toLowerCase(), n);
				return "0";
			}
			case "ReadAc": {
				if (!auth) return "1";
				String[] f = ac.fields;
				return String.join("\t", "0", f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], String.valueOf(ac.dids), f[9], f[10]);
			}
			case "KolAc":
				return String.valueOf(accounts.size());
			case "ReadPlace": {
				int place = 1;
				for (Account a : accounts.values()) if (a.games.containsKey(game) && a.games.get(game)[1] > Double.parseDouble(q.get("Rating"))) place++;
				return String.valueOf(place);
			}
			case "Top10Ac": {
				List<Account> rows = new ArrayList<>();
				for (Account a : accounts.values()) if (a.games.containsKey(game)) rows.add(a);
				rows.sort((a, b) -> Double.compare(b.games.get(game)[1], a.games.get(game)[1]));
				StringBuilder s = new StringBuilder();
				for (int i = 0; i < Math.min(10, rows.size()); i++) {
					Account a = rows.get(i);
					s.append(String.join("\t", a.nick, a.fields[3], a.fields[4], a.fields[1], String.valueOf(a.games.get(game)[1]))).append('\n');
				}
				return s.toString();
			}
		}
		if (!auth) return q.containsKey("Nick") ? "E" : null;
		switch (q.get("Do")) {
			case "ReadLics":
				return ac.lics[num(q, "Part") - 1];
			case "SaveLics":
				if (!q.getOrDefault("Lics", "").matches("[YN]{80}")) return "E";
				ac.lics[num(q, "Part") - 1] = q.get("Lics");
				return "0";
			case "SaveDiDs":
				if (ac.dids + num(q, "Delta") < 0) return "E";
				ac.dids += num(q, "Delta");
				return "0";
			case "ReadDiDs":
				return String.valueOf(ac.dids);
			case "ReadGame": {
				double[] g = ac.games.getOrDefault(game, new double[3]);
				return (int) g[0] + "\t" + g[1] + "\t" + (int) g[2];
			}
			case "SaveGame":
				ac.games.put(game, new double[] {num(q, "Kon"), Double.parseDouble(q.get("Rating")), num(q, "Best")});
				return "0";
		}
		return null;
	}

	private static int num(Map<String, String> q, String key) {
		return Integer.parseInt(q.getOrDefault(key, "0"));
	}
}
