// Stand-in for the game server's casino tables: Baccarat (BRT), Sicbo (SIO) and Poker 3 cards
// (PKT). Each table runs rounds on a timer while a client sits there: a round start push, bets
// taken from the cash and echoed to the others, then a random deal or dice roll and a payout by
// the table's plain rules, pushed with every player's new cash. The house dealer (cai_baccrat,
// cai_sicbo, cai_maubinh3) holds seat 0. Also the players list (2), the bet history (8), the
// table refresh (BRT 4), reset (BRT 15, SIO/PKT 9), Sicbo's dice history (7) and Baccarat's cut:
// when its shoe runs low, the first player seated cuts the new shoe (push 11, BRT 13, push 13).
// At Poker 3 cards the server's own seats (players without a connection) show their cards at the deal.
// It stands in for the game's server; it does not rebuild it.
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CasinoHandlers {
	/** Seconds of a round's betting, of Poker 3 cards' open phase and of the pause after its result (tests may shorten them). */
	public int betSeconds = 25, openSeconds = 30, pauseSeconds = 20;
	/** Baccarat: the cards of a new shoe, those of a new table's shoe, those under which a new shoe is cut, and the seconds the cutter has. */
	static final int SHOE = 416;
	public int shoeCards = SHOE, cutBelow = 60, cutSeconds = 15;
	public final Random random = new Random();
	/** Rounds by table id: the bets of the round on, each user's results, the outcomes so far. */
	public final Map<String, Round> rounds = new HashMap<String, Round>();
	private final GameServer server;
	private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "CasinoHandlers-clock");
		t.setDaemon(true);
		return t;
	});

	public static final class Round {
		public final LobbyHandlers.Table table;
		public boolean betting;
		/** When the betting ends (System.currentTimeMillis()). */
		public long ends;
		/** player -> cell -> stake of the round on; the last round's, for the history. */
		public final Map<String, Map<String, Long>> bets = new LinkedHashMap<String, Map<String, Long>>();
		/** Outcomes: Sicbo [[d1,d2,d3], label, total], Baccarat [round, 0, zone]; each user's [name, net, result]. */
		public final List<JSONArray> outcomes = new ArrayList<JSONArray>();
		final Map<String, List<JSONArray>> mine = new HashMap<String, List<JSONArray>>();
		public int shoe;
		/** Baccarat: the player asked to cut the new shoe, null when none is. */
		String cutter;
		/** Poker 3 cards: the hands dealt by seat position (0 the dealer's), null while betting; the seats opened. */
		JSONArray[] hands;
		/** Poker 3 cards: the dice of the deal. */
		public JSONArray dice;
		final Map<Integer, Boolean> opened = new HashMap<Integer, Boolean>();

		Round(LobbyHandlers.Table table, int shoe) {
			this.table = table;
			this.shoe = shoe;
		}
	}

	private CasinoHandlers(GameServer server) {
		this.server = server;
	}

	static CasinoHandlers register(GameServer server) {
		CasinoHandlers h = new CasinoHandlers(server);
		server.chain(CommandCodes.slot13, 5, (r, join) -> h.join(r, join));
		for (byte[] code : new byte[][] { CommandCodes.slot32, CommandCodes.slot36, CommandCodes.slot35 }) {
			server.on(code, 1, h::bet);
			server.on(code, 2, h::players);
			server.on(code, 8, h::history);
			server.on(code, code == CommandCodes.slot32 ? 15 : 9, h::reset);
		}
		server.on(CommandCodes.slot32, 4, h::refresh);
		server.on(CommandCodes.slot32, 13, h::cut);
		server.on(CommandCodes.slot36, 7, h::dice);
		server.on(CommandCodes.slot35, 3, h::open);
		server.on(CommandCodes.slot36, 6, r -> Request.ok(new JSONArray()));
		return h;
	}

	static String dealer(String game) {
		return game.equals("BACCARAT") ? "cai_baccrat" : game.equals("SICBO") ? "cai_sicbo" : "cai_maubinh3";
	}

	LobbyHandlers.Table table(String id) {
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = server.lobby.tables.get(id);
			return t != null && t.game.matches("BACCARAT|SICBO|MAUBINH3") ? t : null;
		}
	}

	/** SBI/5 at a casino table: the dealer takes seat 0 first, and the table's rounds start. */
	JSONObject join(Request r, GameServer.Handler before) throws Exception {
		LobbyHandlers.Table t = table(r.arg(0));
		if (t != null && t.seats[0] == null) {
			String name = dealer(t.game);
			Accounts.User house = server.accounts.find(name);
			t.seats[0] = house != null ? house : server.accounts.create(name, server.accounts.randomToken(8), 1000000000L);
		}
		JSONObject reply = before.handle(r);
		if (t != null && reply.has("ok")) {
			synchronized (rounds) {
				if (!rounds.containsKey(t.id)) {
					rounds.put(t.id, new Round(t, shoeCards));
					clock.schedule(() -> start(t), 2, TimeUnit.SECONDS); // once the joined screen listens
				}
			}
		}
		return reply;
	}

	private Round round(LobbyHandlers.Table t) {
		synchronized (rounds) {
			return rounds.get(t.id);
		}
	}

	/** Each seated player's [name, cash]. */
	private static JSONArray cashes(LobbyHandlers.Table t) {
		JSONArray list = new JSONArray();
		for (Accounts.User u : t.seats) {
			if (u != null) {
				list.put(new JSONArray().put(u.name).put(u.cash));
			}
		}
		return list;
	}

	private void pushAll(LobbyHandlers.Table t, int flag, JSONArray body, Accounts.User except) {
		byte[] code = t.game.equals("BACCARAT") ? CommandCodes.slot32 : t.game.equals("SICBO") ? CommandCodes.slot36 : CommandCodes.slot35;
		for (Accounts.User u : t.seats) {
			ClientConnection c = u == null || u == except ? null : server.accounts.connectionOf(u);
			if (c != null) {
				c.push(code, flag, body);
			}
		}
	}

	/** A round starts while a client sits at the table; else the table rests until the next join. */
	void start(LobbyHandlers.Table t) {
		Round round = round(t);
		boolean anyone = false;
		for (Accounts.User u : t.seats) {
			anyone |= u != null && server.accounts.connectionOf(u) != null;
		}
		if (!server.isRunning() || !anyone) {
			synchronized (rounds) {
				rounds.remove(t.id);
			}
			return;
		}
		if (t.game.equals("BACCARAT") && round.shoe < cutBelow) {
			askCut(t, round);
			return;
		}
		synchronized (round) {
			round.bets.clear();
			round.hands = null;
			round.opened.clear();
			round.betting = true;
			t.playing = true;
			round.ends = System.currentTimeMillis() + betSeconds * 1000L;
			pushAll(t, 0, new JSONArray().put(cashes(t)).put(betSeconds).put(dealer(t.game)).put("").put(t.id), null);
		}
		clock.schedule(() -> end(t), betSeconds, TimeUnit.SECONDS);
	}

	/** BRT/SIO/PKT 1 [tableId, cell, amount] -> ok [cell, amount, cell total, more, cash, [[cell, rate, total, own]], notice]. */
	JSONObject bet(Request r) throws Exception {
		LobbyHandlers.Table t = table(r.arg(0));
		Accounts.User u = r.client.user;
		String cell = r.arg(1);
		long amount = r.array.optLong(2);
		Round round = t == null ? null : round(t);
		if (round == null || u == null) {
			return Request.error(11, "No table " + r.arg(0));
		}
		synchronized (round) {
			if (!round.betting) {
				return Request.error(14, "Bets are closed");
			}
			if (amount <= 0 || amount > u.cash || rate(t.game, cell) == 0) {
				return Request.error(15, "Bet refused");
			}
			u.cash -= amount;
			Map<String, Long> own = round.bets.computeIfAbsent(u.name, k -> new LinkedHashMap<String, Long>());
			own.merge(cell, amount, Long::sum);
			long total = total(round, cell);
			pushAll(t, 1, new JSONArray().put(new JSONArray().put(u.name).put(cell).put(amount).put(total).put(u.cash)).put("").put(0), u);
			return Request.ok(new JSONArray().put(cell).put(amount).put(total).put(u.cash > 0).put(u.cash)
					.put(new JSONArray().put(new JSONArray().put(cell).put(rate(t.game, cell)).put(total).put(own.get(cell)))).put(""));
		}
	}

	private static long total(Round round, String cell) {
		long total = 0;
		for (Map<String, Long> own : round.bets.values()) {
			total += own.containsKey(cell) ? own.get(cell) : 0;
		}
		return total;
	}

	/** Reset [tableId] -> ok [cash, [[cell, rate, cell total]...]]; the others get push 9 [player, cash, rows]. */
	JSONObject reset(Request r) throws Exception {
		LobbyHandlers.Table t = table(r.arg(0));
		Accounts.User u = r.client.user;
		Round round = t == null ? null : round(t);
		if (round == null || u == null || !round.betting) {
			return Request.error(14, "Bets are closed");
		}
		synchronized (round) {
			Map<String, Long> own = round.bets.remove(u.name);
			JSONArray rows = new JSONArray();
			for (Map.Entry<String, Long> e : own == null ? new HashMap<String, Long>().entrySet() : own.entrySet()) {
				u.cash += e.getValue();
				rows.put(new JSONArray().put(e.getKey()).put(rate(t.game, e.getKey())).put(total(round, e.getKey())));
			}
			pushAll(t, 9, new JSONArray().put(u.name).put(u.cash).put(rows), u);
			if (t.game.equals("BACCARAT")) {
				sync(t, round);
			}
			return Request.ok(new JSONArray().put(u.cash).put(rows));
		}
	}

	/** Baccarat's table state, pushed (flag 4) to each player: [playing, [[id, cash, seat, name, gift]...], [[zone, rate, total, own]...], 0, notice]. */
	private void sync(LobbyHandlers.Table t, Round round) throws Exception {
		JSONArray seats = new JSONArray();
		for (int i = 0; i < t.seats.length; i++) {
			if (t.seats[i] != null) {
				seats.put(new JSONArray().put(t.seats[i].name).put(t.seats[i].cash).put(i).put(t.seats[i].name).put("{}"));
			}
		}
		for (Accounts.User u : t.seats) {
			ClientConnection c = u == null ? null : server.accounts.connectionOf(u);
			if (c != null) {
				JSONArray zones = zones();
				for (int i = 0; i < zones.length(); i++) {
					String zone = zones.getJSONArray(i).getString(0);
					Long own = round.bets.containsKey(u.name) ? round.bets.get(u.name).get(zone) : null;
					zones.getJSONArray(i).put(2, total(round, zone)).put(3, own == null ? 0 : own);
				}
				c.push(CommandCodes.slot32, 4, new JSONArray().put(round.betting ? 1 : 0).put(seats).put(zones).put(0).put(""));
			}
		}
	}

	/** Baccarat's new shoe: the first player seated (not the house) is asked to cut it (push 11 [player, seconds, least, most]); unanswered, the house cuts. */
	private void askCut(LobbyHandlers.Table t, Round round) {
		String cutter = null;
		for (Accounts.User u : t.seats) {
			cutter = cutter == null && u != null && !u.name.equals(dealer(t.game)) && server.accounts.connectionOf(u) != null ? u.name : cutter;
		}
		synchronized (round) {
			round.cutter = cutter;
			pushAll(t, 11, new JSONArray().put(cutter).put(cutSeconds).put(20).put(SHOE - 20), null);
		}
		clock.schedule(() -> cut(t, round, 20 + random.nextInt(SHOE - 40)), cutSeconds, TimeUnit.SECONDS);
	}

	/** BRT 13 [position, tableId]: the player asked cuts the shoe there -> ok [message]. */
	JSONObject cut(Request r) throws Exception {
		LobbyHandlers.Table t = table(r.arg(1));
		Round round = t == null ? null : round(t);
		if (round == null || r.client.user == null || !r.client.user.name.equals(round.cutter)) {
			return Request.error(14, "It is not yours to cut");
		}
		int position = r.array.optInt(0);
		return cut(t, round, position) ? Request.ok(new JSONArray().put(r.client.user.name + " cut the cards at " + position))
				: Request.error(14, "The cards are cut");
	}

	/** Cuts the new shoe at the position: a card is shown (push 13 [card, position], after the cut's reply) and its value in cards burned; the next round follows. */
	private boolean cut(LobbyHandlers.Table t, Round round, int position) {
		JSONArray card = card();
		synchronized (round) {
			if (round.cutter == null && round.shoe >= cutBelow) {
				return false;
			}
			round.cutter = null;
			round.shoe = SHOE - 1 - Math.min(10, Integer.parseInt(card.optString(0)));
		}
		clock.schedule(() -> {
			synchronized (round) {
				pushAll(t, 13, new JSONArray().put(card).put(position), null);
			}
		}, 500, TimeUnit.MILLISECONDS);
		clock.schedule(() -> start(t), 12, TimeUnit.SECONDS); // the client shows the card and the burn first
		return true;
	}

	/** The zones' rows [zone, rate, total, 0] of a Baccarat table's record. */
	static JSONArray zones() {
		JSONArray rows = new JSONArray();
		for (String zone : new String[] { "NHACON", "NHACAI", "PNHACON", "PNHACAI", "HOA" }) {
			rows.put(new JSONArray().put(zone).put(rate("BACCARAT", zone)).put(0).put(0));
		}
		return rows;
	}

	/** Poker 3 cards' slots [slot, total, own] of a table's record: a jackpot (n-J) and a bet (n-B) on each player position n. */
	static JSONArray slots() {
		JSONArray rows = new JSONArray();
		for (int n = 1; n <= 5; n++) {
			rows.put(new JSONArray().put(n + "-J").put(0).put(0)).put(new JSONArray().put(n + "-B").put(0).put(0));
		}
		return rows;
	}

	/** BRT 4 [tableId] -> ok the table's record, with the zones' totals and the user's stakes of the round on. */
	JSONObject refresh(Request r) throws Exception {
		LobbyHandlers.Table t = table(r.arg(0));
		Round round = t == null ? null : round(t);
		if (round == null) {
			return Request.error(11, "No table " + r.arg(0));
		}
		synchronized (round) {
			JSONArray record = LobbyHandlers.record(t, null), rows = record.getJSONArray(4);
			Map<String, Long> own = r.client.user == null ? null : round.bets.get(r.client.user.name);
			for (int i = 0; i < rows.length(); i++) {
				String zone = rows.getJSONArray(i).getString(0);
				rows.getJSONArray(i).put(2, total(round, zone)).put(3, own != null && own.containsKey(zone) ? own.get(zone) : 0);
			}
			return Request.ok(record.put(5, Math.max(0, (round.ends - System.currentTimeMillis()) / 1000)));
		}
	}

	/** Players [tableId] -> ok [[name, cash, avatar]...]. */
	JSONObject players(Request r) throws Exception {
		LobbyHandlers.Table t = table(r.arg(0));
		JSONArray list = new JSONArray();
		for (Accounts.User u : t == null ? new Accounts.User[0] : t.seats) {
			if (u != null && !u.name.equals(dealer(t.game))) {
				list.put(new JSONArray().put(u.name).put(u.cash).put(""));
			}
		}
		return Request.ok(list);
	}

	/** Bet history [tableId] -> ok the user's rounds here: [[name, net, result]...]. */
	JSONObject history(Request r) throws Exception {
		LobbyHandlers.Table t = table(r.arg(0));
		Round round = t == null ? null : round(t);
		JSONArray list = new JSONArray();
		if (round != null && r.client.user != null) {
			synchronized (round) {
				for (JSONArray row : round.mine.getOrDefault(r.client.user.name, new ArrayList<JSONArray>())) {
					list.put(row);
				}
			}
		}
		return Request.ok(list);
	}

	/** Sicbo 7 [tableId] -> ok [[[[d1,d2,d3], label, total]...]]. */
	JSONObject dice(Request r) throws Exception {
		LobbyHandlers.Table t = table(r.arg(0));
		Round round = t == null ? null : round(t);
		JSONArray list = new JSONArray();
		if (round != null) {
			synchronized (round) {
				for (JSONArray row : round.outcomes) {
					list.put(row);
				}
			}
		}
		return Request.ok(new JSONArray().put(list));
	}

	/** What a cell pays for one staked (0: no such cell). */
	static int rate(String game, String cell) {
		if (game.equals("BACCARAT")) {
			return cell.equals("HOA") ? 8 : cell.startsWith("P") ? 11 : cell.matches("NHACON|NHACAI") ? 1 : 0;
		}
		if (game.equals("SICBO")) {
			int[] totals = { 50, 18, 14, 12, 8, 6, 6, 6, 6, 8, 12, 14, 18, 50 };
			return cell.matches("SMALL|BIG|[1-6]") ? 1 : cell.equals("TRIPLEX") ? 24 : cell.matches("T([4-9]|1[0-7])")
					? totals[Integer.parseInt(cell.substring(1)) - 4] : cell.matches("([1-6])-\\1-\\1") ? 150
					: cell.matches("([1-6])-\\1") ? 8 : cell.matches("[1-6]-[1-6]") ? 5 : 0;
		}
		return 1;
	}

	/** Sicbo: what a cell pays for these dice, stake included (0: it loses). */
	static long sicboPays(String cell, int[] d, long stake) {
		int sum = d[0] + d[1] + d[2];
		boolean triple = d[0] == d[1] && d[1] == d[2];
		int count = 0;
		for (int x : d) {
			count += cell.matches("[1-6]") && x == Integer.parseInt(cell) ? 1 : 0;
		}
		String[] p = cell.split("-");
		boolean won = cell.equals("SMALL") ? !triple && sum <= 10 : cell.equals("BIG") ? !triple && sum >= 11
				: cell.equals("TRIPLEX") ? triple : cell.startsWith("T") ? cell.equals("T" + sum)
				: p.length == 3 ? triple && d[0] == Integer.parseInt(p[0])
				: p.length == 2 ? (p[0].equals(p[1]) ? shows(d, p[0]) >= 2 : shows(d, p[0]) > 0 && shows(d, p[1]) > 0)
				: count > 0;
		return !won ? 0 : stake + stake * rate("SICBO", cell) * Math.max(count, 1);
	}

	private static int shows(int[] d, String face) {
		int n = 0;
		for (int x : d) {
			n += String.valueOf(x).equals(face) ? 1 : 0;
		}
		return n;
	}

	/** Baccarat's points: face cards and tens count 0, the rest their value, modulo 10. */
	static int points(JSONArray cards) {
		int sum = 0;
		for (int i = 0; i < cards.length(); i++) {
			int v = Integer.parseInt(cards.optJSONArray(i).optString(0));
			sum += v <= 9 ? v : 0;
		}
		return sum % 10;
	}

	private JSONArray card() {
		return new JSONArray().put(String.valueOf(1 + random.nextInt(13))).put(random.nextInt(4));
	}

	/** Poker 3 cards: a hand for each of the six positions, dice to pick who gets the first card, pushed (flag 2) with the others' cards hidden and the open phase's seconds. */
	private void deal(LobbyHandlers.Table t, Round round) {
		round.betting = false;
		round.hands = new JSONArray[6];
		for (int i = 0; i < 6; i++) {
			round.hands[i] = new JSONArray().put(card()).put(card()).put(card());
		}
		JSONArray dice = round.dice = new JSONArray().put(1 + random.nextInt(6)).put(1 + random.nextInt(6)).put(1 + random.nextInt(6));
		for (int s = 0; s < t.seats.length; s++) {
			ClientConnection c = t.seats[s] == null ? null : server.accounts.connectionOf(t.seats[s]);
			if (c != null) {
				JSONArray hands = new JSONArray();
				for (int i = 0; i < 6; i++) {
					JSONArray hidden = new JSONArray().put(new JSONArray()).put(new JSONArray()).put(new JSONArray());
					hands.put(new JSONArray().put(i).put(i == s ? round.hands[i] : hidden));
				}
				c.push(CommandCodes.slot35, 2, new JSONArray().put(hands).put(dice).put(openSeconds)); // the open phase's seconds
			}
		}
		for (int s = 1; s < t.seats.length; s++) { // the server's own seats (players without a connection) show their cards at once
			if (t.seats[s] != null && server.accounts.connectionOf(t.seats[s]) == null) {
				round.opened.put(s, true);
				pushAll(t, 3, shown(round, s, false), null);
			}
		}
	}

	/** A position's show: [seat, cards, points, message, false]. */
	private JSONArray shown(Round round, int seat, boolean winner) {
		int points = points(round.hands[seat]);
		return new JSONArray().put(seat).put(round.hands[seat]).put(points).put(points + "").put(winner);
	}

	/** PKT 3 [tableId, c0, c1, c2]: the user opens the cards of the seat held -> ok its show, pushed to the others (flag 3); once every player has opened, the round ends. */
	JSONObject open(Request r) throws Exception {
		LobbyHandlers.Table t = table(r.arg(0));
		Round round = t == null ? null : round(t);
		int seat = -1;
		for (int i = 0; t != null && i < t.seats.length; i++) {
			seat = t.seats[i] == r.client.user && r.client.user != null ? i : seat;
		}
		if (round == null || seat < 0) {
			return Request.error(11, "No seat at " + r.arg(0));
		}
		boolean all = true;
		JSONArray show;
		synchronized (round) {
			if (round.hands == null || round.opened.containsKey(seat)) {
				return Request.error(14, "Nothing to open");
			}
			round.opened.put(seat, true);
			show = shown(round, seat, false);
			pushAll(t, 3, show, r.client.user);
			for (int i = 0; i < t.seats.length; i++) {
				all &= t.seats[i] == null || server.accounts.connectionOf(t.seats[i]) == null || round.opened.containsKey(i);
			}
		}
		if (all) {
			clock.execute(() -> end(t));
		}
		return Request.ok(show);
	}

	/** The round's outcome and payout, pushed (flag 5); the next round follows the pause. */
	void end(LobbyHandlers.Table t) {
		Round round = round(t);
		try {
			synchronized (round) {
				if (t.game.equals("MAUBINH3") && round.hands == null) {
					deal(t, round);
					JSONArray[] dealt = round.hands;
					clock.schedule(() -> {
						if (round.hands == dealt && t.playing) {
							end(t);
						}
					}, openSeconds + 25, TimeUnit.SECONDS); // the client shows the deal for up to 25 s first
					return;
				}
				if (t.game.equals("MAUBINH3") && !t.playing) {
					return; // the open phase ended already
				}
				round.betting = false;
				t.playing = false;
				List<String> winners = new ArrayList<String>();
				Map<String, Map<String, Long>> paid = new LinkedHashMap<String, Map<String, Long>>(); // cell -> player -> paid
				JSONArray first = new JSONArray();
				String label;
				if (t.game.equals("SICBO")) {
					int[] d = { 1 + random.nextInt(6), 1 + random.nextInt(6), 1 + random.nextInt(6) };
					int sum = d[0] + d[1] + d[2];
					label = d[0] == d[1] && d[1] == d[2] ? "TRIPLEX" : sum <= 10 ? "SMALL" : "BIG";
					first.put(d[0]).put(d[1]).put(d[2]);
					round.outcomes.add(new JSONArray().put(first).put(label).put(sum));
					for (Map.Entry<String, Map<String, Long>> own : round.bets.entrySet()) {
						for (Map.Entry<String, Long> b : own.getValue().entrySet()) {
							long pays = sicboPays(b.getKey(), d, b.getValue());
							if (pays > 0) {
								paid.computeIfAbsent(b.getKey(), k -> new LinkedHashMap<String, Long>()).put(own.getKey(), pays);
							}
						}
					}
					winners.add(label);
					if (sum >= 4 && sum <= 17) { // no cell for the triples' totals 3 and 18
						winners.add("T" + sum);
					}
					for (String cell : paid.keySet()) {
						if (!winners.contains(cell)) {
							winners.add(cell);
						}
					}
				} else if (t.game.equals("MAUBINH3")) {
					// a seat's bet (n-B) wins when its hand beats the dealer's, paying 1:1; its jackpot (n-J) when it holds 9 points, paying 8:1
					int house = points(round.hands[0]);
					for (int i = 1; i < 6; i++) {
						int p = points(round.hands[i]);
						if (p == 9) {
							winners.add(i + "-J");
						}
						if (p > house) {
							winners.add(i + "-B");
						}
						first.put(shown(round, i, p > house));
					}
					first.put(shown(round, 0, false));
					label = "" + house;
					round.outcomes.add(new JSONArray().put(round.outcomes.size() + 1).put(0).put(label));
					for (Map.Entry<String, Map<String, Long>> own : round.bets.entrySet()) {
						for (Map.Entry<String, Long> b : own.getValue().entrySet()) {
							if (winners.contains(b.getKey())) {
								paid.computeIfAbsent(b.getKey(), k -> new LinkedHashMap<String, Long>()).put(own.getKey(), b.getValue() * (b.getKey().endsWith("J") ? 9 : 2));
							}
						}
					}
				} else {
					JSONArray banker = new JSONArray().put(card()).put(card()), player = new JSONArray().put(card()).put(card());
					if (points(player) <= 5) {
						player.put(card());
					}
					if (points(banker) <= 5) {
						banker.put(card());
					}
					round.shoe -= banker.length() + player.length();
					int pp = points(player), bp = points(banker);
					label = pp == bp ? "HOA" : pp > bp ? "NHACON" : "NHACAI";
					winners.add(label);
					if (player.optJSONArray(0).optString(0).equals(player.optJSONArray(1).optString(0))) {
						winners.add("PNHACON");
					}
					if (banker.optJSONArray(0).optString(0).equals(banker.optJSONArray(1).optString(0))) {
						winners.add("PNHACAI");
					}
					first.put(banker).put(player);
					round.outcomes.add(new JSONArray().put(round.outcomes.size() + 1).put(0).put(label));
					for (Map.Entry<String, Map<String, Long>> own : round.bets.entrySet()) {
						for (Map.Entry<String, Long> b : own.getValue().entrySet()) {
							boolean push = label.equals("HOA") && b.getKey().matches("NHACON|NHACAI");
							if (winners.contains(b.getKey()) || push) {
								long pays = push ? b.getValue() : b.getValue() * (1 + rate(t.game, b.getKey()));
								paid.computeIfAbsent(b.getKey(), k -> new LinkedHashMap<String, Long>()).put(own.getKey(), pays);
							}
						}
					}
				}
				JSONArray results = new JSONArray();
				Map<String, Long> net = new HashMap<String, Long>();
				for (Map.Entry<String, Map<String, Long>> cell : paid.entrySet()) {
					JSONArray rows = new JSONArray();
					for (Map.Entry<String, Long> p : cell.getValue().entrySet()) {
						rows.put(new JSONArray().put(p.getKey()).put(p.getValue()));
						server.accounts.find(p.getKey()).cash += p.getValue();
						net.merge(p.getKey(), p.getValue(), Long::sum);
					}
					results.put(new JSONArray().put(cell.getKey()).put(rows));
				}
				JSONArray seats = new JSONArray();
				for (int i = 0; i < t.seats.length; i++) {
					Accounts.User u = t.seats[i];
					if (u == null) {
						continue;
					}
					Map<String, Long> own = round.bets.get(u.name);
					Object delta = JSONObject.NULL;
					if (own != null) {
						long staked = 0;
						for (long s : own.values()) {
							staked += s;
						}
						delta = net.getOrDefault(u.name, 0L) - staked;
						round.mine.computeIfAbsent(u.name, k -> new ArrayList<JSONArray>())
								.add(new JSONArray().put(u.name).put(delta).put(label));
					}
					seats.put(new JSONArray().put(u.name).put(delta).put(u.cash).put(i).put(u.name).put("{}"));
				}
				JSONArray body = new JSONArray().put(round.outcomes.size()).put(first).put(new JSONArray(winners)).put(results).put(seats);
				if (t.game.equals("MAUBINH3")) { // [round, shows, [jackpot winners, paid], [bet winners, paid], seats]
					JSONArray[] layers = { new JSONArray(), new JSONArray(), new JSONArray(), new JSONArray() };
					for (String w : winners) {
						layers[w.endsWith("J") ? 0 : 2].put(w);
					}
					for (int i = 0; i < results.length(); i++) {
						layers[results.getJSONArray(i).getString(0).endsWith("J") ? 1 : 3].put(results.get(i));
					}
					body = new JSONArray().put(round.outcomes.size()).put(first).put(new JSONArray().put(layers[0]).put(layers[1]))
							.put(new JSONArray().put(layers[2]).put(layers[3])).put(seats);
				}
				if (t.game.equals("BACCARAT")) {
					JSONArray marks = new JSONArray();
					for (JSONArray o : round.outcomes) {
						marks.put(o.optString(2).equals("NHACON") ? 1 : o.optString(2).equals("NHACAI") ? 5 : 9); // history icons
					}
					body.put(marks).put(round.shoe).put(new JSONArray().put("Player " + points(first.optJSONArray(1))).put("Banker " + points(first.optJSONArray(0))));
				}
				pushAll(t, 5, body, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		clock.schedule(() -> start(t), pauseSeconds, TimeUnit.SECONDS);
	}
}
