// Stand-in for the game server's part of the betting card tables (songbai/BaiToActivity: LIENG,
// POKER and DOMINO99, request codes LIE, PKR and DOM; the buy-in comes as LIE from every one of them).
// Requests [value]: flag 1 buys chips in (between the table's least and most buy-in, from the
// user's cash), 2 calls or checks, 3 folds, 4 raises (value = the chips put in). A hand starts when
// a player buys in and two seated players have chips (the server's own seats buy the least): a
// shuffled deck is dealt (push 0), the turn passes in seat order (push 9, the turn timer), each
// action goes back to the table (push 1 a bet, 2 a fold), the server's own seats call or check,
// Poker opens its centre cards by betting round (push 4), and the last betting round ends the hand:
// the cards are shown (push 3) and the best hand by a plain ranking takes the pot (push 5). A player
// left with less than the bet is asked to buy in again (push 6). Standing up or leaving folds first.
// Domino 99 plays from the account's cash, with no buy-in: a hand starts five seconds after a player
// joins a table where another sits. Each pays the bet in (push 0 deals three tiles of a shuffled
// double-six set), a betting round, the fourth tile (push 4), another betting round, then the
// tiles of all and the pot to the best hand (push 5). Push 9 is the time to arrange the tiles;
// the user's arrangement (DOM 6, the mix) is kept and the hand is ranked as arranged. A user who
// rejoins a table after a reconnect (GME/3 position -1) gets the running hand in its record.
// A test can hold the server's seats before they act (seatsWait) and stack the next hands' cards.
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BaiToHandlers {
	/** Seconds of a turn (push 9). */
	public static final int TURN_SECONDS = 30;
	/** Domino 99: the tiles can be arranged until this many seconds are left. */
	public static final int MIX_CUTOFF = 5;

	/** A running hand. */
	public static final class Hand {
		/** Players still in, in seat order. */
		final List<Accounts.User> in = new ArrayList<Accounts.User>();
		public final Map<Accounts.User, List<int[]>> cards = new HashMap<Accounts.User, List<int[]>>();
		/** Chips each player put in during this betting round. */
		final Map<Accounts.User, Long> bets = new HashMap<Accounts.User, Long>();
		/** Players who acted since the last raise. */
		final Set<Accounts.User> acted = new HashSet<Accounts.User>();
		final List<int[]> deck = new ArrayList<int[]>();
		final List<int[]> centre = new ArrayList<int[]>();
		long pot;
		long highest;
		int turn;
		/** When the turn's timer or Domino's time to arrange (push 9) began. */
		long timed = System.currentTimeMillis();
	}

	private final GameServer server;
	/** While set, the server's seats wait before they act (a test arms an action meanwhile). */
	public volatile boolean seatsWait;
	/** The cards dealt first in each next hand (top first, in seat order) while a test stacks them. */
	public List<int[]> nextDeck;
	/** The hand at each table, while one is on. */
	public final Map<LobbyHandlers.Table, Hand> hands = new HashMap<LobbyHandlers.Table, Hand>();

	private BaiToHandlers(GameServer server) {
		this.server = server;
	}

	static BaiToHandlers register(GameServer server) {
		BaiToHandlers h = new BaiToHandlers(server);
		for (byte[] code : new byte[][] { CommandCodes.slot23, CommandCodes.slot22, CommandCodes.slot40 }) {
			server.on(code, 1, h::buyIn);
			for (int flag = 2; flag <= 4; flag++) {
				server.on(code, flag, h::act);
			}
		}
		server.on(CommandCodes.slot40, 6, h::arrange);
		server.chain(CommandCodes.slot12, 3, (r, seat) -> r.array.optInt(2) == -1 ? h.rejoined(seat.handle(r), r.client.user) : seat.handle(r));
		for (int type : new int[] { 2, 5 }) { // play now, join
			server.chain(CommandCodes.slot13, type, (r, join) -> h.dealLater(join.handle(r), r.client.user));
		}
		server.chain(CommandCodes.slot13, 4, (r, standUp) -> h.foldFirst(r, standUp));
		server.chain(CommandCodes.slot12, 0, (r, leave) -> r.client.user != null && h.tableOf(r.client.user) != null
				&& h.tableOf(r.client.user).id.equals(r.arg(0)) ? h.foldFirst(r, leave) : leave.handle(r));
		return h;
	}

	static boolean isGame(String game) {
		return game.equals("LIENG") || game.equals("POKER") || game.equals("DOMINO99");
	}

	/** The betting table where the user sits, or null. */
	private LobbyHandlers.Table tableOf(Accounts.User user) {
		synchronized (server.lobby.tables) {
			for (LobbyHandlers.Table t : server.lobby.tables.values()) {
				if (isGame(t.game) && Arrays.asList(t.seats).contains(user)) {
					return t;
				}
			}
		}
		return null;
	}

	private static byte[] code(LobbyHandlers.Table t) {
		return t.game.equals("POKER") ? CommandCodes.slot22 : t.game.equals("DOMINO99") ? CommandCodes.slot40 : CommandCodes.slot23;
	}

	/** Sends a push of the table's game to every seated player with a connection. */
	private void push(LobbyHandlers.Table t, int flag, JSONArray body) {
		for (Accounts.User u : t.seats) {
			ClientConnection c = u == null ? null : server.accounts.connectionOf(u);
			if (c != null) {
				c.push(code(t), flag, body);
			}
		}
	}

	/** The players of the hand (or the seated ones) as [[id]..]: the client dims everyone else. */
	private static JSONArray players(LobbyHandlers.Table t, Hand hand) {
		JSONArray list = new JSONArray();
		for (Accounts.User u : hand != null ? hand.in : Arrays.asList(t.seats)) {
			if (u != null) {
				list.put(new JSONArray().put(u.name));
			}
		}
		return list;
	}

	/**
	 * A rejoin's record (GME/3 position -1) of a Domino 99 table (TableSeat with the own PlayerBrief) gets the running
	 * hand: the pot (5), the own seat and tiles (6), the others' tile backs (7), each seat's bet of
	 * the round (8), whose turn it is (9) with the time left (10, 12) and the dealer (13). One of a
	 * Lieng or Poker table (GameRecord, TournamentRound with the own BaseTableData) gets the own cards (6),
	 * who is in the hand (7), each seat's bet of the round (8), whose turn it is (9) with the time
	 * left (10) and Poker's centre cards (11).
	 */
	private synchronized JSONObject rejoined(JSONObject reply, Accounts.User u) throws Exception {
		LobbyHandlers.Table t = u == null || !reply.has("ok") ? null : tableOf(u);
		Hand hand = t == null ? null : hands.get(t);
		if (hand == null || !hand.in.contains(u)) {
			return reply;
		}
		JSONArray r = reply.getJSONArray("ok");
		long pot = hand.pot;
		JSONArray bets = new JSONArray();
		for (int i = 0; i < t.seats.length; i++) {
			long bet = hand.bets.containsKey(t.seats[i]) ? hand.bets.get(t.seats[i]) : 0;
			bets.put(bet);
			pot -= bet;
		}
		int left = (int) Math.max(0, TURN_SECONDS - (System.currentTimeMillis() - hand.timed) / 1000);
		if (!t.game.equals("DOMINO99")) {
			r.getJSONArray(6).put(0, true).put(3, Arrays.asList(t.seats).indexOf(u)).put(7, cards(hand.cards.get(u)));
			JSONArray rows = r.getJSONArray(7);
			for (int i = 0; i < rows.length(); i++) {
				rows.getJSONArray(i).put(1, hand.in.contains(server.accounts.find(rows.getJSONArray(i).getString(0))));
			}
			r.put(8, bets).put(9, hand.in.get(hand.turn).name).put(10, left);
			if (t.game.equals("POKER")) {
				r.put(11, cards(hand.centre));
			}
			return reply;
		}
		r.put(5, pot).put(6, new JSONArray().put(true).put(u.cash).put(0).put(Arrays.asList(t.seats).indexOf(u)).put(u.name)
				.put(0).put("").put(cards(hand.cards.get(u))).put(1).put("").put("{}"));
		JSONArray rows = r.getJSONArray(7);
		for (int i = 0; i < rows.length(); i++) {
			Accounts.User p = server.accounts.find(rows.getJSONArray(i).getString(0));
			JSONArray backs = new JSONArray();
			for (int c = 0; hand.in.contains(p) && c < hand.cards.get(p).size(); c++) {
				backs.put(new JSONArray());
			}
			rows.getJSONArray(i).put(1, hand.in.contains(p)).put(7, backs);
		}
		r.put(8, bets).put(9, hand.in.get(hand.turn).name).put(10, left).put(12, left).put(13, hand.in.get(0).name);
		return reply;
	}

	/** Flag 1 [amount]: chips bought in -> ok [players]; then a hand starts if two can play. */
	synchronized JSONObject buyIn(Request r) throws Exception {
		Accounts.User u = r.client.user;
		LobbyHandlers.Table t = u == null ? null : tableOf(u);
		if (t == null) {
			return Request.error(13, "You are not seated");
		}
		long amount = r.array.getLong(0);
		if (amount < t.bet * 10 || amount > t.bet * 100 || amount > u.cash) {
			return Request.error(14, "Buy in between " + t.bet * 10 + " and " + Math.min(t.bet * 100, u.cash));
		}
		u.stack = amount;
		push(t, 1, chips(u));
		JSONObject reply = Request.ok(players(t, hands.get(t)));
		if (!t.playing) {
			deal(t);
		}
		return reply;
	}

	/** After a join at a Domino 99 table, a hand starts once the joined screen listens. */
	private JSONObject dealLater(JSONObject reply, Accounts.User u) {
		LobbyHandlers.Table t = u == null || !reply.has("ok") ? null : tableOf(u);
		if (t != null && t.game.equals("DOMINO99")) {
			new Thread(() -> {
				try {
					Thread.sleep(5000); // a busy machine takes seconds to open the table's screen
					synchronized (this) {
						if (!t.playing && Arrays.asList(t.seats).contains(u)) {
							deal(t);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}, "BaiTo-deal-" + t.id).start();
		}
		return reply;
	}

	/** Deals a new hand when two seated players have chips (the server's own seats buy the least in). */
	private void deal(LobbyHandlers.Table t) throws Exception {
		Hand hand = new Hand();
		boolean domino = t.game.equals("DOMINO99");
		for (Accounts.User u : t.seats) {
			if (u != null && domino) { // Domino 99 plays from the cash
				u.stack = u.cash;
			} else if (u != null && u.stack < t.bet && server.accounts.connectionOf(u) == null && u.cash >= t.bet * 10) {
				u.stack = t.bet * 10;
				push(t, 1, chips(u));
			}
			if (u != null && u.stack >= t.bet) {
				hand.in.add(u);
			}
		}
		if (hand.in.size() < 2) {
			return;
		}
		for (int type = 0; type < (domino ? 7 : 4); type++) { // a tile is [pips, pips]
			for (int value = domino ? type : 1; value <= (domino ? 6 : 13); value++) {
				hand.deck.add(new int[] { value, type });
			}
		}
		Collections.shuffle(hand.deck);
		for (int i = 0; nextDeck != null && i < nextDeck.size(); i++) {
			for (int[] card : new ArrayList<int[]>(hand.deck)) {
				if (Arrays.equals(card, nextDeck.get(i))) {
					hand.deck.remove(card);
					hand.deck.add(i, card);
				}
			}
		}
		int count = t.game.equals("POKER") ? 2 : 3;
		for (Accounts.User u : hand.in) {
			hand.cards.put(u, new ArrayList<int[]>(hand.deck.subList(0, count)));
			hand.deck.subList(0, count).clear();
		}
		hand.highest = t.bet;
		hand.turn = 1 % hand.in.size();
		for (Accounts.User u : domino ? hand.in : new ArrayList<Accounts.User>()) {
			u.stack -= t.bet;
			u.cash -= t.bet;
			hand.pot += t.bet;
		}
		synchronized (server.lobby.tables) {
			t.playing = true;
		}
		hands.put(t, hand);
		Accounts.User first = hand.in.get(hand.turn);
		for (Accounts.User to : hand.in) {
			ClientConnection c = server.accounts.connectionOf(to);
			if (c == null) {
				continue;
			}
			JSONArray rows = new JSONArray();
			for (Accounts.User u : hand.in) {
				JSONArray cards = new JSONArray();
				for (int[] card : hand.cards.get(u)) {
					cards.put(u == to ? card(card) : new JSONArray());
				}
				rows.put(domino ? new JSONArray().put(u.name).put(cards).put(t.bet).put(u.stack) : new JSONArray().put(u.name)
						.put(cards).put(0).put(0).put(u == first ? "First to act" : "").put(0).put(""));
			}
			c.push(code(t), 0, new JSONArray().put(0).put(hand.in.get(0).name).put(rows).put(first.name));
		}
		if (domino) {
			push(t, 9, new JSONArray().put(TURN_SECONDS).put(MIX_CUTOFF).put(JSONObject.NULL));
		}
		turn(t, hand);
	}

	/** A seat's chips after a buy-in, as a bet push of nothing (action 1) that passes no turn. */
	private static JSONArray chips(Accounts.User u) {
		return new JSONArray().put(u.name).put(1).put("").put(0).put(u.stack).put(false).put("");
	}

	private static JSONArray card(int[] card) {
		return new JSONArray().put(String.valueOf(card[0])).put(card[1]);
	}

	private static JSONArray cards(List<int[]> cards) {
		JSONArray list = new JSONArray();
		for (int[] card : cards) {
			list.put(card(card));
		}
		return list;
	}

	/** The turn's timer (push 9); the server's own seats act at once, or once they no longer wait. */
	private void turn(LobbyHandlers.Table t, Hand hand) throws Exception {
		while (hands.get(t) == hand) {
			Accounts.User u = hand.in.get(hand.turn);
			if (!t.game.equals("DOMINO99")) { // Domino's push 9 is the time to arrange
				hand.timed = System.currentTimeMillis();
				push(t, 9, new JSONArray().put(u.name).put(TURN_SECONDS));
			}
			if (server.accounts.connectionOf(u) != null) {
				return;
			}
			if (seatsWait) {
				actLater(t, hand, u);
				return;
			}
			apply(t, hand, u, 2, 0);
		}
	}

	/** A server's seat calls or checks once the seats no longer wait, if it is still its turn. */
	private void actLater(LobbyHandlers.Table t, Hand hand, Accounts.User u) {
		Thread later = new Thread(() -> {
			try {
				while (seatsWait && hands.get(t) == hand) {
					Thread.sleep(100);
				}
				synchronized (this) {
					if (hands.get(t) == hand && hand.in.get(hand.turn) == u) {
						apply(t, hand, u, 2, 0);
						turn(t, hand);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, "BaiTo-seat-" + u.name);
		later.setDaemon(true);
		later.start();
	}

	/** Flags 2 call/check, 3 fold, 4 raise [amount] -> ok [players of the hand]. */
	synchronized JSONObject act(Request r) throws Exception {
		Accounts.User u = r.client.user;
		LobbyHandlers.Table t = u == null ? null : tableOf(u);
		Hand hand = t == null ? null : hands.get(t);
		if (hand == null || !hand.in.contains(u)) {
			return Request.error(15, "You are not in a hand");
		}
		if (hand.in.get(hand.turn) != u) {
			return Request.error(16, "Wait for your turn");
		}
		String refused = apply(t, hand, u, r.messageType, r.array.optLong(0));
		if (refused != null) {
			return Request.error(17, refused);
		}
		turn(t, hand);
		return Request.ok(players(t, hands.get(t)));
	}

	/** A player's action, sent to the table; null, or why it is refused. */
	private String apply(LobbyHandlers.Table t, Hand hand, Accounts.User u, int flag, long amount) throws Exception {
		long bet = hand.bets.containsKey(u) ? hand.bets.get(u) : 0;
		long toCall = Math.min(hand.highest - bet, u.stack);
		long put = flag == 4 ? amount : flag == 2 ? toCall : 0;
		if (flag == 4 && (put > u.stack || put <= toCall && put < u.stack)) {
			return "A raise puts in more than " + toCall + " and at most " + u.stack;
		}
		if (flag == 3) {
			int at = hand.in.indexOf(u);
			hand.in.remove(u);
			hand.turn = (at < hand.turn ? hand.turn - 1 : hand.turn) % hand.in.size();
		} else {
			u.stack -= put;
			u.cash -= put;
			hand.pot += put;
			hand.bets.put(u, bet + put);
			if (bet + put > hand.highest) {
				hand.highest = bet + put;
				hand.acted.clear();
			}
			hand.acted.add(u);
			hand.turn = (hand.turn + 1) % hand.in.size();
		}
		boolean done = hand.in.size() < 2 || hand.acted.containsAll(hand.in) && allMatched(hand);
		// Poker's betting rounds before the last, and Domino's first, pass the turn to the next round's first player
		boolean domino = t.game.equals("DOMINO99");
		boolean newRound = done && hand.in.size() > 1 && (t.game.equals("POKER") && hand.centre.size() < 5
				|| domino && hand.cards.get(hand.in.get(0)).size() < 4);
		if (newRound) {
			hand.bets.clear();
			hand.acted.clear();
			hand.highest = 0;
			hand.turn = 0;
			done = false;
		}
		String next = hand.in.get(hand.turn).name;
		if (flag == 3) {
			push(t, 2, new JSONArray().put(u.name).put(3).put("Fold").put(done).put(next));
		} else {
			push(t, 1, new JSONArray().put(u.name).put(flag).put(flag == 4 ? "Raise" : put == 0 ? "Check" : "Call").put(bet + put)
					.put(u.stack).put(done).put(next));
		}
		if (newRound && domino) {
			fourthTile(t, hand);
		} else if (newRound) {
			int open = hand.centre.isEmpty() ? 3 : 1;
			hand.centre.addAll(hand.deck.subList(0, open));
			hand.deck.subList(0, open).clear();
			push(t, 4, new JSONArray().put(0).put(t.bet).put(cards(hand.centre))
					.put(hand.centre.size() == 3 ? "Flop" : hand.centre.size() == 4 ? "Turn" : "River").put("Pot " + hand.pot));
		} else if (done) {
			end(t, hand);
		}
		return null;
	}

	/** Domino 99's fourth tile to each player (push 4), the time to arrange again and the last betting round. */
	private void fourthTile(LobbyHandlers.Table t, Hand hand) throws Exception {
		for (Accounts.User u : hand.in) {
			hand.cards.get(u).add(hand.deck.remove(0));
		}
		hand.timed = System.currentTimeMillis();
		for (Accounts.User to : hand.in) {
			ClientConnection c = server.accounts.connectionOf(to);
			JSONArray rows = new JSONArray();
			for (Accounts.User u : hand.in) {
				List<int[]> cards = hand.cards.get(u);
				rows.put(new JSONArray().put(u.name).put(u == to ? card(cards.get(3)) : new JSONArray()).put(1).put(""));
			}
			if (c != null) {
				c.push(code(t), 4, new JSONArray().put(0).put(hand.pot).put(rows).put(hand.in.get(0).name));
			}
		}
		push(t, 9, new JSONArray().put(TURN_SECONDS).put(MIX_CUTOFF).put(JSONObject.NULL));
	}

	private static boolean allMatched(Hand hand) {
		for (Accounts.User u : hand.in) {
			long bet = hand.bets.containsKey(u) ? hand.bets.get(u) : 0;
			if (bet < hand.highest && u.stack > 0) {
				return false;
			}
		}
		return true;
	}

	/** The last betting round is over: the cards are shown and the best hand takes the pot. */
	private void end(LobbyHandlers.Table t, Hand hand) throws Exception {
		hands.remove(t);
		Accounts.User winner = hand.in.get(0);
		JSONArray shown = new JSONArray();
		for (Accounts.User u : hand.in) {
			shown.put(new JSONArray().put(u.name).put(cards(hand.cards.get(u))));
			winner = score(t, hand, u) > score(t, hand, winner) ? u : winner;
		}
		boolean domino = t.game.equals("DOMINO99");
		if (hand.in.size() > 1 && !domino) {
			push(t, 3, new JSONArray().put(0).put(shown));
		}
		winner.stack += hand.pot;
		winner.cash += hand.pot;
		synchronized (server.lobby.tables) {
			t.playing = false;
		}
		if (domino) { // [?, [[id, tiles, rank, name]..], [[[[winner, tiles, won, cash]], pot left, text]]]
			for (int i = 0; i < shown.length(); i++) {
				shown.getJSONArray(i).put(1).put("");
			}
			JSONArray won = new JSONArray().put(new JSONArray().put(winner.name).put(cards(hand.cards.get(winner))).put(hand.pot).put(winner.cash));
			push(t, 5, new JSONArray().put(0).put(shown).put(new JSONArray().put(new JSONArray().put(won).put(0)
					.put(winner.name + " wins " + hand.pot))));
			return;
		}
		push(t, 5, new JSONArray().put(winner.name + " wins " + hand.pot).put(new JSONArray().put(new JSONArray()
				.put(winner.name).put(cards(hand.cards.get(winner))).put(hand.pot).put(0).put(winner.stack))));
		for (Accounts.User u : t.seats) {
			ClientConnection c = u == null ? null : server.accounts.connectionOf(u);
			if (c != null && u.stack < t.bet && !domino) {
				c.push(code(t), 6, new JSONArray().put("Buy chips to play on").put(0).put(u.cash).put(t.bet * 10)
						.put(Math.min(t.bet * 100, u.cash)));
			}
		}
	}

	/**
	 * A plain ranking: Lieng and Domino 99 count the points of the cards (tens and pictures 0) modulo
	 * 10; Poker counts the most cards of one value among the own and centre cards, then the highest.
	 */
	private static int score(LobbyHandlers.Table t, Hand hand, Accounts.User u) {
		List<int[]> cards = new ArrayList<int[]>(hand.cards.get(u));
		int points = 0;
		int highest = 0;
		if (t.game.equals("POKER")) {
			cards.addAll(hand.centre);
			int[] counts = new int[14];
			for (int[] card : cards) {
				highest = Math.max(highest, ++counts[card[0]] * 100);
			}
			for (int[] card : hand.cards.get(u)) {
				points = Math.max(points, card[0] == 1 ? 14 : card[0]);
			}
			return highest + points;
		}
		if (t.game.equals("DOMINO99")) { // the higher pair of the tiles as arranged, then the other
			int left = (cards.get(0)[0] + cards.get(0)[1] + cards.get(1)[0] + cards.get(1)[1]) % 10;
			int right = (cards.get(2)[0] + cards.get(2)[1] + (cards.size() > 3 ? cards.get(3)[0] + cards.get(3)[1] : 0)) % 10;
			return Math.max(left, right) * 10 + Math.min(left, right);
		}
		for (int[] card : cards) {
			points += card[0] < 10 ? card[0] : 0;
			highest = Math.max(highest, card[0]);
		}
		return points % 10 * 100 + highest;
	}

	/** DOM 6 [[pips, pips]..]: the user's tiles in a new order, kept -> ok [tiles, rank, rank name]. */
	synchronized JSONObject arrange(Request r) throws Exception {
		Accounts.User u = r.client.user;
		LobbyHandlers.Table t = u == null ? null : tableOf(u);
		Hand hand = t == null ? null : hands.get(t);
		List<int[]> held = hand == null ? null : hand.cards.get(u);
		List<int[]> order = new ArrayList<int[]>();
		for (int i = 0; held != null && i < r.array.length(); i++) {
			int[] tile = { r.array.getJSONArray(i).getInt(0), r.array.getJSONArray(i).getInt(1) };
			for (int[] h : held) {
				if (h[0] == tile[0] && h[1] == tile[1] && !order.contains(h)) {
					order.add(h);
				}
			}
		}
		if (held == null || order.size() != held.size()) {
			return Request.error(18, "Those are not your tiles");
		}
		hand.cards.put(u, order);
		return Request.ok(new JSONArray().put(cards(order)).put(1).put(""));
	}

	/** Standing up or leaving during a hand folds the player first; the request then goes on. */
	private synchronized JSONObject foldFirst(Request r, GameServer.Handler before) throws Exception {
		Accounts.User u = r.client.user;
		LobbyHandlers.Table t = u == null ? null : tableOf(u);
		Hand hand = t == null ? null : hands.get(t);
		if (hand != null && hand.in.contains(u)) {
			boolean turn = hand.in.get(hand.turn) == u;
			apply(t, hand, u, 3, 0);
			if (turn) {
				turn(t, hand);
			}
		}
		if (before == null) {
			return Request.error(9, "Unknown request");
		}
		return before.handle(r);
	}
}
