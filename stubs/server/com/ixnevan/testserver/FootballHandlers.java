// Stand-in for the Football 2014 betting service that the client reaches through the game server's
// path requests (PRX, the path of the pref football_service_url: /services/bongda/services.php):
// tournaments and their matches, the handicap and over/under bets of each open match, the users'
// bets and the results, kept in memory. A result settles the match's bets and pays the winners
// from the bet's rate. It does not rebuild the real service.
package com.ixnevan.testserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FootballHandlers {
	public static final String PATH = "/services/bongda/services.php";

	public static final class Match {
		public final String id, tour, home, away, time;
		public final LocalDate day;
		/** Goals the home side gives (handicap) and the over/under line. */
		public final double handicap, line;
		/** The result; -1 while the match is open for bets. */
		public int homeGoals = -1, awayGoals = -1;

		Match(String id, String tour, String home, String away, LocalDate day, String time, double handicap, double line) {
			this.id = id;
			this.tour = tour;
			this.home = home;
			this.away = away;
			this.day = day;
			this.time = time;
			this.handicap = handicap;
			this.line = line;
		}
	}

	public static final class Bet {
		public final Accounts.User user;
		public final Match match;
		public final String kind, slot;
		public final long money;
		/** Stake times rate is paid on a win. */
		public final double rate;
		/** 0 open, 1 won, 2 lost, 3 void (a draw on the line: the stake comes back). */
		public int state;

		Bet(Accounts.User user, Match match, String kind, String slot, long money, double rate) {
			this.user = user;
			this.match = match;
			this.kind = kind;
			this.slot = slot;
			this.money = money;
			this.rate = rate;
		}
	}

	/** Tournaments: id -> name. */
	public final java.util.Map<String, String> tours = new java.util.LinkedHashMap<String, String>();
	public final List<Match> matches = new ArrayList<Match>();
	public final List<Bet> bets = new ArrayList<Bet>();
	/** Smallest stake of each kind of bet, and the payout rate of an open slot (pays 1:odds, rate 1 + odds). */
	public long minBet = 1000;
	public int odds = 1;
	private final GameServer server;

	private FootballHandlers(GameServer server) {
		this.server = server;
		LocalDate today = LocalDate.now();
		tours.put("1", "Premier League");
		tours.put("2", "Serie A");
		matches.add(new Match("11", "1", "Arsenal", "Chelsea", today.minusDays(1), "20:00", 0.5, 2.5));
		finish("11", 2, 1);
		matches.add(new Match("12", "1", "Liverpool", "Everton", today, "19:00", 0.5, 2.5));
		matches.add(new Match("21", "2", "Milan", "Inter", today, "20:45", 0, 3.5));
		matches.add(new Match("22", "2", "Roma", "Lazio", today.plusDays(2), "18:00", 1.5, 2.5));
	}

	static FootballHandlers register(GameServer server) {
		FootballHandlers h = new FootballHandlers(server);
		server.onPath(PATH, h::service);
		return h;
	}

	/** {act: home | get_cua | bet | history, username, ...} -> data {content: ...}. */
	JSONObject service(Request r) throws Exception {
		JSONObject q = r.object.optJSONObject("query") == null ? new JSONObject() : r.object.getJSONObject("query");
		String act = q.optString("act");
		JSONObject content;
		synchronized (this) {
			if (act.equals("home")) {
				content = home();
			} else if (act.equals("get_cua")) {
				content = kinds(match(q.optString("matchid")));
			} else if (act.equals("bet")) {
				content = bet(server.accounts.find(q.optString("username")), q.optString("matchid"), q.optString("id_cuoc"),
						q.optString("id_cua"), q.optLong("money"));
			} else if (act.equals("history")) {
				content = history(server.accounts.find(q.optString("username")));
			} else {
				content = new JSONObject().put("error", 9).put("msg", "Unknown act " + act);
			}
		}
		return Request.data(new JSONObject().put("content", content));
	}

	public synchronized Match match(String id) {
		for (Match m : matches) {
			if (m.id.equals(id)) {
				return m;
			}
		}
		return null;
	}

	/** The matches by day (yesterday and before, today, later), each day by tournament. */
	private JSONObject home() throws Exception {
		JSONObject content = new JSONObject();
		String[] days = { "HQUA", "HNAY", "SAPTOI" };
		LocalDate today = LocalDate.now();
		for (int d = 0; d < 3; d++) {
			JSONArray groups = new JSONArray();
			for (String tour : tours.keySet()) {
				JSONArray list = new JSONArray();
				for (Match m : matches) {
					if (m.tour.equals(tour) && Integer.signum(m.day.compareTo(today)) == d - 1) {
						boolean open = m.homeGoals < 0;
						list.put(new JSONObject().put("id", m.id).put("time", m.day + " " + m.time).put("home", m.home)
								.put("away", m.away).put("type", open ? -1 : 1).put("state", open ? m.time : "FT")
								.put("home_score", open ? "" : "" + m.homeGoals).put("away_score", open ? "" : "" + m.awayGoals));
					}
				}
				if (list.length() > 0) {
					groups.put(new JSONObject().put("id", tour).put("name", tours.get(tour)).put("matches", list));
				}
			}
			content.put(days[d], groups);
		}
		return content;
	}

	private static String num(double v) {
		return v == Math.rint(v) ? "" + (long) v : "" + v;
	}

	private JSONObject slot(String id, String title, String subtitle, String side) throws Exception {
		return new JSONObject().put("id", id).put("title", title).put("subtitle", subtitle).put("button", "Bet")
				.put("odds", odds).put("rate", "" + (1 + odds)).put("side", side);
	}

	/** An open match's bets: the handicap (both sides, "home line:away line") and over/under the goal line. */
	private JSONObject kinds(Match m) throws Exception {
		JSONObject content = new JSONObject();
		if (m == null || m.homeGoals >= 0) {
			return content;
		}
		String h = num(m.handicap);
		content.put("CUOCCHAP", new JSONObject().put("id", "CUOCCHAP").put("name", "Handicap").put("min", minBet).put("details",
				new JSONArray().put(slot("h", m.home, h + ":" + h, "h")).put(slot("a", m.away, h + ":" + h, "a"))));
		content.put("TAIXIU", new JSONObject().put("id", "TAIXIU").put("name", "Over/Under").put("min", minBet).put("details",
				new JSONArray().put(slot("o", "Over", num(m.line), "h")).put(slot("u", "Under", num(m.line), "a"))));
		return content;
	}

	private static String slotName(Bet b) {
		if (b.kind.equals("TAIXIU")) {
			return (b.slot.equals("o") ? "Over " : "Under ") + num(b.match.line);
		}
		return b.slot.equals("h") ? b.match.home + " -" + num(b.match.handicap) : b.match.away + " +" + num(b.match.handicap);
	}

	private static JSONObject error(int code, String msg) throws Exception {
		return new JSONObject().put("error", code).put("msg", msg);
	}

	/** Places a bet: the stake leaves the user's cash now; content {cash, msg} or {error, msg}. */
	public synchronized JSONObject bet(Accounts.User user, String matchId, String kind, String slot, long money) throws Exception {
		Match m = match(matchId);
		if (user == null) {
			return error(3, "No such account");
		}
		if (m == null || m.homeGoals >= 0) {
			return error(4, "The match is closed for bets");
		}
		if (!(kind.equals("CUOCCHAP") && (slot.equals("h") || slot.equals("a")) || kind.equals("TAIXIU") && (slot.equals("o") || slot.equals("u"))) || odds == 0) {
			return error(5, "This bet is not offered");
		}
		if (money < minBet) {
			return error(6, "The minimum bet is " + minBet);
		}
		synchronized (server.accounts) {
			if (money > user.cash) {
				return error(7, "Not enough chips");
			}
			user.cash -= money;
		}
		Bet bet = new Bet(user, m, kind, slot, money, 1 + odds);
		bets.add(bet);
		return new JSONObject().put("cash", user.cash).put("msg", "Bet " + money + " on " + slotName(bet) + " (" + m.home + " - " + m.away + ")");
	}

	/** Sets a match's result and settles its bets: a winning bet pays stake times rate, a draw on the line refunds. */
	public synchronized void finish(String matchId, int homeGoals, int awayGoals) {
		Match m = match(matchId);
		m.homeGoals = homeGoals;
		m.awayGoals = awayGoals;
		for (Bet b : bets) {
			if (b.match == m && b.state == 0) {
				double margin = b.kind.equals("TAIXIU") ? homeGoals + awayGoals - m.line : homeGoals - awayGoals - m.handicap;
				boolean won = (b.slot.equals("h") || b.slot.equals("o")) ? margin > 0 : margin < 0;
				b.state = margin == 0 ? 3 : won ? 1 : 2;
				synchronized (server.accounts) {
					b.user.cash += b.state == 3 ? b.money : won ? (long) (b.money * b.rate) : 0;
				}
			}
		}
	}

	/** The user's bets (me) and everyone else's (other), newest first: {text, info, status (1 lost)}. */
	private JSONObject history(Accounts.User user) throws Exception {
		if (user == null) {
			return error(3, "No such account");
		}
		JSONArray me = new JSONArray(), other = new JSONArray();
		for (int i = bets.size() - 1; i >= 0; i--) {
			Bet b = bets.get(i);
			String result = b.state == 0 ? "open" : b.state == 1 ? "won " + (long) (b.money * b.rate) : b.state == 2 ? "lost" : "void";
			JSONObject row = new JSONObject().put("text", b.match.home + " - " + b.match.away + ": " + slotName(b))
					.put("info", (b.user == user ? "" : b.user.name + ", ") + b.money + ", " + result).put("status", b.state == 2 ? 1 : 0);
			(b.user == user ? me : other).put(row);
		}
		return new JSONObject().put("me", me).put("other", other);
	}
}
