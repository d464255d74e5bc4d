// Stand-in for the game server's Remi (REM) and Remi standard (RMI) part on BaiViet's round, played
// plainly: a shuffled deck, 7 cards each and one face up on the pile, turns in the round's seat
// order from the player after the owner. Remi's owner starts with SBI/7 (Remi standard's with
// BaiViet's SBI/4); every player gets the deal as SBI/4 [1, next, hand, [[id, seat, cash, in,
// cards]..], deck, 0, pile] (the starter at Remi standard as the reply, without the leading 1).
// Requests of the player whose turn it is: 1 draw -> ok [card, deck]; 3 take from the pile (Remi:
// [[[hand cards], [pile from the chosen card]], [chosen pile cards]], the hand cards and the chosen
// make a meld, laid at once -> ok [[meld, meld], taken, pile]; Remi standard: [pile from the chosen
// card], which joins the hand where two cards make a meld with it -> ok [taken, pile, 0, that
// meld]); 6 [cards] lay a meld
// -> ok [[meld], [[meld]..all laid], 0, 0]; 0 card discard -> ok [card, pile, next]. Any time: 2
// the pile's suggestions [[hand cards, [pile card]]..]; 4 the hand's melds; 8 the hand sorted; 7
// continue, between rounds -> ok [0, seats]. The table gets each move as the push of the same
// number (0 [id, card, cards left, pile, next], 1 [id, cards left, deck], 3 Remi [id, taken,
// pile, meld, cards left] / standard [id, taken, pile, cards left], 6 [id, [meld], melds, cards
// left, 0]). Seats with no client take the pile's top card when it makes a meld with two of their
// cards, else draw, lay the melds of their hand and discard their highest card. The round ends when a hand
// is empty or the deck runs out: a plain ranking by the points left in the hands (fewest first,
// the first taking the bet from each other player) goes to the table as 5 [[id, rank label 1..4,
// rank, money]..] and the result list 10 [{user, money1, note}..].
package com.ixnevan.testserver;

import static com.ixnevan.testserver.PhomHandlers.card;
import static com.ixnevan.testserver.PhomHandlers.cards;
import static com.ixnevan.testserver.PhomHandlers.deck;
import static com.ixnevan.testserver.PhomHandlers.meld;
import static com.ixnevan.testserver.PhomHandlers.melds;
import static com.ixnevan.testserver.PhomHandlers.seats;
import static com.ixnevan.testserver.PhomHandlers.values;

import com.ixnevan.net.request.CommandCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemiHandlers implements BaiVietHandlers.Game {
	/** One round at a table. */
	static final class Round {
		List<Accounts.User> players;
		final List<Integer> deck = new ArrayList<Integer>();
		final List<Integer> pile = new ArrayList<Integer>();
		final Map<Accounts.User, List<Integer>> hands = new java.util.HashMap<Accounts.User, List<Integer>>();
		final List<List<Integer>> melds = new ArrayList<List<Integer>>();
		/** The seats the server plays: those with no client when the round began. */
		final List<Accounts.User> auto = new ArrayList<Accounts.User>();
		int turn;
		/** 0 draw or take, 1 meld or discard. */
		int phase;
		boolean over;

		Accounts.User current() {
			return players.get(turn);
		}
	}

	private static final Map<LobbyHandlers.Table, Round> rounds = java.util.Collections
			.synchronizedMap(new java.util.WeakHashMap<LobbyHandlers.Table, Round>());
	private final GameServer server;
	/** The next round's deck (value * 4 + suit), top first, when a test stacks it; else shuffled. */
	public List<Integer> nextDeck;
	/** While set, the server's seats wait (a test holds them). */
	public volatile boolean seatsWait;

	private RemiHandlers(GameServer server) {
		this.server = server;
	}

	static RemiHandlers register(GameServer server) {
		RemiHandlers h = new RemiHandlers(server);
		server.baiviet.games.put("REMI", h);
		server.baiviet.games.put("REMI2", h);
		server.on(CommandCodes.slot13, 7, h::start);
		for (byte[] code : new byte[][] { CommandCodes.slot38, CommandCodes.slot39 }) {
			for (int type = 0; type <= 8; type++) {
				server.on(code, type, h::move);
			}
		}
		return h;
	}

	private static boolean standard(LobbyHandlers.Table t) {
		return t.game.equals("REMI2");
	}

	private static byte[] code(LobbyHandlers.Table t) {
		return standard(t) ? CommandCodes.slot39 : CommandCodes.slot38;
	}

	/** The Remi table where the user sits, or null. */
	private LobbyHandlers.Table tableOf(Accounts.User u) {
		for (LobbyHandlers.Table t : server.lobby.tables.values()) {
			if (server.baiviet.games.get(t.game) == this && Arrays.asList(t.seats).contains(u)) {
				return t;
			}
		}
		return null;
	}

	/** SBI/7 from the owner of an idle Remi table with a ready player: the round begins, the deal goes to every seat. */
	JSONObject start(Request q) throws Exception {
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = tableOf(q.client.user);
			if (t == null || t.baiviet.owner(t) != q.client.user || t.baiviet.round != null || !server.baiviet.begin(t, null)) {
				return Request.error(32, "No other player is ready");
			}
			return Request.ok(new JSONArray());
		}
	}

	@Override
	public JSONArray started(LobbyHandlers.Table t, Accounts.User u, boolean starter) throws org.json.JSONException {
		Round r = rounds.get(t);
		if (r == null || r.players != t.baiviet.round) {
			r = deal(t);
		}
		JSONArray rows = new JSONArray();
		for (int i = 0; i < t.seats.length; i++) {
			Accounts.User s = t.seats[i];
			if (s != null) {
				rows.put(new JSONArray().put(s.name).put(i).put(s.cash).put(r.players.contains(s) ? 1 : 0)
						.put(r.hands.containsKey(s) ? r.hands.get(s).size() : 0));
			}
		}
		JSONArray hand = cards(r.hands.containsKey(u) ? r.hands.get(u) : new ArrayList<Integer>());
		JSONArray body = new JSONArray().put(r.current().name).put(hand).put(rows).put(r.deck.size()).put(0).put(cards(r.pile));
		return starter ? body : new JSONArray().put(1).put(r.current().name).put(hand).put(rows).put(r.deck.size()).put(0).put(cards(r.pile));
	}

	private Round deal(final LobbyHandlers.Table t) {
		final Round r = new Round();
		r.players = t.baiviet.round;
		r.deck.addAll(deck(nextDeck));
		nextDeck = null;
		r.turn = (r.players.indexOf(t.baiviet.owner(t)) + 1) % r.players.size();
		for (Accounts.User u : r.players) {
			r.hands.put(u, new ArrayList<Integer>(r.deck.subList(0, 7)));
			r.deck.subList(0, 7).clear();
			if (server.accounts.connectionOf(u) == null) {
				r.auto.add(u);
			}
		}
		r.pile.add(r.deck.remove(0));
		rounds.put(t, r);
		seats(server, "Remi-seats-" + t.id, () -> rounds.get(t) == r && t.baiviet.round == r.players, () -> {
			if (r.over) {
				end(t, r);
			} else if (!seatsWait && r.auto.contains(r.current())) {
				Accounts.User u = r.current();
				List<List<Integer>> melds = melds(r.hands.get(u));
				int top = r.pile.get(r.pile.size() - 1);
				List<Integer> with = set(r.hands.get(u), top);
				if (r.phase == 0 && !with.isEmpty()) { // the pile's top card makes a meld with two of the hand's
					JSONArray taken = new JSONArray().put(card(top));
					act(t, r, u, 3, standard(t) ? taken : new JSONArray().put(new JSONArray().put(cards(with)).put(taken)).put(taken));
				} else if (r.phase == 1 && !melds.isEmpty()) {
					act(t, r, u, 6, cards(melds.get(0)));
				} else {
					act(t, r, u, r.phase == 0 ? 1 : 0, r.phase == 0 ? new JSONArray() : card(Collections.max(r.hands.get(u))));
				}
			}
		});
		return r;
	}

	/** REM or RMI request of a player at a table of the game. */
	JSONObject move(Request q) throws Exception {
		Accounts.User u = q.client.user;
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = tableOf(u);
			t = t != null && Arrays.equals(code(t), q.code.getBytes(ClientConnection.UTF8)) ? t : null;
			Round r = t == null ? null : rounds.get(t);
			if (q.messageType == 7 && t != null) { // continue: the table as it stands
				return Request.ok(new JSONArray().put(0).put(seats(t)));
			}
			if (r == null || t.baiviet.round != r.players || !r.players.contains(u)) {
				return Request.error(40, "No round is on");
			}
			List<Integer> hand = r.hands.get(u);
			if (q.messageType == 8) {
				List<Integer> sorted = new ArrayList<Integer>(hand);
				Collections.sort(sorted);
				return Request.ok(cards(sorted));
			}
			if (q.messageType == 4) {
				JSONArray out = new JSONArray();
				for (List<Integer> m : melds(hand)) {
					out.put(cards(m));
				}
				return Request.ok(out);
			}
			if (q.messageType == 2) { // what the pile offers: the hand's two cards that make a meld with a pile card
				JSONArray out = new JSONArray();
				for (int p : r.pile) {
					if (!set(hand, p).isEmpty()) {
						out.put(new JSONArray().put(cards(set(hand, p))).put(new JSONArray().put(card(p))));
					}
				}
				return Request.ok(out);
			}
			if (u != r.current() || r.over) {
				return Request.error(41, "It is not your turn");
			}
			return act(t, r, u, q.messageType, q.array);
		}
	}

	/** One move of the player whose turn it is: the table's push, then the reply. */
	private JSONObject act(LobbyHandlers.Table t, Round r, Accounts.User u, int type, JSONArray body) throws Exception {
		List<Integer> hand = r.hands.get(u);
		JSONArray reply;
		if (type == 1 && r.phase == 0) { // draw
			if (r.deck.isEmpty()) {
				return Request.error(42, "The deck is empty");
			}
			int c = r.deck.remove(0);
			hand.add(c);
			r.phase = 1;
			for (Accounts.User s : t.seats) {
				ClientConnection client = s == null || s == u ? null : server.accounts.connectionOf(s);
				if (client != null) {
					client.push(code(t), 1, new JSONArray().put(u.name).put(hand.size()).put(r.deck.size()));
				}
			}
			reply = new JSONArray().put(card(c)).put(r.deck.size());
		} else if (type == 3 && r.phase == 0) { // take from the pile with a meld
			List<Integer> taken;
			List<Integer> meld;
			if (standard(t)) {
				taken = values(body);
				meld = taken.isEmpty() ? taken : plus(set(hand, taken.get(0)), taken.get(0));
			} else {
				taken = values(body.getJSONArray(0).getJSONArray(1));
				meld = values(body.getJSONArray(0).getJSONArray(0));
				meld.addAll(values(body.getJSONArray(1)));
			}
			int from = taken.isEmpty() ? -1 : r.pile.indexOf(taken.get(0));
			if (from < 0 || !taken.equals(r.pile.subList(from, r.pile.size())) || !meld(meld) || !plus(hand, taken).containsAll(meld)) {
				return Request.error(43, "These cards make no meld with the pile");
			}
			r.pile.subList(from, r.pile.size()).clear();
			hand.addAll(taken);
			r.phase = 1;
			if (standard(t)) { // the meld stays in the hand, selected, for the player to lay
				push(t, u, 3, new JSONArray().put(u.name).put(cards(taken)).put(cards(r.pile)).put(hand.size()));
				reply = new JSONArray().put(cards(taken)).put(cards(r.pile)).put(0).put(cards(meld));
			} else {
				hand.removeAll(meld);
				r.melds.add(meld);
				push(t, u, 3, new JSONArray().put(u.name).put(cards(taken)).put(cards(r.pile)).put(cards(meld)).put(hand.size()));
				reply = new JSONArray().put(new JSONArray().put(cards(meld)).put(cards(meld))).put(cards(taken)).put(cards(r.pile));
			}
		} else if (type == 6 && r.phase == 1) { // lay a meld of the hand
			List<Integer> meld = values(body);
			if (!hand.containsAll(meld) || !meld(meld)) {
				return Request.error(44, "These cards make no meld");
			}
			hand.removeAll(meld);
			r.melds.add(meld);
			JSONArray all = new JSONArray();
			for (List<Integer> m : r.melds) {
				all.put(cards(m));
			}
			push(t, u, 6, new JSONArray().put(u.name).put(new JSONArray().put(cards(meld))).put(all).put(hand.size()).put(0));
			reply = new JSONArray().put(new JSONArray().put(cards(meld))).put(all).put(0).put(0);
			r.over = hand.isEmpty();
		} else if (type == 0 && r.phase == 1) { // discard
			List<Integer> one = values(new JSONArray().put(body));
			if (!hand.containsAll(one)) {
				return Request.error(45, "That card is not in your hand");
			}
			hand.removeAll(one);
			r.pile.add(one.get(0));
			r.turn = (r.turn + 1) % r.players.size();
			r.phase = 0;
			r.over = hand.isEmpty() || r.deck.isEmpty();
			push(t, u, 0, new JSONArray().put(u.name).put(card(one.get(0))).put(hand.size()).put(cards(r.pile)).put(r.current().name));
			reply = new JSONArray().put(card(one.get(0))).put(cards(r.pile)).put(r.current().name);
		} else {
			return Request.error(46, "Not now");
		}
		return Request.ok(reply);
	}

	/** The round's result from a plain ranking: the fewest points left in hand first. */
	private void end(LobbyHandlers.Table t, Round r) throws Exception {
		final Map<Accounts.User, Integer> points = new java.util.HashMap<Accounts.User, Integer>();
		for (Accounts.User u : r.players) {
			int sum = 0;
			for (int c : r.hands.get(u)) {
				sum += Math.min(c / 4, 10);
			}
			points.put(u, sum);
		}
		List<Accounts.User> ranked = new ArrayList<Accounts.User>(r.players);
		ranked.sort(Comparator.comparingInt(points::get));
		JSONArray result = new JSONArray();
		JSONArray list = new JSONArray();
		for (int i = 0; i < ranked.size(); i++) {
			Accounts.User u = ranked.get(i);
			long money = i == 0 ? t.bet * (ranked.size() - 1) : -t.bet;
			u.cash += money;
			result.put(new JSONArray().put(u.name).put(Math.min(i + 1, 4)).put(i + 1).put(money));
			list.put(new JSONObject().put("user", u.name).put("money1", String.valueOf(money)).put("note", points.get(u) + " points"));
		}
		rounds.remove(t);
		push(t, null, 5, result);
		push(t, null, 10, list);
		server.baiviet.over(t);
	}

	private void push(LobbyHandlers.Table t, Accounts.User except, int type, JSONArray body) {
		for (Accounts.User u : t.seats) {
			ClientConnection client = u == null || u == except ? null : server.accounts.connectionOf(u);
			if (client != null) {
				client.push(code(t), type, body);
			}
		}
	}

	/** The cards of hand that make a meld with c: two of its value, else two of a run in its suit. */
	private static List<Integer> set(List<Integer> hand, int c) {
		List<Integer> same = new ArrayList<Integer>();
		for (int h : hand) {
			if (h / 4 == c / 4 && same.size() < 2) {
				same.add(h);
			}
		}
		for (int d = -8; same.size() < 2 && d <= 0; d += 4) {
			List<Integer> run = new ArrayList<Integer>(Arrays.asList(c + d, c + d + 4, c + d + 8));
			run.remove(Integer.valueOf(c));
			same = hand.containsAll(run) ? run : same;
		}
		return same.size() < 2 ? new ArrayList<Integer>() : same;
	}

	private static List<Integer> plus(List<Integer> cards, Object more) {
		List<Integer> out = new ArrayList<Integer>(cards);
		if (more instanceof Integer) {
			out.add((Integer) more);
		} else {
			@SuppressWarnings("unchecked")
			List<Integer> list = (List<Integer>) more;
			out.addAll(list);
		}
		return out;
	}

	/** The running round's pile (value * 4 + suit), bottom first. */
	public List<Integer> pile(LobbyHandlers.Table t) {
		synchronized (server.lobby.tables) {
			return new ArrayList<Integer>(rounds.get(t).pile);
		}
	}

	/** A seat's hand and the table's melds, pile, deck and turn for the join record, or null between rounds. */
	static Object[] record(LobbyHandlers.Table t, Accounts.User u) {
		Round r = rounds.get(t);
		if (r == null || t.baiviet.round != r.players) {
			return null;
		}
		JSONArray melds = new JSONArray();
		for (List<Integer> m : r.melds) {
			melds.put(cards(m));
		}
		List<Integer> hand = r.hands.get(u);
		return new Object[] { hand == null ? new JSONArray() : cards(hand), hand == null ? 0 : hand.size(), melds,
				cards(r.pile), r.current().name, r.deck.size(), u == r.current() && r.phase == 1 };
	}
}
