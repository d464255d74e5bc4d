// Stand-in for the game server's Mau binh part (MAUBINH tables, songbai/MauBinhActivity), on top of
// BaiVietHandlers' owner, ready flags and round. A round's start deals 13 cards to each of its
// players from a shuffled deck (the starter's SBI/4 reply [0, message, cards, seats], the others'
// SBI/4 push [1, seconds, message, cards, seats], [0, seats] to a seated player outside the round).
// Each player arranges three rows (front 3, middle 5, back 5): MAU/0 submits them, MAU/4 answers
// with a suggestion (the cards by rank, low to high), MAU/3 [1] takes a submission back to
// rearrange. The server's own seats submit that plain arrangement at once, and an owner of its own
// starts the round when another player gets ready. When all have submitted, or the time is up
// (a player who didn't submit keeps the dealt order), each row is compared by a plain ranking (a
// row that breaks the order front <= middle < back loses every comparison): one bet per row won or
// lost against each other player. The result goes to the table as MAU push 5, then the round ends
// (BaiVietHandlers.over) and the owner is named again (SBI/2). A round that BaiViet ended (fewer than two stayed seated) gets a result
// of the leavers' stakes for those who stayed.
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MauBinhHandlers implements BaiVietHandlers.Game {
	/** Seconds to arrange (the join record's duration). */
	public static final int SECONDS = 60;
	/** Seconds from the deal in which a submission may be taken back to resort (the join record's round, the sort time limit). */
	public static final int SORT_SECONDS = 20;
	static final String[] NAMES = { "High card", "Pair", "Two pairs", "Three of a kind", "Straight", "Flush",
			"Full house", "Four of a kind", "Straight flush" };

	/** A round: each player's dealt cards [value 1..13, suit 0..3] and submitted rows (null until then). */
	public static final class Round {
		final List<Accounts.User> players;
		public final Map<Accounts.User, List<int[]>> dealt = new HashMap<Accounts.User, List<int[]>>();
		public final Map<Accounts.User, List<int[]>> submitted = new HashMap<Accounts.User, List<int[]>>();
		final long deadline = System.currentTimeMillis() + SECONDS * 1000L;

		Round(List<Accounts.User> players) {
			this.players = players;
		}
	}

	/** The deck's shuffle (a test may seed it). */
	public final Random random = new Random();
	/** Each table's current or last round. */
	public final Map<LobbyHandlers.Table, Round> rounds = new HashMap<LobbyHandlers.Table, Round>();
	private final GameServer server;

	private MauBinhHandlers(GameServer server) {
		this.server = server;
	}

	static MauBinhHandlers register(GameServer server) {
		MauBinhHandlers h = new MauBinhHandlers(server);
		server.baiviet.games.put("MAUBINH", h);
		server.on(CommandCodes.slot28, 0, h::submit);
		server.on(CommandCodes.slot28, 4, h::suggest);
		server.on(CommandCodes.slot28, 3, h::rearrange);
		server.chain(CommandCodes.slot13, 3, h::ready);
		return h;
	}

	/** The start's body for u; the round's first call deals. Called under the tables' lock. */
	@Override
	public JSONArray started(LobbyHandlers.Table t, Accounts.User u, boolean starter) throws JSONException {
		Round r = rounds.get(t);
		if (r == null || r.players != t.baiviet.round) {
			r = deal(t);
		}
		JSONArray seats = new JSONArray();
		for (int i = 0; i < t.seats.length; i++) {
			Accounts.User p = t.seats[i];
			if (p != null) {
				seats.put(new JSONArray().put(p.name).put(i).put(p.cash).put(r.players.contains(p) ? 1 : 0));
			}
		}
		JSONArray cards = cards(r.dealt.get(u));
		if (starter) {
			return new JSONArray().put(0).put("").put(cards).put(seats);
		}
		return r.players.contains(u) ? new JSONArray().put(1).put(SECONDS).put("Arrange your cards").put(cards).put(seats)
				: new JSONArray().put(0).put(seats);
	}

	private Round deal(final LobbyHandlers.Table t) {
		final Round r = new Round(t.baiviet.round);
		List<int[]> deck = new ArrayList<int[]>();
		for (int suit = 0; suit < 4; suit++) {
			for (int v = 1; v <= 13; v++) {
				deck.add(new int[] { v, suit });
			}
		}
		Collections.shuffle(deck, random);
		for (int i = 0; i < r.players.size(); i++) {
			Accounts.User u = r.players.get(i);
			r.dealt.put(u, new ArrayList<int[]>(deck.subList(i * 13, i * 13 + 13)));
			if (server.accounts.connectionOf(u) == null) {
				r.submitted.put(u, plain(r.dealt.get(u)));
			}
		}
		rounds.put(t, r);
		Thread watch = new Thread("MauBinh-round-" + t.id) {
			@Override
			public void run() {
				watch(t, r);
			}
		};
		watch.setDaemon(true);
		watch.start();
		return r;
	}

	/** Ends the round when all have submitted or the time is up; a round BaiViet replaced gets the leavers' result. */
	private void watch(LobbyHandlers.Table t, Round r) {
		try {
			while (server.isRunning()) {
				Thread.sleep(50);
				synchronized (server.lobby.tables) {
					if (t.baiviet.round != r.players) {
						if (t.baiviet.round == null) {
							left(t, r);
							owner(t);
						}
						return;
					}
					if (r.submitted.size() == r.players.size() || System.currentTimeMillis() > r.deadline) {
						result(t, r);
						server.baiviet.over(t);
						owner(t);
						return;
					}
				}
			}
		} catch (InterruptedException | JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** SBI/3 (BaiViet's ready); at a table whose owner is the server's own seat, the owner starts just after the reply. */
	JSONObject ready(Request r, GameServer.Handler before) throws Exception {
		final LobbyHandlers.Table t = tableOf(r.client.user);
		Thread start = new Thread("MauBinh-start") {
			@Override
			public void run() {
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					return;
				}
				synchronized (server.lobby.tables) {
					Accounts.User owner = t.baiviet.owner(t);
					if (t.baiviet.round == null && server.accounts.connectionOf(owner) == null) {
						server.baiviet.begin(t, owner);
					}
				}
			}
		};
		if (t != null) {
			start.setDaemon(true);
			start.start();
		}
		return before.handle(r);
	}

	/** MAU/0 [[front 3], [middle 5], [back 5]] -> ok [0, message, [[cards, label] x3]], or [-1, message, dealt]. */
	JSONObject submit(Request req) throws Exception {
		Accounts.User u = req.client.user;
		synchronized (server.lobby.tables) {
			Round r = roundOf(u);
			if (r == null) {
				return Request.error(40, "No round is on");
			}
			List<int[]> rows = new ArrayList<int[]>();
			for (int i = 0; i < 3; i++) {
				JSONArray row = req.array.optJSONArray(i);
				for (int j = 0; row != null && j < row.length(); j++) {
					rows.add(new int[] { row.getJSONArray(j).getInt(0), row.getJSONArray(j).getInt(1) });
				}
			}
			if (rows.size() != 13 || !key(sorted(rows)).equals(key(sorted(r.dealt.get(u))))) {
				return Request.ok(new JSONArray().put(-1).put("Those are not your cards").put(cards(r.dealt.get(u))));
			}
			r.submitted.put(u, rows);
			return Request.ok(new JSONArray().put(0).put("Done: waiting for the others").put(groups(rows)));
		}
	}

	/** MAU/4 -> ok [[1, message, [[cards, label] x3]]]: the plain arrangement of the user's cards. */
	JSONObject suggest(Request req) throws Exception {
		synchronized (server.lobby.tables) {
			Round r = roundOf(req.client.user);
			if (r == null) {
				return Request.error(40, "No round is on");
			}
			List<int[]> rows = plain(r.dealt.get(req.client.user));
			return Request.ok(new JSONArray().put(new JSONArray().put(1).put("Suggested").put(groups(rows))));
		}
	}

	/** MAU/3 [1]: the user arranges again, so a submission is taken back -> ok []. */
	JSONObject rearrange(Request req) throws Exception {
		synchronized (server.lobby.tables) {
			Round r = roundOf(req.client.user);
			if (r != null && req.array.optInt(0) == 1) {
				r.submitted.remove(req.client.user);
			}
		}
		return Request.ok(new JSONArray());
	}

	private LobbyHandlers.Table tableOf(Accounts.User u) {
		for (LobbyHandlers.Table t : server.lobby.tables.values()) {
			if (u != null && t.game.equals("MAUBINH") && Arrays.asList(t.seats).contains(u)) {
				return t;
			}
		}
		return null;
	}

	private Round roundOf(Accounts.User u) {
		LobbyHandlers.Table t = tableOf(u);
		Round r = t == null ? null : rounds.get(t);
		return r != null && r.players == t.baiviet.round && r.players.contains(u) ? r : null;
	}

	/**
	 * The result push (MAU 5) to each seated player: [own rows, [], front rows, middle rows, back rows,
	 * overall rows, [[id, net, fee]..]]; a row [id, +1|-1|0, label, gold, cards]. The client adds
	 * each positive gold to the seat and takes the fee off at the end, so fee = those golds - net.
	 */
	private void result(LobbyHandlers.Table t, Round r) throws JSONException {
		List<Accounts.User> in = new ArrayList<Accounts.User>(r.players);
		in.retainAll(Arrays.asList(t.seats));
		int n = in.size();
		long[][] gold = new long[n][4];
		long[][] score = new long[n][3];
		for (int i = 0; i < n; i++) {
			Accounts.User u = in.get(i);
			List<int[]> rows = r.submitted.containsKey(u) ? r.submitted.get(u) : r.dealt.get(u);
			r.submitted.put(u, rows);
			for (int row = 0; row < 3; row++) {
				score[i][row] = rank(row(rows, row));
			}
			if (score[i][0] > score[i][1] || score[i][1] >= score[i][2]) {
				score[i] = new long[] { -1, -1, -1 };
			}
		}
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				for (int row = 0; row < 3; row++) {
					gold[i][row] += Long.signum(score[i][row] - score[j][row]) * t.bet;
				}
			}
			gold[i][3] = gold[i][0] + gold[i][1] + gold[i][2];
		}
		JSONArray[] stages = { new JSONArray(), new JSONArray(), new JSONArray(), new JSONArray() };
		JSONArray finished = new JSONArray();
		for (int i = 0; i < n; i++) {
			Accounts.User u = in.get(i);
			long shown = 0;
			for (int s = 0; s < 4; s++) {
				JSONArray row = new JSONArray().put(u.name).put(Long.signum(gold[i][s]));
				if (s < 3) {
					row.put(score[i][s] < 0 ? "Foul" : NAMES[(int) (score[i][s] >> 24)]).put(gold[i][s]).put(cards(row(r.submitted.get(u), s)));
				} else {
					row.put(u.name).put(gold[i][s]);
				}
				stages[s].put(row);
				shown += Math.max(0, gold[i][s]);
			}
			long net = Math.max(gold[i][3], -u.cash);
			u.cash += net;
			finished.put(new JSONArray().put(u.name).put(net).put(shown - net));
		}
		for (Accounts.User u : t.seats) {
			ClientConnection client = u == null ? null : server.accounts.connectionOf(u);
			if (client != null) {
				client.push(CommandCodes.slot28, 5, new JSONArray().put(cards(in.contains(u) ? r.submitted.get(u) : null))
						.put(new JSONArray()).put(stages[0]).put(stages[1]).put(stages[2]).put(stages[3]).put(finished));
			}
		}
	}

	/** BaiViet ended the round when players went: those who stayed get the leavers' stakes (as BaiViet paid them). */
	private void left(LobbyHandlers.Table t, Round r) throws JSONException {
		List<Accounts.User> in = new ArrayList<Accounts.User>(r.players);
		in.retainAll(Arrays.asList(t.seats));
		if (in.isEmpty()) {
			return;
		}
		long won = (r.players.size() - in.size()) * t.bet / in.size();
		JSONArray overall = new JSONArray();
		JSONArray finished = new JSONArray();
		for (Accounts.User u : in) {
			overall.put(new JSONArray().put(u.name).put(1).put(u.name).put(won));
			finished.put(new JSONArray().put(u.name).put(won).put(0));
		}
		JSONArray none = new JSONArray();
		for (Accounts.User u : in) {
			ClientConnection client = server.accounts.connectionOf(u);
			if (client != null) {
				client.push(CommandCodes.slot28, 5, new JSONArray().put(cards(r.submitted.containsKey(u) ? r.submitted.get(u) : r.dealt.get(u)))
						.put(none).put(none).put(none).put(none).put(overall).put(finished));
			}
		}
	}

	/**
	 * The reveal clears the seats' owner mark: a status (SBI/2 with the round flag, which only marks
	 * the owner at index 6) names the owner again, who gets the start.
	 */
	private void owner(LobbyHandlers.Table t) {
		Accounts.User owner = t.baiviet.owner(t);
		if (owner == null || t.baiviet.round != null) {
			return;
		}
		JSONArray status = new JSONArray().put(1).put(owner.name).put(owner.cash).put(Arrays.asList(t.seats).indexOf(owner))
				.put(owner.name).put("{}").put(owner.name);
		for (Accounts.User u : t.seats) {
			ClientConnection client = u == null ? null : server.accounts.connectionOf(u);
			if (client != null) {
				client.push(CommandCodes.slot13, 2, status);
			}
		}
	}

	/** The plain arrangement: by rank, the lowest three in front, the next five in the middle, the top five at the back. */
	static List<int[]> plain(List<int[]> cards) {
		return sorted(cards);
	}

	private static List<int[]> sorted(List<int[]> cards) {
		List<int[]> s = new ArrayList<int[]>(cards);
		Collections.sort(s, (a, b) -> a[0] == b[0] ? a[1] - b[1] : high(a[0]) - high(b[0]));
		return s;
	}

	private static int high(int v) {
		return v == 1 ? 14 : v;
	}

	private static List<int[]> row(List<int[]> rows, int row) {
		return row == 0 ? rows.subList(0, 3) : row == 1 ? rows.subList(3, 8) : rows.subList(8, 13);
	}

	/**
	 * A row's plain rank: its category (the NAMES index) in the bits from 24, then its values
	 * (ace high) by how often they come and how high, four bits each.
	 */
	static long rank(List<int[]> row) {
		int[] count = new int[15];
		boolean flush = true;
		for (int[] c : row) {
			count[high(c[0])]++;
			flush &= c[1] == row.get(0)[1];
		}
		List<Integer> values = new ArrayList<Integer>();
		for (int v = 14; v >= 2; v--) {
			if (count[v] > 0) {
				values.add(v);
			}
		}
		Collections.sort(values, (a, b) -> count[b] != count[a] ? count[b] - count[a] : b - a);
		boolean straight = row.size() == 5 && values.size() == 5 && values.get(0) - values.get(4) == 4;
		int top = count[values.get(0)];
		int category = straight && flush ? 8 : top == 4 ? 7 : top == 3 && values.size() == 2 ? 6
				: flush && row.size() == 5 ? 5 : straight ? 4 : top == 3 ? 3 : top == 2 && values.size() == row.size() - 2 ? 2
				: top == 2 ? 1 : 0;
		long rank = category;
		for (int i = 0; i < 5; i++) {
			rank = rank << 4 | (i < values.size() ? values.get(i) : 0);
		}
		return rank << 4;
	}

	private static JSONArray cards(List<int[]> cards) {
		JSONArray a = new JSONArray();
		for (int i = 0; cards != null && i < cards.size(); i++) {
			a.put(new JSONArray().put(cards.get(i)[0]).put(cards.get(i)[1]));
		}
		return a;
	}

	private static JSONArray groups(List<int[]> rows) {
		JSONArray g = new JSONArray();
		for (int row = 0; row < 3; row++) {
			long rank = rank(row(rows, row));
			g.put(new JSONArray().put(cards(row(rows, row))).put(NAMES[(int) (rank >> 24)]));
		}
		return g;
	}

	private static String key(List<int[]> cards) {
		StringBuilder b = new StringBuilder();
		for (int[] c : cards) {
			b.append(c[0]).append('-').append(c[1]).append(' ');
		}
		return b.toString();
	}
}
