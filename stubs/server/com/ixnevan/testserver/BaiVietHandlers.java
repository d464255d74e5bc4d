// Stand-in for the game server's part that every BaiViet table (songbai/BaiVietActivity: Phom, Tien
// len, Mau binh, Cangkulan, Remi) shares: a table's owner, lock, ready flags and round. Ready
// (SBI/3), the owner's lock (GME/12) and start (SBI/4, shared with the stand-up: the owner of an
// idle table with a ready player starts, any other sender goes on to the part registered before),
// and the round's end by its plain rule: when fewer than two of its players are still seated (the
// others left or stood up), the result list goes to the table (the seated ones share the stakes of
// those who went), and a new round starts at once if the owner has a ready player with him. Each
// game's own deal and play are that game's part (games: its start bodies; over: its own end).
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BaiVietHandlers {
	/** A table's BaiViet state (LobbyHandlers.Table.baiviet). */
	public static final class State {
		private Accounts.User owner;
		public boolean locked;
		public final Set<Accounts.User> ready = new HashSet<Accounts.User>();
		/** The running round's players in seat order; null while the table is idle. */
		public List<Accounts.User> round;

		/** The owner: kept while seated, else the player in the first occupied seat. */
		public Accounts.User owner(LobbyHandlers.Table t) {
			if (owner == null || !Arrays.asList(t.seats).contains(owner)) {
				owner = null;
				for (Accounts.User u : t.seats) {
					owner = owner == null ? u : owner;
				}
			}
			return owner;
		}

		/** 1 for a player of the running round, or while idle for a ready one (a seat record's flag), else 0. */
		public int in(Accounts.User u) {
			return (round != null ? round.contains(u) : ready.contains(u)) ? 1 : 0;
		}

		boolean isReady(LobbyHandlers.Table t, Accounts.User u) {
			return u == owner(t) || ready.contains(u);
		}
	}

	/** A game's own part: the start's body for a player of the new round (its deal). */
	public interface Game {
		/** The starter's SBI/4 reply (ok) when starter, else the SBI/4 push to another seated player. */
		JSONArray started(LobbyHandlers.Table t, Accounts.User u, boolean starter) throws org.json.JSONException;
	}

	/** Each game's part by game code; a game without one starts rounds with no cards. */
	public final java.util.Map<String, Game> games = new java.util.concurrent.ConcurrentHashMap<String, Game>();
	private final GameServer server;

	private BaiVietHandlers(GameServer server) {
		this.server = server;
	}

	static BaiVietHandlers register(GameServer server) {
		BaiVietHandlers h = new BaiVietHandlers(server);
		server.on(CommandCodes.slot13, 3, h::ready);
		server.on(CommandCodes.slot12, 12, h::lock);
		server.chain(CommandCodes.slot13, 4, h::start);
		return h;
	}

	static boolean isBaiViet(String game) {
		return game.matches("PHOM|EMPATSATU|EMPATSATUOPEN|BIG2|MAUBINH|REMI|REMI2|CANGKULAN|CANGKULAN_DL");
	}

	/** The BaiViet table where the user sits, or null. */
	private LobbyHandlers.Table tableOf(Accounts.User user) {
		for (LobbyHandlers.Table t : server.lobby.tables.values()) {
			if (user != null && isBaiViet(t.game) && Arrays.asList(t.seats).contains(user)) {
				return t;
			}
		}
		return null;
	}

	/** SBI/3 [1|0] -> ok [1|0]; the others at the table get SBI/3 [name, 1|0] (the seat's ready label). */
	JSONObject ready(Request r) throws Exception {
		Accounts.User user = r.client.user;
		boolean on = r.array.optInt(0) == 1;
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = tableOf(user);
			if (t == null) {
				return Request.error(30, "You are not seated");
			}
			if (on) {
				t.baiviet.ready.add(user);
			} else {
				t.baiviet.ready.remove(user);
			}
			push(t, user, CommandCodes.slot13, 3, new JSONArray().put(user.name).put(on ? 1 : 0));
		}
		return Request.ok(new JSONArray().put(on ? 1 : 0));
	}

	/** GME/12 [1 lock | 0 unlock] from the table's owner -> ok [state]; the others get GME/12 [tableId, state]. */
	JSONObject lock(Request r) throws Exception {
		Accounts.User user = r.client.user;
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = tableOf(user);
			if (t == null || t.baiviet.owner(t) != user) {
				return Request.error(31, "Only the table's owner can lock it");
			}
			lock(t, user, r.array.optInt(0) == 1);
			return Request.ok(new JSONArray().put(t.baiviet.locked ? 1 : 0));
		}
	}

	/** The owner locks or unlocks the table: the others get GME/12 [tableId, state]. */
	public void lock(LobbyHandlers.Table t, Accounts.User owner, boolean on) {
		t.baiviet.locked = on;
		push(t, owner, CommandCodes.slot12, 12, new JSONArray().put(t.id).put(on ? 1 : 0));
	}

	/** SBI/4 [] from the owner of an idle table with a ready player -> ok [next, hand, [states], 0]. */
	JSONObject start(Request r, GameServer.Handler other) throws Exception {
		Accounts.User user = r.client.user;
		synchronized (server.lobby.tables) {
			LobbyHandlers.Table t = tableOf(user);
			if (t != null && t.baiviet.owner(t) == user && t.baiviet.round == null && begin(t, user)) {
				return Request.ok(body(t, user, true));
			}
		}
		return other != null ? other.handle(r) : Request.error(32, "No other player is ready");
	}

	/**
	 * Starts a round of the owner and the ready players if there are two: the seated ones but the
	 * starter get SBI/4 (body). Then it watches the round's end.
	 */
	boolean begin(final LobbyHandlers.Table t, Accounts.User starter) {
		List<Accounts.User> players = new ArrayList<Accounts.User>();
		for (Accounts.User u : t.seats) {
			if (u != null && t.baiviet.isReady(t, u)) {
				players.add(u);
			}
		}
		if (players.size() < 2) {
			return false;
		}
		t.baiviet.round = players;
		t.baiviet.ready.removeAll(players);
		for (Accounts.User u : t.seats) {
			ClientConnection client = u == null || u == starter ? null : server.accounts.connectionOf(u);
			if (client != null) {
				try {
					client.push(CommandCodes.slot13, 4, body(t, u, false));
				} catch (org.json.JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		Thread watch = new Thread("BaiViet-round-" + t.id) {
			@Override
			public void run() {
				try {
					watch(t);
				} catch (org.json.JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		watch.setDaemon(true);
		watch.start();
		return true;
	}

	private void watch(LobbyHandlers.Table t) throws org.json.JSONException {
		List<Accounts.User> round = t.baiviet.round;
		while (server.isRunning() && t.baiviet.round == round) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
			synchronized (server.lobby.tables) {
				if (t.baiviet.round == round && seated(t, round).size() < 2) {
					end(t);
				}
			}
		}
	}

	private static List<Accounts.User> seated(LobbyHandlers.Table t, List<Accounts.User> players) {
		List<Accounts.User> in = new ArrayList<Accounts.User>(players);
		in.retainAll(Arrays.asList(t.seats));
		return in;
	}

	/**
	 * Ends the round: each player who went pays the bet, shared by those still seated; the table
	 * gets the result list (binary 10 [{user, money1, note}..] on the game's code), then a new round
	 * begins if it can.
	 */
	private void end(LobbyHandlers.Table t) throws org.json.JSONException {
		List<Accounts.User> players = t.baiviet.round;
		List<Accounts.User> stayed = seated(t, players);
		t.baiviet.round = null;
		long[] money = new long[players.size()];
		long pot = 0;
		for (int i = 0; i < money.length; i++) {
			Accounts.User u = players.get(i);
			money[i] = stayed.contains(u) ? 0 : -Math.min(t.bet, u.cash);
			pot -= money[i];
		}
		JSONArray list = new JSONArray();
		for (int i = 0; i < money.length; i++) {
			Accounts.User u = players.get(i);
			money[i] += stayed.contains(u) ? pot / stayed.size() : 0;
			u.cash += money[i];
			list.put(new JSONObject().put("user", u.name).put("money1", String.valueOf(money[i]))
					.put("note", stayed.contains(u) ? "Win" : "Left"));
		}
		byte[] code = resultCode(t.game);
		if (code != null) {
			push(t, null, code, 10, list);
		}
		begin(t, null);
	}

	/**
	 * The start's body for u from the game's part, or with no part: the reply [next, hand, [states], 0],
	 * the push [0 (no cards), next, hand, [states], 0].
	 */
	private JSONArray body(LobbyHandlers.Table t, Accounts.User u, boolean starter) throws org.json.JSONException {
		Game game = games.get(t.game);
		if (game != null) {
			return game.started(t, u, starter);
		}
		JSONArray body = new JSONArray().put(next(t)).put(new JSONArray()).put(states(t)).put(0);
		return starter ? body : new JSONArray().put(0).put(next(t)).put(new JSONArray()).put(states(t)).put(0);
	}

	/** A game's part ends the running round after its own result push: a new round begins if it can. */
	public void over(LobbyHandlers.Table t) {
		synchronized (server.lobby.tables) {
			t.baiviet.round = null;
			begin(t, null);
		}
	}

	/** The code of the game's table pushes that carry the result list, or null for a game without one. */
	private static byte[] resultCode(String game) {
		return game.equals("PHOM") ? CommandCodes.slot18 : game.equals("REMI") ? CommandCodes.slot38
				: game.equals("REMI2") ? CommandCodes.slot39 : game.startsWith("CANGKULAN") ? CommandCodes.slot6 : null;
	}

	/** Who plays first: the round's player after the owner in seat order. */
	private static String next(LobbyHandlers.Table t) {
		List<Accounts.User> round = t.baiviet.round;
		return round.get((round.indexOf(t.baiviet.owner(t)) + 1) % round.size()).name;
	}

	/** Every seat as the client's syncSeats reads it: [id, seat, cash, 1 in the round | 0]. */
	private static JSONArray states(LobbyHandlers.Table t) {
		JSONArray states = new JSONArray();
		for (int i = 0; i < t.seats.length; i++) {
			Accounts.User u = t.seats[i];
			if (u != null) {
				states.put(new JSONArray().put(u.name).put(i).put(u.cash).put(t.baiviet.round.contains(u) ? 1 : 0));
			}
		}
		return states;
	}

	private void push(LobbyHandlers.Table t, Accounts.User except, byte[] code, int type, Object body) {
		for (Accounts.User u : t.seats) {
			ClientConnection client = u == null || u == except ? null : server.accounts.connectionOf(u);
			if (client != null) {
				client.push(code, type, body);
			}
		}
	}
}
