// Stand-in for the game server's Tien len part (BIG2, songbai/TienlenActivity), on the BaiViet
// table (BaiVietHandlers: ready, lock, start): a round's deal (13 cards each from a shuffled deck;
// the holder of the lowest card leads), turns in the round's seat order, and the requests on BGT:
// play (0), pass (1), quick pick (6) and continue after a result (7), each sent on to the table as
// the push the client reads (BGT 0 a play, 1 a pass). The server's own seats (no client) play the
// lowest single that beats the table, or pass. A play must be cards of the hand: one value (1 to 4
// cards) or a run of three or more values without a 2, and beats the table with the same kind and
// count and a higher top card. The first player out of cards ends the round: BGT 5 ranks the
// players by the cards they hold (the first takes the bet from each other player), then
// BaiVietHandlers.over starts the next round when it can, and the server's own seats get ready.
// Card order: 3 up to K, A, 2 (values 1 = A .. 13 = K); within a value the order in which the
// client sorts a BIG2 hand (types 0, 3, 1, 2).
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TienlenHandlers {
	/** A running round: the BaiViet round it belongs to, each player's cards, the table's cards. */
	public static final class Hand {
		final List<Accounts.User> players;
		/** Each player's cards (value * 4 + type). */
		public final Map<Accounts.User, List<Integer>> cards = new HashMap<Accounts.User, List<Integer>>();
		/** The cards to beat (empty: the player on turn leads), and who played them. */
		public List<Integer> table = new ArrayList<Integer>();
		Accounts.User last;
		int turn;
		/** When the last move was made (System.nanoTime). */
		public volatile long moved = System.nanoTime();

		Hand(List<Accounts.User> players) {
			this.players = players;
		}

		/** Who has the turn: nobody (null) once a player is out of cards, the round over (drive ends it). */
		public Accounts.User onTurn() {
			return last != null && cards.get(last).isEmpty() ? null : players.get(turn);
		}
	}

	/** Each BIG2 table's running round (the join record reads it). */
	static final Map<LobbyHandlers.Table, Hand> hands = Collections.synchronizedMap(new java.util.WeakHashMap<LobbyHandlers.Table, Hand>());
	/** How long the server's own seats wait before they act, in ms. */
	public static volatile long think = 100;
	private final GameServer server;

	private TienlenHandlers(GameServer server) {
		this.server = server;
	}

	static void register(GameServer server) {
		TienlenHandlers h = new TienlenHandlers(server);
		server.baiviet.games.put("BIG2", h::started);
		server.on(CommandCodes.slot33, 0, h::play);
		server.on(CommandCodes.slot33, 1, h::pass);
		server.on(CommandCodes.slot33, 6, h::quickPick);
		server.on(CommandCodes.slot33, 7, h::proceed);
	}

	/** A card as one int: value * 4 + type. Its strength: 3 lowest .. A, 2 highest, then the type. */
	static int strength(int card) {
		return (card / 4 + 10) % 13 * 4 + new int[] { 0, 2, 3, 1 }[card % 4];
	}

	static JSONArray json(List<Integer> cards) {
		JSONArray a = new JSONArray();
		for (int c : cards) {
			a.put(new JSONArray().put(String.valueOf(c / 4)).put(c % 4));
		}
		return a;
	}

	/** 1 for cards of one value, 2 for a run, 0 for no combination. */
	static int kind(List<Integer> cards) {
		List<Integer> ranks = new ArrayList<Integer>();
		for (int c : cards) {
			ranks.add(strength(c) / 4);
		}
		Collections.sort(ranks);
		boolean same = true;
		boolean run = ranks.size() >= 3 && ranks.get(ranks.size() - 1) < 12;
		for (int i = 1; i < ranks.size(); i++) {
			same &= ranks.get(i).equals(ranks.get(0));
			run &= ranks.get(i) == ranks.get(i - 1) + 1;
		}
		return cards.isEmpty() ? 0 : same && cards.size() <= 4 ? 1 : run ? 2 : 0;
	}

	static int top(List<Integer> cards) {
		int top = -1;
		for (int c : cards) {
			top = Math.max(top, strength(c));
		}
		return top;
	}

	static boolean beats(List<Integer> play, List<Integer> table) {
		return kind(play) != 0 && (table.isEmpty()
				|| kind(play) == kind(table) && play.size() == table.size() && top(play) > top(table));
	}

	/** The BaiViet start's body for u: deals the round the first time it is asked for. */
	JSONArray started(LobbyHandlers.Table t, Accounts.User u, boolean starter) throws JSONException {
		Hand h = hand(t);
		if (h == null) {
			h = deal(t);
		}
		String next = h.onTurn().name;
		JSONArray own = json(h.cards.get(u) != null ? h.cards.get(u) : new ArrayList<Integer>());
		JSONArray states = new JSONArray();
		for (int i = 0; i < t.seats.length; i++) {
			Accounts.User s = t.seats[i];
			if (s != null) {
				states.put(new JSONArray().put(s.name).put(i).put(s.cash).put(h.players.contains(s) ? 1 : 0));
			}
		}
		return starter ? new JSONArray().put(next).put(own).put(states).put(0)
				: new JSONArray().put(1).put(next).put(own).put(states).put(0);
	}

	private Hand deal(final LobbyHandlers.Table t) {
		final Hand h = new Hand(t.baiviet.round);
		List<Integer> deck = new ArrayList<Integer>();
		for (int c = 4; c < 56; c++) {
			deck.add(c);
		}
		Collections.shuffle(deck);
		int lowest = Integer.MAX_VALUE;
		for (int i = 0; i < h.players.size(); i++) {
			List<Integer> cards = new ArrayList<Integer>(deck.subList(i * 13, i * 13 + 13));
			h.cards.put(h.players.get(i), cards);
			for (int c : cards) {
				if (strength(c) < lowest) {
					lowest = strength(c);
					h.turn = i;
				}
			}
		}
		hands.put(t, h);
		Thread driver = new Thread("Tienlen-" + t.id) {
			@Override
			public void run() {
				drive(t, h);
			}
		};
		driver.setDaemon(true);
		driver.start();
		return h;
	}

	/** Plays the server's own seats on their turn and ends the round when a player is out of cards. */
	private void drive(LobbyHandlers.Table t, Hand h) {
		while (server.isRunning()) {
			try {
				Thread.sleep(50);
				synchronized (server.lobby.tables) {
					if (hand(t) != h) {
						return;
					}
					for (Accounts.User u : h.players) {
						if (h.cards.get(u).isEmpty()) {
							end(t, h);
							return;
						}
					}
					Accounts.User u = h.onTurn();
					if (server.accounts.connectionOf(u) == null && System.nanoTime() - h.moved >= think * 1000000) {
						List<List<Integer>> plays = choices(h, u, true);
						if (plays.isEmpty()) {
							passed(t, h, u);
						} else {
							played(t, h, u, plays.get(0));
						}
					}
				}
			} catch (InterruptedException | JSONException e) {
				return;
			}
		}
	}

	/** The plays from u's hand that beat the table, lowest first: singles, or a value's cards. */
	public static List<List<Integer>> choices(Hand h, Accounts.User u, boolean singles) {
		Map<Integer, List<Integer>> values = new java.util.TreeMap<Integer, List<Integer>>();
		List<Integer> hand = new ArrayList<Integer>(h.cards.get(u));
		Collections.sort(hand, (a, b) -> strength(a) - strength(b));
		for (int c : hand) {
			values.computeIfAbsent(strength(c) / 4, v -> new ArrayList<Integer>()).add(c);
		}
		List<List<Integer>> plays = new ArrayList<List<Integer>>();
		for (List<Integer> same : values.values()) {
			int n = h.table.isEmpty() ? same.size() : h.table.size();
			for (int c : singles ? same : new ArrayList<Integer>()) {
				if (beats(Collections.singletonList(c), h.table)) {
					plays.add(Collections.singletonList(c));
				}
			}
			List<Integer> highest = same.subList(Math.max(0, same.size() - n), same.size());
			if (!singles && same.size() >= n && beats(highest, h.table)) {
				plays.add(new ArrayList<Integer>(highest));
			}
		}
		return plays;
	}

	/** u plays: the others get BGT 0 [id, false, cards, next, null, null, null]; returns the reply. */
	private JSONArray played(LobbyHandlers.Table t, Hand h, Accounts.User u, List<Integer> play) throws JSONException {
		h.cards.get(u).removeAll(play);
		h.table = play;
		h.last = u;
		h.turn = (h.turn + 1) % h.players.size();
		h.moved = System.nanoTime();
		Object next = h.onTurn() != null ? h.onTurn().name : JSONObject.NULL;
		push(t, u, 0, new JSONArray().put(u.name).put(false).put(json(play)).put(next)
				.put(JSONObject.NULL).put(JSONObject.NULL).put(JSONObject.NULL));
		return new JSONArray().put(false).put(json(play)).put(next).put(JSONObject.NULL)
				.put(JSONObject.NULL).put(JSONObject.NULL);
	}

	/**
	 * u passes: the turn goes on, and when it comes back to who played last, the table clears
	 * (a new trick). The others get BGT 1 [id, next, new trick]; returns the reply [next, new trick].
	 */
	private JSONArray passed(LobbyHandlers.Table t, Hand h, Accounts.User u) throws JSONException {
		h.turn = (h.turn + 1) % h.players.size();
		h.moved = System.nanoTime();
		boolean trick = h.onTurn() == h.last;
		if (trick) {
			h.table = new ArrayList<Integer>();
		}
		push(t, u, 1, new JSONArray().put(u.name).put(h.onTurn().name).put(trick));
		return new JSONArray().put(h.onTurn().name).put(trick);
	}

	/**
	 * The round's end: BGT 5 [[id, place (1 first .. 4 last), money, cards]..], the first player
	 * taking the bet from each other one; then the next round if it can, and the own seats ready.
	 */
	private void end(LobbyHandlers.Table t, Hand h) throws JSONException {
		List<Accounts.User> ranked = new ArrayList<Accounts.User>(h.players);
		Collections.sort(ranked, (a, b) -> h.cards.get(a).size() - h.cards.get(b).size());
		long won = 0;
		long[] money = new long[ranked.size()];
		for (int i = 1; i < ranked.size(); i++) {
			money[i] = -Math.min(t.bet, ranked.get(i).cash);
			won -= money[i];
		}
		money[0] = won;
		JSONArray rows = new JSONArray();
		for (int i = 0; i < ranked.size(); i++) {
			Accounts.User u = ranked.get(i);
			u.cash += money[i];
			rows.put(new JSONArray().put(u.name).put(i == 0 ? 1 : i == ranked.size() - 1 ? 4 : i + 1).put(money[i])
					.put(json(h.cards.get(u))));
		}
		push(t, null, 5, rows);
		hands.remove(t);
		server.baiviet.over(t);
		for (Accounts.User u : t.seats) {
			if (u != null && server.accounts.connectionOf(u) == null && t.baiviet.round == null) {
				t.baiviet.ready.add(u);
				for (Accounts.User other : t.seats) {
					ClientConnection c = other == null ? null : server.accounts.connectionOf(other);
					if (c != null) {
						c.push(CommandCodes.slot13, 3, new JSONArray().put(u.name).put(1));
					}
				}
			}
		}
	}

	private void push(LobbyHandlers.Table t, Accounts.User except, int type, JSONArray body) {
		for (Accounts.User u : t.seats) {
			ClientConnection c = u == null || u == except ? null : server.accounts.connectionOf(u);
			if (c != null) {
				c.push(CommandCodes.slot33, type, body);
			}
		}
	}

	/** The table's running round, or null (a round that BaiViet's own rule replaced is over). */
	public static Hand hand(LobbyHandlers.Table t) {
		Hand h = hands.get(t);
		return h != null && h.players == t.baiviet.round ? h : null;
	}

	/** For the join record: u's cards in the running round ([] when none). */
	static JSONArray cards(LobbyHandlers.Table t, Accounts.User u) {
		Hand h = hand(t);
		return json(h != null && h.cards.containsKey(u) ? h.cards.get(u) : new ArrayList<Integer>());
	}

	/** For the join record: who has the turn, or null. */
	static Object turn(LobbyHandlers.Table t) {
		Hand h = hand(t);
		return h != null && h.onTurn() != null ? h.onTurn().name : JSONObject.NULL;
	}

	/** For the join record: [the table's cards] while there are any, else []. */
	static JSONArray centre(LobbyHandlers.Table t) {
		Hand h = hand(t);
		return h != null && !h.table.isEmpty() ? new JSONArray().put(json(h.table)) : new JSONArray();
	}

	/** The BIG2 table and round where the request's user plays and has the turn, or null. */
	private LobbyHandlers.Table tableOf(Request r) {
		for (LobbyHandlers.Table t : server.lobby.tables.values()) {
			Hand h = hand(t);
			if (h != null && h.players.contains(r.client.user)) {
				return t;
			}
		}
		return null;
	}

	/** BGT 0 [[value, type]..] on the user's turn -> ok [false, cards, next, null, null, null]. */
	JSONObject play(Request r) throws Exception {
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = tableOf(r);
			Hand h = t == null ? null : hands.get(t);
			if (h == null || h.onTurn() != r.client.user) {
				return Request.error(40, "It is not your turn");
			}
			List<Integer> play = new ArrayList<Integer>();
			for (int i = 0; i < r.array.length(); i++) {
				JSONArray card = r.array.getJSONArray(i);
				play.add(card.getInt(0) * 4 + card.getInt(1));
			}
			if (!h.cards.get(r.client.user).containsAll(play) || !beats(play, h.table)) {
				return Request.error(41, "These cards don't beat the table");
			}
			return Request.ok(played(t, h, r.client.user, play));
		}
	}

	/** BGT 1 [] on the user's turn, with cards to beat -> ok [next, new trick]. */
	JSONObject pass(Request r) throws Exception {
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = tableOf(r);
			Hand h = t == null ? null : hands.get(t);
			if (h == null || h.onTurn() != r.client.user || h.table.isEmpty()) {
				return Request.error(42, h == null || h.onTurn() != r.client.user ? "It is not your turn" : "You lead: play a card");
			}
			return Request.ok(passed(t, h, r.client.user));
		}
	}

	/** BGT 6 [] -> ok [[cards]..]: the user's plays of one value that beat the table, lowest first. */
	JSONObject quickPick(Request r) throws Exception {
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = tableOf(r);
			JSONArray plays = new JSONArray();
			if (t != null) {
				for (List<Integer> play : choices(hands.get(t), r.client.user, false)) {
					plays.put(json(play));
				}
			}
			return Request.ok(plays);
		}
	}

	/** BGT 7 [] after a result -> ok [0, [[id, cash, ready, 0, seat, name, "{}"]..]] of the seated players. */
	JSONObject proceed(Request r) throws Exception {
		JSONArray players = new JSONArray();
		synchronized (server.lobby.tables) {
			for (LobbyHandlers.Table t : server.lobby.tables.values()) {
				if (t.game.equals("BIG2") && java.util.Arrays.asList(t.seats).contains(r.client.user)) {
					for (int i = 0; i < t.seats.length; i++) {
						Accounts.User u = t.seats[i];
						if (u != null) {
							players.put(new JSONArray().put(u.name).put(u.cash).put(t.baiviet.in(u) == 1).put(0).put(i)
									.put(u.name).put("{}"));
						}
					}
				}
			}
		}
		return Request.ok(new JSONArray().put(0).put(players));
	}
}
