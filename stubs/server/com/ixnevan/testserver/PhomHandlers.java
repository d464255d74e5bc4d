// Stand-in for the game server's Phom (PHM) and Empat Satu (EPS) part, played plainly: a shuffled
// deck, 9 cards each and 10 to the first player at Phom (4 each at Empat Satu, whose first player
// draws first), turns in the round's seat order. Requests (the player whose turn it is): 1 draw
// from the deck -> ok card; 2 [cards] eat the last discard with cards of the hand that make a set
// with it -> ok [from, ms, card, deck, []]; 0 card discard -> ok [lay down next, next, card]; 3 lay
// down (Phom, after the 4th discard) -> ok [melds, cards sent to others' melds, next] (Empat Satu,
// at a turn's start: ok [[hand], [], next], the hand shown ends the round); 4 the hand sorted; 5
// [[card]] the hand's cards that make a set with that card; 7 continue, between rounds -> ok [0,
// seats]. The table gets each move as the push of the same number. Seats with no client
// draw, discard their highest card and lay down. The round ends when the deck runs out or every
// player has had four turns: a plain ranking of the hands (Phom: fewest points left, Empat Satu:
// the highest sum of one suit), the first taking the bet from each other player, goes to each seat
// (7 [0, own rank 1|-1, own money, [[id, rank, money, hand]..]]) and as the result list (10
// [{user, money1, note}..]).
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PhomHandlers implements BaiVietHandlers.Game {
	/** One round at a table. */
	static final class Round {
		List<Accounts.User> players;
		final List<Integer> deck = new ArrayList<Integer>();
		final Map<Accounts.User, List<Integer>> hands = new java.util.HashMap<Accounts.User, List<Integer>>();
		final Map<Accounts.User, List<Integer>> discards = new java.util.HashMap<Accounts.User, List<Integer>>();
		final Map<Accounts.User, List<List<Integer>>> melds = new java.util.HashMap<Accounts.User, List<List<Integer>>>();
		final Map<Accounts.User, Integer> turns = new java.util.HashMap<Accounts.User, Integer>();
		/** The seats the server plays: those with no client when the round began. */
		final List<Accounts.User> auto = new ArrayList<Accounts.User>();
		int turn;
		/** 0 draw or eat, 1 discard, 2 lay down. */
		int phase;
		/** The round is over: its result goes out after the last move's reply. */
		boolean over;
		Accounts.User lastDiscarder;

		Accounts.User current() {
			return players.get(turn);
		}
	}

	private static final Map<LobbyHandlers.Table, Round> rounds = java.util.Collections
			.synchronizedMap(new java.util.WeakHashMap<LobbyHandlers.Table, Round>());
	private final GameServer server;
	/** The next round's deck (value * 4 + suit), top first, when a test stacks it; else shuffled. */
	public List<Integer> nextDeck;
	/** While set, the server's seats wait (a test holds them until the user's hand is dealt). */
	public volatile boolean seatsWait;

	private PhomHandlers(GameServer server) {
		this.server = server;
	}

	static void register(GameServer server) {
		PhomHandlers h = new PhomHandlers(server);
		for (String game : new String[] { "PHOM", "EMPATSATU", "EMPATSATUOPEN" }) {
			server.baiviet.games.put(game, h);
		}
		for (byte[] code : new byte[][] { CommandCodes.slot18, CommandCodes.slot19 }) {
			for (int type : new int[] { 0, 1, 2, 3, 4, 5, 7 }) {
				server.on(code, type, h::move);
			}
		}
	}

	private static boolean phom(LobbyHandlers.Table t) {
		return t.game.equals("PHOM");
	}

	private static byte[] code(LobbyHandlers.Table t) {
		return phom(t) ? CommandCodes.slot18 : CommandCodes.slot19;
	}

	/** The round's deal: the starter's SBI/4 reply [next, hand, [states], deck], the others' push [1, next, hand, [states], deck]. */
	@Override
	public JSONArray started(LobbyHandlers.Table t, Accounts.User u, boolean starter) throws org.json.JSONException {
		Round r = rounds.get(t);
		if (r == null || r.players != t.baiviet.round) {
			r = deal(t);
		}
		JSONArray states = new JSONArray();
		for (int i = 0; i < t.seats.length; i++) {
			if (t.seats[i] != null) {
				states.put(new JSONArray().put(t.seats[i].name).put(i).put(t.seats[i].cash).put(r.players.contains(t.seats[i]) ? 1 : 0));
			}
		}
		JSONArray hand = cards(r.hands.containsKey(u) ? r.hands.get(u) : new ArrayList<Integer>());
		JSONArray body = new JSONArray().put(r.current().name).put(hand).put(states).put(r.deck.size());
		return starter ? body : new JSONArray().put(1).put(r.current().name).put(hand).put(states).put(r.deck.size());
	}

	private Round deal(final LobbyHandlers.Table t) {
		final Round r = new Round();
		r.players = t.baiviet.round;
		r.deck.addAll(deck(nextDeck));
		nextDeck = null;
		Accounts.User owner = t.baiviet.owner(t);
		r.turn = (r.players.indexOf(owner) + 1) % r.players.size();
		for (Accounts.User u : r.players) {
			int n = phom(t) ? (u == r.current() ? 10 : 9) : 4;
			r.hands.put(u, new ArrayList<Integer>(r.deck.subList(0, n)));
			r.deck.subList(0, n).clear();
			r.discards.put(u, new ArrayList<Integer>());
			r.melds.put(u, new ArrayList<List<Integer>>());
			r.turns.put(u, 0);
			if (server.accounts.connectionOf(u) == null) {
				r.auto.add(u);
			}
		}
		r.phase = phom(t) ? 1 : 0;
		rounds.put(t, r);
		seats(server, "Phom-seats-" + t.id, () -> rounds.get(t) == r && t.baiviet.round == r.players, () -> {
			if (r.over) {
				end(t, r);
			} else if (!seatsWait && r.auto.contains(r.current())) {
				play(t, r);
			}
		});
		return r;
	}

	/** A server seat's turn: it draws, or lays down, or discards its highest card. */
	private void play(LobbyHandlers.Table t, Round r) throws Exception {
		Accounts.User u = r.current();
		List<Integer> hand = r.hands.get(u);
		if (r.phase == 0) {
			act(t, r, u, 1, new JSONArray());
		} else if (r.phase == 2) {
			act(t, r, u, 3, new JSONArray());
		} else {
			act(t, r, u, 0, card(Collections.max(hand)));
		}
	}

	/** PHM or EPS request of a player at a table of the game. */
	JSONObject move(Request q) throws Exception {
		Accounts.User u = q.client.user;
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = null;
			for (LobbyHandlers.Table x : server.lobby.tables.values()) {
				t = Arrays.equals(code(x), q.code.getBytes(ClientConnection.UTF8)) && Arrays.asList(x.seats).contains(u)
						&& server.baiviet.games.get(x.game) == this ? x : t;
			}
			Round r = t == null ? null : rounds.get(t);
			if (q.messageType == 7 && t != null) { // continue: the table as it stands
				return Request.ok(new JSONArray().put(0).put(seats(t)));
			}
			if (r == null || t.baiviet.round != r.players || !r.players.contains(u)) {
				return Request.error(40, "No round is on");
			}
			if (q.messageType == 4) {
				List<Integer> sorted = new ArrayList<Integer>(r.hands.get(u));
				Collections.sort(sorted);
				return Request.ok(cards(sorted));
			}
			if (q.messageType == 5) {
				return Request.ok(cards(set(r.hands.get(u), values(q.array).get(0))));
			}
			if (u != r.current() || r.over) {
				return Request.error(41, "It is not your turn");
			}
			return act(t, r, u, q.messageType, q.array);
		}
	}

	/** One move of the player whose turn it is: the reply, after the table's push. */
	private JSONObject act(LobbyHandlers.Table t, Round r, Accounts.User u, int type, JSONArray body) throws Exception {
		List<Integer> hand = r.hands.get(u);
		Accounts.User next = r.players.get((r.turn + 1) % r.players.size());
		JSONArray reply;
		if (type == 1 && r.phase == 0) { // draw
			if (r.deck.isEmpty()) {
				return Request.error(42, "The deck is empty");
			}
			int c = r.deck.remove(0);
			hand.add(c);
			r.phase = 1;
			push(t, u, 1, new JSONArray().put(u.name).put(new JSONArray()));
			reply = card(c);
		} else if (type == 2 && r.phase == 0 && r.lastDiscarder != null) { // eat
			List<Integer> from = r.discards.get(r.lastDiscarder);
			int c = from.get(from.size() - 1);
			List<Integer> with = values(body);
			if (!hand.containsAll(with) || !meld(plus(with, c))) {
				return Request.error(43, "These cards make no set with the discard");
			}
			from.remove(from.size() - 1);
			hand.add(c);
			r.phase = 1;
			push(t, u, 2, new JSONArray().put(u.name).put(r.lastDiscarder.name).put(1000).put(card(c)).put(r.deck.size()).put(new JSONArray()));
			reply = new JSONArray().put(r.lastDiscarder.name).put(1000).put(card(c)).put(r.deck.size()).put(new JSONArray());
		} else if (type == 0 && r.phase == 1) { // discard
			List<Integer> one = values(new JSONArray().put(body));
			if (!hand.containsAll(one)) {
				return Request.error(44, "That card is not in your hand");
			}
			hand.removeAll(one);
			r.discards.get(u).add(one.get(0));
			r.lastDiscarder = u;
			r.turns.put(u, r.turns.get(u) + 1);
			boolean layDown = phom(t) && r.turns.get(u) == 4;
			push(t, u, 0, new JSONArray().put(layDown).put(u.name).put(card(one.get(0))).put(next.name));
			reply = new JSONArray().put(layDown).put(next.name).put(card(one.get(0)));
			if (layDown) {
				r.phase = 2;
			} else {
				pass(t, r);
			}
		} else if (type == 3 && r.phase == 2) { // lay down
			JSONArray laid = new JSONArray();
			for (List<Integer> m : melds(hand)) {
				r.melds.get(u).add(m);
				hand.removeAll(m);
				laid.put(cards(m));
			}
			JSONArray sent = new JSONArray(); // cards that extend another player's meld go to it: [[id, [[meld, cards]..]]..]
			for (Accounts.User o : r.players) {
				JSONArray to = new JSONArray();
				for (int i = 0; o != u && i < r.melds.get(o).size(); i++) {
					for (Integer c : new ArrayList<Integer>(hand)) {
						if (meld(plus(r.melds.get(o).get(i), c))) {
							r.melds.get(o).get(i).add(c);
							hand.remove(c);
							to.put(new JSONArray().put(i).put(new JSONArray().put(card(c))));
						}
					}
				}
				if (to.length() > 0) {
					sent.put(new JSONArray().put(o.name).put(to));
				}
			}
			push(t, u, 3, new JSONArray().put(u.name).put(laid).put(sent).put(next.name));
			reply = new JSONArray().put(laid).put(sent).put(next.name);
			pass(t, r);
		} else if (type == 3 && !phom(t) && r.phase == 0) { // Empat Satu: the hand shown at a turn's start ends the round
			JSONArray shown = new JSONArray().put(cards(hand));
			push(t, u, 3, new JSONArray().put(u.name).put(shown).put(new JSONArray()).put(next.name));
			reply = new JSONArray().put(shown).put(new JSONArray()).put(next.name);
			r.over = true;
		} else {
			return Request.error(45, "Not now");
		}
		return Request.ok(reply);
	}

	/** The turn passes on, or the round ends when the deck runs out or everyone had four turns. */
	private void pass(LobbyHandlers.Table t, Round r) throws Exception {
		r.turn = (r.turn + 1) % r.players.size();
		r.phase = 0;
		r.over = r.deck.isEmpty() || r.turns.get(r.current()) == 4;
	}

	private void end(LobbyHandlers.Table t, Round r) throws Exception {
		final boolean phom = phom(t);
		final Map<Accounts.User, Integer> score = new java.util.HashMap<Accounts.User, Integer>();
		for (Accounts.User u : r.players) {
			int[] suits = new int[4];
			int points = 0;
			for (int c : r.hands.get(u)) {
				points += c / 4;
				suits[c % 4] += c / 4 == 1 ? 11 : Math.min(c / 4, 10);
			}
			score.put(u, phom ? points : -Math.max(Math.max(suits[0], suits[1]), Math.max(suits[2], suits[3])));
		}
		List<Accounts.User> ranked = new ArrayList<Accounts.User>(r.players);
		ranked.sort(Comparator.comparingInt(score::get));
		JSONArray list = new JSONArray();
		JSONArray entries = new JSONArray();
		for (int i = 0; i < ranked.size(); i++) {
			Accounts.User u = ranked.get(i);
			long money = i == 0 ? t.bet * (ranked.size() - 1) : -t.bet;
			u.cash += money;
			list.put(new JSONObject().put("user", u.name).put("money1", String.valueOf(money))
					.put("note", (i + 1) + ": " + Math.abs(score.get(u)) + (phom ? " points" : " in one suit")));
			entries.put(new JSONArray().put(u.name).put(i == 0 ? 1 : -1).put(money).put(cards(r.hands.get(u))));
		}
		rounds.remove(t);
		for (Accounts.User u : t.seats) { // each seat's result (7): its own rank and money, then the others'
			ClientConnection client = u == null ? null : server.accounts.connectionOf(u);
			int own = ranked.indexOf(u);
			JSONArray others = new JSONArray();
			for (int i = 0; i < entries.length(); i++) {
				if (i != own) {
					others.put(entries.get(i));
				}
			}
			if (client != null) {
				client.push(code(t), 7, own < 0 ? new JSONArray().put(0).put(others)
						: new JSONArray().put(0).put(entries.getJSONArray(own).get(1)).put(entries.getJSONArray(own).get(2)).put(others));
			}
		}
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

	/** A seat's cards for its table record: [hand, melds, discards, phase] (empty between rounds). */
	static Object[] record(LobbyHandlers.Table t, Accounts.User u) {
		Round r = rounds.get(t);
		if (r == null || t.baiviet.round != r.players || !r.players.contains(u)) {
			return new Object[] { new JSONArray(), new JSONArray(), new JSONArray(), 0 };
		}
		JSONArray melds = new JSONArray();
		for (List<Integer> m : r.melds.get(u)) {
			melds.put(cards(m));
		}
		return new Object[] { cards(r.hands.get(u)), melds, cards(r.discards.get(u)), u == r.current() ? r.phase : 0 };
	}

	/** The round's player whose turn it is, or null. */
	static String current(LobbyHandlers.Table t) {
		Round r = rounds.get(t);
		return r == null || t.baiviet.round != r.players ? null : r.current().name;
	}

	/** The cards of hand that make a set with c: its value's cards, else two of a run in its suit. */
	private static List<Integer> set(List<Integer> hand, int c) {
		List<Integer> same = new ArrayList<Integer>();
		for (int h : hand) {
			if (h / 4 == c / 4) {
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

	/** A round's deck (value * 4 + suit): the one a test stacked, else the 52 cards shuffled. */
	static List<Integer> deck(List<Integer> stacked) {
		List<Integer> deck = new ArrayList<Integer>();
		if (stacked != null) {
			deck.addAll(stacked);
		} else {
			for (int i = 4; i < 56; i++) {
				deck.add(i);
			}
			Collections.shuffle(deck);
		}
		return deck;
	}

	/**
	 * The server's seats of a round: every 400 ms while the round is live, its step runs under the
	 * tables' lock (it ends the round or plays a server seat's turn).
	 */
	static void seats(final GameServer server, String name, final java.util.concurrent.Callable<Boolean> live,
			final Step step) {
		Thread seats = new Thread(name) {
			@Override
			public void run() {
				try {
					while (server.isRunning() && live.call()) {
						Thread.sleep(400);
						synchronized (server.lobby.tables) {
							if (live.call()) {
								step.run();
							}
						}
					}
				} catch (Exception e) {
					return;
				}
			}
		};
		seats.setDaemon(true);
		seats.start();
	}

	/** One step of the server's seats. */
	interface Step {
		void run() throws Exception;
	}

	/** The table's seated players as the continue reply lists them. */
	static JSONArray seats(LobbyHandlers.Table t) {
		JSONArray seats = new JSONArray();
		for (int i = 0; i < t.seats.length; i++) {
			Accounts.User s = t.seats[i];
			if (s != null) {
				seats.put(new JSONArray().put(s.name).put(s.cash).put(t.baiviet.owner(t) == s).put(t.baiviet.in(s)).put(i).put(s.name).put("{}"));
			}
		}
		return seats;
	}

	/** Sets of three or four of a value, then runs of three or more in a suit. */
	static List<List<Integer>> melds(List<Integer> hand) {
		List<Integer> left = new ArrayList<Integer>(hand);
		List<List<Integer>> out = new ArrayList<List<Integer>>();
		for (int v = 1; v <= 13; v++) {
			List<Integer> m = new ArrayList<Integer>();
			for (int c : left) {
				if (c / 4 == v) {
					m.add(c);
				}
			}
			if (m.size() >= 3) {
				out.add(m);
				left.removeAll(m);
			}
		}
		for (int s = 0; s < 4; s++) {
			List<Integer> m = new ArrayList<Integer>();
			for (int v = 1; v <= 14; v++) {
				if (v <= 13 && left.contains(v * 4 + s)) {
					m.add(v * 4 + s);
				} else {
					if (m.size() >= 3) {
						out.add(m);
						left.removeAll(m);
					}
					m = new ArrayList<Integer>();
				}
			}
		}
		return out;
	}

	static boolean meld(List<Integer> cards) {
		return cards.size() >= 3 && melds(cards).size() == 1 && melds(cards).get(0).size() == cards.size();
	}

	private static List<Integer> plus(List<Integer> cards, int c) {
		List<Integer> out = new ArrayList<Integer>(cards);
		out.add(c);
		return out;
	}

	/** Cards [[v,t]..] of a request. */
	static List<Integer> values(JSONArray body) throws org.json.JSONException {
		List<Integer> out = new ArrayList<Integer>();
		for (int i = 0; body != null && i < body.length(); i++) {
			out.add(body.getJSONArray(i).getInt(0) * 4 + body.getJSONArray(i).getInt(1));
		}
		return out;
	}

	static JSONArray card(int c) {
		return new JSONArray().put(String.valueOf(c / 4)).put(c % 4);
	}

	static JSONArray cards(List<Integer> cs) {
		JSONArray out = new JSONArray();
		for (int c : cs) {
			out.put(card(c));
		}
		return out;
	}

}
