// Stand-in for the game server's part that every table shares, for every game code: sitting at an
// empty seat (GME/3 [game, tableId, position, 0]), rejoining after a reconnect (GME/3 position -1
// flag 1, with the table named in the session resume), standing up (SBI/4) and leaving (GME/0
// [tableId]; other GME/0 lines are chat), with the pushes those cause to everyone at the table
// (SBI 2 a seat joined, SBI 7 [0, ...] a seat left with the reason for its player). While a hand
// is on (Table.playing), a player who stands up or leaves loses the bet. A hand's end (endHand)
// settles the bets, gives experience (LVL 0 exp, LVL 1 a new level), pushes each balance (SBI 7
// [1, ...]) and sends away a player who can no longer pay for the seat. A gift bought at the shop
// (TSA/0) is shown to the giver's table (a GME object push). Each game's own play is not here.
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TableHandlers {
	/** Experience for one level. */
	public static final long LEVEL_EXP = 100;

	private final GameServer server;
	/** The seat-left push (SBI 7 [0, ...]) by game code, for a game whose table reads its own shape. */
	public final Map<String, SeatLeft> seatLeft = new java.util.concurrent.ConcurrentHashMap<String, SeatLeft>();
	/** Users at a table without a seat (they stood up), by user. */
	private final Map<Accounts.User, LobbyHandlers.Table> watching = new HashMap<Accounts.User, LobbyHandlers.Table>();

	/** A game's seat-left push body for the user who left the position (reason and text for him). */
	public interface SeatLeft {
		JSONArray body(LobbyHandlers.Table t, Accounts.User user, int position, int reason, String text) throws org.json.JSONException;
	}

	private TableHandlers(GameServer server) {
		this.server = server;
	}

	static TableHandlers register(GameServer server) {
		TableHandlers h = new TableHandlers(server);
		server.chain(CommandCodes.slot12, 3, (r, seat) -> r.array.length() == 4 && r.array.opt(1) instanceof String ? h.seat(r) : seat.handle(r));
		server.chain(CommandCodes.slot12, 0, (r, chat) -> h.table(r.arg(0)) != null ? h.leave(r) : chat.handle(r));
		server.on(CommandCodes.slot13, 4, h::standUp);
		server.chain(CommandCodes.AUTH, 3, (r, resume) -> h.resume(resume.handle(r), r.client.user));
		server.chain(CommandCodes.slot55, 0, (r, buy) -> {
			JSONObject bought = buy.handle(r);
			if (!bought.has("error_code")) {
				h.gift(me(r), r.object);
			}
			return bought;
		});
		return h;
	}

	private LobbyHandlers.Table table(String id) {
		synchronized (server.lobby.tables) {
			return server.lobby.tables.get(id);
		}
	}

	/** The table where the user sits, or null. */
	private LobbyHandlers.Table seatOf(Accounts.User user) {
		synchronized (server.lobby.tables) {
			for (LobbyHandlers.Table t : server.lobby.tables.values()) {
				if (java.util.Arrays.asList(t.seats).contains(user)) {
					return t;
				}
			}
		}
		return null;
	}

	private static Accounts.User me(Request r) {
		if (r.client.user == null) {
			throw new IllegalStateException("not logged in");
		}
		return r.client.user;
	}

	/** Everyone at the table: its players and those who watch it. */
	private synchronized Set<Accounts.User> at(LobbyHandlers.Table t) {
		Set<Accounts.User> users = new LinkedHashSet<Accounts.User>();
		for (Accounts.User u : t.seats) {
			if (u != null) {
				users.add(u);
			}
		}
		for (Map.Entry<Accounts.User, LobbyHandlers.Table> e : watching.entrySet()) {
			if (e.getValue() == t) {
				users.add(e.getKey());
			}
		}
		return users;
	}

	private void push(Accounts.User to, byte[] code, int flag, Object body) {
		ClientConnection client = server.accounts.connectionOf(to);
		if (client != null) {
			client.push(code, flag, body);
		}
	}

	/**
	 * GME/3 [game, tableId, position, flag]: flag 0 sits the user at that free position; position -1
	 * with flag 1 rejoins the table where the user sits -> ok [the table's record, own block first].
	 * (After a hall entry the client names its table by the bet level, which no table id matches.)
	 */
	JSONObject seat(Request r) throws Exception {
		LobbyHandlers.Table t = table(r.arg(1));
		Accounts.User user = me(r);
		if (r.array.getInt(2) == -1) {
			synchronized (server.lobby.tables) {
				LobbyHandlers.Table at = seatOf(user);
				return at != null && (t == null || t == at) ? Request.ok(LobbyHandlers.record(at, user)) : Request.error(13, "You are not at this table");
			}
		}
		if (t == null) {
			return Request.error(11, "No table " + r.arg(1));
		}
		String refused = sit(user, t, r.array.getInt(2));
		return refused == null ? Request.ok(new JSONArray()) : Request.error(12, refused);
	}

	/**
	 * Sits the user at a free seat of the table (leaving any seat held elsewhere), and tells everyone
	 * there (SBI 2 [hand on 1/0, id, cash, position, name, gift, owner]). Returns why not, or null.
	 */
	public String sit(Accounts.User user, LobbyHandlers.Table t, int position) {
		synchronized (server.lobby.tables) {
			if (position < 0 || position >= t.seats.length || t.seats[position] != null) {
				return "This seat is taken";
			}
			if (user.cash < t.bet * 10) {
				return "You need " + t.bet * 10 + " chips to sit at this table";
			}
			LobbyHandlers.Table before = seatOf(user);
			if (before != null) {
				before.seats[java.util.Arrays.asList(before.seats).indexOf(user)] = null;
			}
			t.seats[position] = user;
		}
		synchronized (this) {
			watching.remove(user);
		}
		String owner = null;
		for (Accounts.User u : t.seats) {
			owner = owner == null && u != null ? u.name : owner;
		}
		JSONArray joined = new JSONArray().put(t.playing ? 1 : 0).put(user.name).put(user.cash).put(position)
				.put(user.name).put("{}").put(owner);
		for (Accounts.User u : at(t)) {
			push(u, CommandCodes.slot13, 2, joined);
		}
		return null;
	}

	/** SBI/4 []: the user stands up and stays at the table to watch -> ok []. */
	JSONObject standUp(Request r) throws Exception {
		return standUp(me(r)) ? Request.ok(new JSONArray()) : Request.error(13, "You are not seated");
	}

	/** The user stands up and stays at the table to watch; false when he has no seat. */
	public boolean standUp(Accounts.User user) throws org.json.JSONException {
		LobbyHandlers.Table t = seatOf(user);
		if (t == null) {
			return false;
		}
		vacate(user, t, 0, user.name + " stood up", null);
		synchronized (this) {
			watching.put(user, t);
		}
		return true;
	}

	/** GME/0 [tableId]: the user leaves the table -> ok []. */
	JSONObject leave(Request r) throws Exception {
		LobbyHandlers.Table t = table(r.arg(0));
		synchronized (this) {
			watching.remove(me(r));
		}
		if (seatOf(me(r)) == t) {
			vacate(me(r), t, 0, me(r).name + " left the table", null);
		}
		return Request.ok(new JSONArray());
	}

	/**
	 * Frees the user's seat; during a hand the bet is lost. Everyone at the table, the user too, gets
	 * SBI 7 [0, tableId, id, position, 0, status, reason, text, balance] (reason and text for the user),
	 * or the game's own shape (seatLeft).
	 */
	private void vacate(Accounts.User user, LobbyHandlers.Table t, int reason, String status, String text) throws org.json.JSONException {
		int position;
		synchronized (server.lobby.tables) {
			position = java.util.Arrays.asList(t.seats).indexOf(user);
			t.seats[position] = null;
		}
		synchronized (user) {
			if (t.playing && text == null) {
				long lost = Math.min(t.bet, user.cash);
				user.cash -= lost;
				text = "You lost your bet of " + lost;
			}
		}
		Set<Accounts.User> users = at(t);
		users.add(user);
		SeatLeft own = seatLeft.get(t.game);
		JSONArray left = own != null ? own.body(t, user, position, reason, text == null ? "" : text)
				: new JSONArray().put(0).put(t.id).put(user.name).put(position).put(0).put(status).put(reason).put(text == null ? "" : text).put(user.cash);
		for (Accounts.User u : users) {
			push(u, CommandCodes.slot13, 7, left);
		}
	}

	/** AUTH/3: a resumed session names the game and table where the user sits, so that the client rejoins it. */
	private JSONObject resume(JSONObject reply, Accounts.User user) throws Exception {
		LobbyHandlers.Table t = user == null ? null : seatOf(user);
		if (t != null && reply.has("ok")) {
			reply.getJSONArray("ok").put(2, t.game).put(5, t.id);
		}
		return reply;
	}

	/**
	 * A gift bought (TSA/0 {url, url_large, price, item_id, to}) is shown to everyone at the giver's
	 * table: GME object push {from {userid, money, table_money}, to, url, url_large}.
	 */
	public void gift(Accounts.User from, JSONObject gift) throws Exception {
		LobbyHandlers.Table t = seatOf(from);
		if (t != null) {
			JSONObject push = new JSONObject().put("from", new JSONObject().put("userid", from.name).put("money", from.cash)
					.put("table_money", from.cash)).put("to", gift.getJSONArray("to")).put("url", gift.getString("url"))
					.put("url_large", gift.getString("url_large"));
			for (Accounts.User u : at(t)) {
				push(u, CommandCodes.slot12, 0, push);
			}
		}
	}

	/**
	 * A hand ends: each other player pays the bet to the winner; every player gains experience (LVL
	 * 0 {exp_add}, and LVL 1 {level} on a new level) and gets the balance (SBI 7 [1, tableId, id, 0,
	 * balance]); a player who can no longer pay for the seat is sent away (reason 1).
	 */
	public void endHand(LobbyHandlers.Table t, Accounts.User winner) throws Exception {
		List<Accounts.User> players = new ArrayList<Accounts.User>();
		synchronized (server.lobby.tables) {
			t.playing = false;
			for (Accounts.User u : t.seats) {
				if (u != null) {
					players.add(u);
				}
			}
		}
		for (Accounts.User u : players) {
			long paid = u == winner ? 0 : Math.min(t.bet, u.cash);
			u.cash -= paid;
			winner.cash += paid;
		}
		for (Accounts.User u : players) {
			long exp = u == winner ? 50 : 10;
			long level = u.exp / LEVEL_EXP;
			u.exp += exp;
			push(u, CommandCodes.slot56, 0, new JSONObject().put("exp_add", exp));
			if (u.exp / LEVEL_EXP > level) {
				push(u, CommandCodes.slot56, 1, new JSONObject().put("level", u.exp / LEVEL_EXP));
			}
			push(u, CommandCodes.slot13, 7, new JSONArray().put(1).put(t.id).put(u.name).put(0).put(u.cash));
		}
		for (Accounts.User u : players) {
			if (u.cash < t.bet * 10) {
				vacate(u, t, 1, u.name + " left the table", "You need " + t.bet * 10 + " chips to play at this table");
				synchronized (this) {
					watching.put(u, t);
				}
			}
		}
	}
}
