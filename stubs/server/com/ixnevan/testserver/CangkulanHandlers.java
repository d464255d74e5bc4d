// Stand-in for the game server's Cangkulan part (CANGKULAN and CANGKULAN_DL tables, requests and
// pushes on CKL), played plainly as a trick game: a shuffled deck, seven cards each; the first
// player after the owner leads; each other player follows the led suit or draws from the deck
// until he can (with the deck empty he passes); the trick's highest card of the led suit leads
// the next one; the first to empty his hand wins. The results (CKL 5 and the list CKL 10) rank
// the others by the cards they have left, each loser paying the bet to the winner, then
// BaiVietHandlers.over ends the round. When BaiViet ends it because players left, the table gets
// the results. A player who stands up or leaves is pushed in the shape this table reads
// (seatLeft). Seats without a client connection play themselves: the lowest card that follows,
// else they draw; after a trick they first wait out the time its table takes to show the trick's
// end. A player with a connection who can't follow with the deck empty is passed for. The server
// takes no action when a turn's time runs out.
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CangkulanHandlers {
	/** Shuffles each round's deck (a test may seed it). */
	public Random random = new Random();
	/** How long a seat without a client connection thinks before it acts, waits for the deal first and after a trick. */
	public long botMillis = 600;
	public long dealMillis = 3000;
	public long trickMillis = 3000;
	private final GameServer server;
	private static final Map<LobbyHandlers.Table, Hand> hands = Collections.synchronizedMap(new java.util.WeakHashMap<LobbyHandlers.Table, Hand>());

	/** One round: its players (BaiViet's round list), the deck, the hands and the trick. */
	public static final class Hand {
		final List<Accounts.User> players;
		public final List<int[]> deck = new ArrayList<int[]>();
		public final Map<Accounts.User, List<int[]>> cards = new LinkedHashMap<Accounts.User, List<int[]>>();
		/** The cards of the running trick by player, in the order played; and who passed it. */
		final Map<Accounts.User, int[]> trick = new LinkedHashMap<Accounts.User, int[]>();
		final List<Accounts.User> passed = new ArrayList<Accounts.User>();
		public Accounts.User turn;
		/** When the last trick ended. */
		long trickEnded;
		/** Who emptied his hand first. */
		Accounts.User winner;
		/** Each player's cash at the deal. */
		final Map<Accounts.User, Long> cash = new java.util.HashMap<Accounts.User, Long>();

		Hand(List<Accounts.User> players) {
			this.players = players;
		}

		public int led() {
			return trick.isEmpty() ? -1 : trick.values().iterator().next()[1];
		}

		public boolean follows(Accounts.User u) {
			return led() < 0 || find(cards.get(u), led()) != null;
		}
	}

	private CangkulanHandlers(GameServer server) {
		this.server = server;
	}

	static CangkulanHandlers register(GameServer server) {
		CangkulanHandlers h = new CangkulanHandlers(server);
		server.baiviet.games.put("CANGKULAN", h::started);
		server.baiviet.games.put("CANGKULAN_DL", h::started);
		server.on(CommandCodes.slot6, 0, h::play);
		server.on(CommandCodes.slot6, 1, h::draw);
		server.on(CommandCodes.slot6, 6, h::choices);
		server.on(CommandCodes.slot6, 7, h::resume);
		server.table.seatLeft.put("CANGKULAN", h::seatLeft);
		server.table.seatLeft.put("CANGKULAN_DL", h::seatLeft);
		return h;
	}

	/** The running hand at a table, or null. */
	public Hand hand(LobbyHandlers.Table t) {
		synchronized (server.lobby.tables) {
			Hand hand = hands.get(t);
			return hand != null && hand.players == t.baiviet.round ? hand : null;
		}
	}

	/** For the join record: u's cards in the running hand ([] when none). */
	static JSONArray cards(LobbyHandlers.Table t, Accounts.User u) {
		Hand hand = hands.get(t);
		return json(hand != null && hand.players == t.baiviet.round && hand.cards.containsKey(u) ? hand.cards.get(u) : new ArrayList<int[]>());
	}

	/** For the join record: the running trick's cards [[seat, card]..], the turn player (or null), its time and the deck count; [], null, 0, 0 when none. */
	static Object[] trick(LobbyHandlers.Table t) {
		Hand hand = hands.get(t);
		JSONArray pot = new JSONArray();
		if (hand == null || hand.players != t.baiviet.round) {
			return new Object[] { pot, JSONObject.NULL, 0, 0 };
		}
		for (Map.Entry<Accounts.User, int[]> e : hand.trick.entrySet()) {
			pot.put(new JSONArray().put(java.util.Arrays.asList(t.seats).indexOf(e.getKey())).put(json(e.getValue())));
		}
		return new Object[] { pot, hand.turn == null ? JSONObject.NULL : hand.turn.name, 15, hand.deck.size() };
	}

	/**
	 * The start's body for u (BaiViet's SBI/4): the starter's reply [next, own cards, [states], deck
	 * count], another player's push [1, next, own cards, [states], deck count]. The first call of a
	 * round deals.
	 */
	JSONArray started(LobbyHandlers.Table t, Accounts.User u, boolean starter) throws org.json.JSONException {
		Hand hand = hand(t);
		if (hand == null) {
			hand = deal(t);
		}
		JSONArray states = new JSONArray();
		for (int i = 0; i < t.seats.length; i++) {
			Accounts.User p = t.seats[i];
			if (p != null) {
				states.put(new JSONArray().put(p.name).put(i).put(p.cash).put(hand.players.contains(p) ? 1 : 0));
			}
		}
		JSONArray own = json(hand.cards.get(u));
		String next = hand.turn.name;
		return starter ? new JSONArray().put(next).put(own).put(states).put(hand.deck.size())
				: new JSONArray().put(1).put(next).put(own).put(states).put(hand.deck.size());
	}

	private Hand deal(final LobbyHandlers.Table t) {
		final Hand hand = new Hand(t.baiviet.round);
		for (int type = 0; type < 4; type++) {
			for (int value = 1; value <= 13; value++) {
				hand.deck.add(new int[] { value, type });
			}
		}
		Collections.shuffle(hand.deck, random);
		for (Accounts.User u : hand.players) {
			hand.cards.put(u, new ArrayList<int[]>(hand.deck.subList(0, 7)));
			hand.deck.subList(0, 7).clear();
			hand.cash.put(u, u.cash);
		}
		Accounts.User owner = t.baiviet.owner(t);
		hand.turn = hand.players.get((hand.players.indexOf(owner) + 1) % hand.players.size());
		hands.put(t, hand);
		Thread bots = new Thread("Cangkulan-" + t.id) {
			@Override
			public void run() {
				bots(t, hand);
			}
		};
		bots.setDaemon(true);
		bots.start();
		return hand;
	}

	/**
	 * The seats without a connection take their turns until the round is over. When BaiViet ended
	 * it (players left), the results go to the table.
	 */
	private void bots(LobbyHandlers.Table t, Hand hand) {
		long wait = dealMillis;
		while (server.isRunning() && hands.get(t) == hand) {
			if (hand(t) != hand) {
				try {
					left(t, hand);
				} catch (org.json.JSONException e) {
					throw new IllegalStateException(e);
				}
				return;
			}
			try {
				for (long end = System.currentTimeMillis() + wait; System.currentTimeMillis() < end && hand(t) == hand; ) {
					Thread.sleep(50);
				}
				wait = botMillis;
				synchronized (server.lobby.tables) {
					Accounts.User u = hand.turn;
					if (hand(t) == hand && hand.winner != null) {
						end(t, hand, hand.winner);
						continue;
					}
					if (hand(t) != hand || server.accounts.connectionOf(u) != null && (hand.follows(u) || !hand.deck.isEmpty())
							|| System.currentTimeMillis() < hand.trickEnded + trickMillis) {
						continue;
					}
					int[] card = lowest(hand.cards.get(u), hand.led());
					if (card != null) {
						played(t, hand, u, card);
					} else if (server.accounts.connectionOf(u) != null) { // he passes: his table reads it as his draw's push
						server.accounts.connectionOf(u).push(CommandCodes.slot6, 1, new JSONArray().put(u.name).put(drew(t, hand, u))
								.put(hand.cards.get(u).size()).put(0).put(hand.turn.name).put(winner.length() > 0).put(winner).put(new JSONArray()));
					} else {
						drew(t, hand, u);
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** BaiViet ended the hand because players left (and settled their stakes): CKL 5 with the cash each player gained or lost since the deal. */
	private void left(LobbyHandlers.Table t, Hand hand) throws org.json.JSONException {
		synchronized (server.lobby.tables) {
			hands.remove(t);
			JSONArray results = new JSONArray();
			for (Accounts.User p : hand.players) {
				boolean stayed = java.util.Arrays.asList(t.seats).contains(p);
				results.put(new JSONArray().put(p.name).put(stayed ? 1 : -1).put(p.cash - hand.cash.get(p))
						.put(json(hand.cards.get(p))));
			}
			push(t, null, 5, results);
		}
	}

	/**
	 * The seat status of a player who stood up or left, as Cangkulan's table reads SBI/7: [0, table, id,
	 * position, 0, deck count, owner, turn, false, reason, text, cash, "", []] (the turn and deck of a running hand).
	 */
	JSONArray seatLeft(LobbyHandlers.Table t, Accounts.User p, int position, int reason, String text) {
		Hand hand = hand(t);
		Accounts.User owner = t.baiviet.owner(t);
		return new JSONArray().put(0).put(t.id).put(p.name).put(position).put(0).put(hand == null ? 0 : hand.deck.size())
				.put(owner == null ? "" : owner.name).put(hand == null || hand.turn == null ? JSONObject.NULL : hand.turn.name)
				.put(false).put(reason).put(text).put(p.cash).put("").put(new JSONArray());
	}

	/** CKL/0 [v, t]: plays a card -> ok [false, card, next, trick over, trick winner, [], 0]. */
	JSONObject play(Request r) throws Exception {
		Accounts.User u = r.client.user;
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = tableOf(u);
			Hand hand = t == null ? null : hand(t);
			if (hand == null || hand.turn != u) {
				return Request.error(40, "It is not your turn");
			}
			int[] card = find(hand.cards.get(u), r.array.getInt(1), r.array.getString(0));
			if (card == null) {
				return Request.error(41, "You don't hold that card");
			}
			if (hand.led() >= 0 && card[1] != hand.led() && hand.follows(u)) {
				return Request.error(42, "Follow the suit of the lead card");
			}
			JSONArray moved = played(t, hand, u, card);
			return Request.ok(new JSONArray().put(false).put(json(card)).put(moved.get(0)).put(moved.get(1))
					.put(moved.get(2)).put(new JSONArray()).put(0));
		}
	}

	/** CKL/1 []: draws until a card follows -> ok [drawn, deck count, next, trick over, trick winner, []]. */
	JSONObject draw(Request r) throws Exception {
		Accounts.User u = r.client.user;
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = tableOf(u);
			Hand hand = t == null ? null : hand(t);
			if (hand == null || hand.turn != u) {
				return Request.error(40, "It is not your turn");
			}
			if (hand.follows(u)) {
				return Request.error(43, "You have a card to play");
			}
			JSONArray drawn = drew(t, hand, u);
			return Request.ok(new JSONArray().put(drawn).put(hand.deck.size()).put(hand.turn.name).put(winner.length() > 0)
					.put(winner).put(new JSONArray()));
		}
	}

	/** CKL/6 []: the cards the user may play now -> ok [[v, t]..] (none while it is not his turn). */
	JSONObject choices(Request r) throws Exception {
		Accounts.User u = r.client.user;
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = tableOf(u);
			Hand hand = t == null ? null : hand(t);
			JSONArray list = new JSONArray();
			for (int[] card : hand == null || hand.turn != u ? new ArrayList<int[]>() : hand.cards.get(u)) {
				if (hand.led() < 0 || card[1] == hand.led()) {
					list.put(json(card));
				}
			}
			return Request.ok(list);
		}
	}

	/** CKL/7 [] after the results: the table's seats -> ok [0, [[id, cash, owner, ready, seat, name, "{}"]..]]. */
	JSONObject resume(Request r) throws Exception {
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = tableOf(r.client.user);
			if (t == null) {
				return Request.error(30, "You are not seated");
			}
			JSONArray seats = new JSONArray();
			for (int i = 0; i < t.seats.length; i++) {
				Accounts.User u = t.seats[i];
				if (u != null) {
					seats.put(new JSONArray().put(u.name).put(u.cash).put(t.baiviet.owner(t) == u).put(t.baiviet.in(u))
							.put(i).put(u.name).put("{}"));
				}
			}
			return Request.ok(new JSONArray().put(0).put(seats));
		}
	}

	/** The trick's winner when the last play or pass ended it, else "". */
	private String winner = "";

	/** Plays u's card: the others get CKL 0; returns [next, trick over, trick winner]. */
	private JSONArray played(LobbyHandlers.Table t, Hand hand, Accounts.User u, int[] card) throws Exception {
		hand.cards.get(u).remove(card);
		hand.trick.put(u, card);
		boolean over = advance(hand, u);
		if (hand.cards.get(u).isEmpty()) { // no one plays on: the results follow the play's reply
			hand.winner = u;
			hand.turn = null;
		}
		String next = hand.turn == null ? "" : hand.turn.name;
		push(t, u, 0, new JSONArray().put(u.name).put(false).put(json(card)).put(0).put(next).put(over).put(winner)
				.put(new JSONArray()).put(0));
		return new JSONArray().put(next).put(over).put(winner);
	}

	/** u draws until a card follows or the deck is empty (then he passes): the others get CKL 1. */
	private JSONArray drew(LobbyHandlers.Table t, Hand hand, Accounts.User u) throws Exception {
		JSONArray drawn = new JSONArray();
		while (!hand.deck.isEmpty() && !hand.follows(u)) {
			int[] card = hand.deck.remove(0);
			hand.cards.get(u).add(card);
			drawn.put(json(card));
		}
		boolean over = false;
		winner = "";
		if (!hand.follows(u)) {
			hand.passed.add(u);
			over = advance(hand, u);
		}
		push(t, u, 1, new JSONArray().put(u.name).put(drawn.length()).put(hand.cards.get(u).size()).put(hand.deck.size())
				.put(hand.turn.name).put(over).put(winner).put(new JSONArray()));
		return drawn;
	}

	/** After u's play or pass: the next player, or the trick's winner leads. True when the trick is over. */
	private boolean advance(Hand hand, Accounts.User u) {
		winner = "";
		int i = hand.players.indexOf(u);
		for (int k = 1; k < hand.players.size(); k++) {
			Accounts.User p = hand.players.get((i + k) % hand.players.size());
			if (!hand.trick.containsKey(p) && !hand.passed.contains(p)) {
				hand.turn = p;
				return false;
			}
		}
		Accounts.User best = null;
		for (Map.Entry<Accounts.User, int[]> e : hand.trick.entrySet()) {
			if (e.getValue()[1] == hand.led() && (best == null || rank(e.getValue()) > rank(hand.trick.get(best)))) {
				best = e.getKey();
			}
		}
		hand.trick.clear();
		hand.passed.clear();
		hand.trickEnded = System.currentTimeMillis();
		hand.turn = best;
		winner = best.name;
		return true;
	}

	/**
	 * u emptied his hand: the others rank by the cards left (fewest first), each pays the bet to
	 * u; the table gets CKL 5 [[id, rank, money, cards]..] and CKL 10 [{user, money1, note}..].
	 */
	private void end(LobbyHandlers.Table t, Hand hand, Accounts.User u) throws Exception {
		hands.remove(t);
		List<Accounts.User> order = new ArrayList<Accounts.User>(hand.players);
		Collections.sort(order, (a, b) -> hand.cards.get(a).size() - hand.cards.get(b).size());
		JSONArray results = new JSONArray();
		JSONArray list = new JSONArray();
		long pot = 0;
		for (int i = order.size() - 1; i >= 0; i--) {
			Accounts.User p = order.get(i);
			long money = p == u ? pot : -Math.min(t.bet, p.cash);
			pot -= p == u ? 0 : money;
			p.cash += money;
			int rank = i < 3 ? i + 1 : -1;
			results.put(new JSONArray().put(p.name).put(rank).put(money).put(json(hand.cards.get(p))));
			list.put(new JSONObject().put("user", p.name).put("money1", String.valueOf(money)).put("note", p == u ? "Win" : "Lose"));
		}
		push(t, null, 5, results);
		push(t, null, 10, list);
		server.baiviet.over(t);
	}

	private void push(LobbyHandlers.Table t, Accounts.User except, int flag, Object body) {
		for (Accounts.User p : t.seats) {
			ClientConnection client = p == null || p == except ? null : server.accounts.connectionOf(p);
			if (client != null) {
				client.push(CommandCodes.slot6, flag, body);
			}
		}
	}

	private LobbyHandlers.Table tableOf(Accounts.User user) {
		for (LobbyHandlers.Table t : server.lobby.tables.values()) {
			if (user != null && t.game.startsWith("CANGKULAN") && java.util.Arrays.asList(t.seats).contains(user)) {
				return t;
			}
		}
		return null;
	}

	/** Ace is high. */
	private static int rank(int[] card) {
		return card[0] == 1 ? 14 : card[0];
	}

	private static int[] find(List<int[]> cards, int type) {
		for (int[] card : cards) {
			if (card[1] == type) {
				return card;
			}
		}
		return null;
	}

	private static int[] find(List<int[]> cards, int type, String value) {
		for (int[] card : cards) {
			if (card[1] == type && String.valueOf(card[0]).equals(value)) {
				return card;
			}
		}
		return null;
	}

	/** The lowest card of the led suit, or the lowest of all when leading; null when none follows. */
	private static int[] lowest(List<int[]> cards, int led) {
		int[] low = null;
		for (int[] card : cards) {
			if ((led < 0 || card[1] == led) && (low == null || rank(card) < rank(low))) {
				low = card;
			}
		}
		return low;
	}

	private static JSONArray json(List<int[]> cards) {
		JSONArray list = new JSONArray();
		for (int[] card : cards) {
			list.put(json(card));
		}
		return list;
	}

	private static JSONArray json(int[] card) {
		return new JSONArray().put(String.valueOf(card[0])).put(card[1]);
	}
}
