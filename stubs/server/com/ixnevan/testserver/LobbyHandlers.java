// Stand-in for the game server's lobby services: the home screen's marketing flag (path /services/marketing.php), the event game list (path
// /services/event/services.php), each game's tables by bet level (SBI/1), "play now" (GME/1: the
// bet level the user can afford), entering a level's hall (SBI/2: a seat at a table of that level,
// a new table when all are full) and joining a table by its id (SBI/5). A join answers with the
// table record in the shape that the game's table data class reads (games/data/GameTableDataFactory):
// the "hall" form carries the user's own block, the join-by-id form lists every seat.
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LobbyHandlers {
	/** Bet levels of every game's tables; a table asks for ten times its bet to sit. */
	public static final long[] LEVELS = { 100, 500, 1000, 5000 };
	/** Cash from which the cash panel offers the VIP room instead of the sale (marketing flag). */
	public long vipCash = 10000000L;
	/** Games of the EVENT tile's folder: [code, title]. */
	public String[][] eventGames = { { "FOOTBALL", "Football" }, { "LOTTERY", "Lottery" } };

	/** One table: its game, bet and seats (null = free). */
	public static final class Table {
		public final String id;
		public final String game;
		public final long bet;
		public final Accounts.User[] seats;
		/** The table's owner, lock, ready flags and round (BaiVietHandlers). */
		public final BaiVietHandlers.State baiviet = new BaiVietHandlers.State();
		/** A hand is on (TableHandlers: who stands up or leaves loses the bet). */
		public boolean playing;

		Table(String id, String game, long bet, int size) {
			this.id = id;
			this.game = game;
			this.bet = bet;
			this.seats = new Accounts.User[size];
		}

		public int players() {
			int n = 0;
			for (Accounts.User u : seats) {
				n += u == null ? 0 : 1;
			}
			return n;
		}
	}

	/** Tables by id, in creation order. */
	public final Map<String, Table> tables = new LinkedHashMap<String, Table>();
	private int nextTable = 1;

	static LobbyHandlers register(GameServer server) {
		LobbyHandlers h = new LobbyHandlers();
		server.onPath("/services/marketing.php", h::marketing);
		server.onPath("/services/event/services.php", h::eventList);
		server.on(CommandCodes.slot13, 1, h::tableList);
		server.on(CommandCodes.slot12, 1, h::playNow);
		server.on(CommandCodes.slot13, 2, h::enterHall);
		server.on(CommandCodes.slot13, 5, h::joinTable);
		return h;
	}

	/** Seats of a game's table: the counts the lobby draws for card games, else its own. */
	static int seatCount(String game) {
		if (game.equals("XOCDIA") || game.equals("POKER") || game.equals("BACCARAT")) {
			return 9;
		}
		if (game.equals("DOMINO99")) {
			return 7;
		}
		return game.equals("MAUBINH3") || game.equals("LIENG") ? 6 : 4;
	}

	/** Games the table records below know (GameTableDataFactory's codes with a screen). */
	static boolean isGame(String game) {
		return game.matches("LIENG|POKER|PHOM|EMPATSATU|EMPATSATUOPEN|BIG2|MAUBINH|MAUBINH3|BACCARAT|SICBO"
				+ "|REMI|REMI2|CANGKULAN|CANGKULAN_DL|DOMINO99");
	}

	/** Card and special games take the lobby's [id, players, seats, bet, 0, locked, minimum] rows. */
	static boolean cardRow(String game) {
		return !game.equals("LIENG") && !game.equals("POKER") && !game.equals("BACCARAT");
	}

	/** Marketing flag -> data {content}: 1 (VIP room) for a user with vipCash or more, else 0 (sale). */
	JSONObject marketing(Request r) throws Exception {
		Accounts.User user = r.client.user;
		return new JSONObject().put("code", 0).put("data",
				new JSONObject().put("content", user != null && user.cash >= vipCash ? 1 : 0));
	}

	/** Event games -> data {content [[code, title]...]}. */
	JSONObject eventList(Request r) throws Exception {
		JSONArray list = new JSONArray();
		for (String[] game : eventGames) {
			list.put(new JSONArray().put(game[0]).put(game[1]));
		}
		return Request.data(new JSONObject().put("content", list));
	}

	/** The game's tables, two of each level made on first use. */
	private List<Table> tablesOf(String game) {
		List<Table> list = new ArrayList<Table>();
		synchronized (tables) {
			for (Table t : tables.values()) {
				if (t.game.equals(game)) {
					list.add(t);
				}
			}
			if (list.isEmpty()) {
				for (long bet : LEVELS) {
					list.add(newTable(game, bet));
					list.add(newTable(game, bet));
				}
			}
		}
		return list;
	}

	private Table newTable(String game, long bet) {
		Table t = new Table(game + "_" + nextTable++, game, bet, seatCount(game));
		tables.put(t.id, t);
		return t;
	}

	/** SBI/1 [game, null, null] -> ok [rows] ordered by bet level; another name is no game. */
	JSONObject tableList(Request r) throws Exception {
		String game = r.arg(0);
		if (!isGame(game)) {
			return Request.error(9, "No game " + game);
		}
		JSONArray rows = new JSONArray();
		for (Table t : tablesOf(game)) {
			int players = t.players();
			if (cardRow(game)) {
				rows.put(new JSONArray().put(t.id).put(players).put(t.seats.length).put(t.bet).put(0)
						.put(t.baiviet.locked).put(String.valueOf(t.bet * 10)));
			} else {
				rows.put(new JSONArray().put(t.id).put(t.bet).put(String.valueOf(t.bet * 10))
						.put(new JSONArray().put(players).put(t.seats.length)));
			}
		}
		return Request.ok(rows);
	}

	/**
	 * GME/1 [game, userId] -> ok [game, players, tables, tableId]: the fullest table with a free seat at
	 * the highest level the user can sit at (a new one if none); the client enters it by SBI/2 (or, at
	 * Sicbo, joins it by SBI/5).
	 */
	JSONObject playNow(Request r) throws Exception {
		String game = r.arg(0);
		Accounts.User user = r.client.user;
		if (user == null || !isGame(game)) {
			return Request.error(9, "No game " + game);
		}
		long level = -1;
		for (long bet : LEVELS) {
			if (user.cash >= bet * 10) {
				level = bet;
			}
		}
		if (level < 0) {
			return Request.error(10, "Not enough chips to play");
		}
		Table table = null;
		synchronized (tables) {
			for (Table t : tablesOf(game)) {
				if (t.bet == level && t.players() < t.seats.length && (table == null || t.players() > table.players())) {
					table = t;
				}
			}
			if (table == null) {
				table = newTable(game, level);
			}
		}
		List<Table> list = tablesOf(game);
		int players = 0;
		for (Table t : list) {
			players += t.players();
		}
		return Request.ok(new JSONArray().put(game).put(players).put(list.size()).put(table.id));
	}

	/** SBI/2 [game, null, null, tableId, slot, pref] -> ok [record with own block] at that table. */
	JSONObject enterHall(Request r) throws Exception {
		Table table;
		synchronized (tables) {
			table = tables.get(r.arg(3));
		}
		if (table == null || r.client.user == null || !table.game.equals(r.arg(0))) {
			return Request.error(11, "No table " + r.arg(3));
		}
		return sit(r.client.user, table, true);
	}

	/** SBI/5 [tableId] -> ok [record listing every seat]. */
	JSONObject joinTable(Request r) throws Exception {
		Table table;
		synchronized (tables) {
			table = tables.get(r.arg(0));
		}
		if (table == null || r.client.user == null) {
			return Request.error(11, "No table " + r.arg(0));
		}
		return sit(r.client.user, table, false);
	}

	private JSONObject sit(Accounts.User user, Table table, boolean own) throws Exception {
		if (user.cash < table.bet * 10) {
			return Request.error(10, "You need " + table.bet * 10 + " chips to sit at this table");
		}
		synchronized (tables) {
			if (table.baiviet.locked && !java.util.Arrays.asList(table.seats).contains(user)) {
				return Request.error(13, "The table is locked");
			}
			int free = -1;
			for (Table t : tables.values()) {
				for (int i = 0; i < t.seats.length; i++) {
					if (t.seats[i] == user) {
						t.seats[i] = null;
					}
				}
			}
			for (int i = table.seats.length - 1; i >= 0; i--) {
				free = table.seats[i] == null ? i : free;
			}
			if (free < 0) {
				return Request.error(12, "The table is full");
			}
			table.seats[free] = user;
			return Request.ok(record(table, own ? user : null));
		}
	}

	/**
	 * The join record of a table as its game's table data class reads it. With own set, the
	 * user's own block comes first and the rows hold the other seats (all of them at LIENG and
	 * POKER, whose own block has no seat); without, the rows hold all. Index 0: a hand is on.
	 */
	static JSONArray record(Table t, Accounts.User own) throws org.json.JSONException {
		String g = t.game;
		JSONArray rows = new JSONArray();
		for (int i = 0; i < t.seats.length; i++) {
			Accounts.User u = t.seats[i];
			if (u == null || u == own && !g.equals("LIENG") && !g.equals("POKER")) { // their own block has no seat
				continue;
			}
			JSONArray none = new JSONArray();
			if (g.equals("LIENG") || g.equals("POKER")) { // GameEntry: the chips bought in (BaiToHandlers)
				rows.put(new JSONArray().put(u.name).put(t.playing).put(u.stack).put(i).put(u.name).put(0).put("").put("{}"));
			} else if (g.startsWith("PHOM") || g.startsWith("EMPATSATU")) { // ResultItem
				Object[] c = PhomHandlers.record(t, u); // hand, melds, discards, phase
				rows.put(new JSONArray().put(u.name).put(u.cash).put(t.baiviet.owner(t) == u).put(t.baiviet.in(u))
						.put(i).put(u.name).put(none).put(c[1]).put(c[2]).put("{}"));
			} else if (g.equals("BIG2")) { // SeatInfoRecord
				rows.put(new JSONArray().put(u.name).put(u.cash).put(t.baiviet.owner(t) == u).put(t.baiviet.in(u)).put(i).put(u.name)
						.put(i).put(TienlenHandlers.cards(t, u).length()).put("{}"));
			} else if (g.equals("MAUBINH")) { // PlayerItem
				rows.put(new JSONArray().put(u.name).put(u.cash).put(t.baiviet.owner(t) == u).put(t.baiviet.in(u)).put(i).put(u.name)
						.put(t.baiviet.round != null && t.baiviet.round.contains(u) ? 13 : 0).put("{}"));
			} else if (g.equals("MAUBINH3") || g.equals("SICBO") || g.equals("BACCARAT")) { // ResultItemRecord, RoundResultRecord
				rows.put(new JSONArray().put(u.name).put(u.cash).put(i).put(u.name).put("{}"));
			} else if (g.startsWith("REMI")) { // ItemDetail
				Object[] c = RemiHandlers.record(t, u); // hand, cards, melds, pile, turn, deck, drawn
				rows.put(new JSONArray().put(u.name).put(u.cash).put(t.baiviet.in(u)).put(i).put(u.name).put(c == null ? 0 : c[1]).put("{}"));
			} else if (g.startsWith("CANGKULAN")) { // ItemRecord
				rows.put(new JSONArray().put(u.name).put(u.cash).put(t.baiviet.in(u)).put(i).put(u.name).put(0).put("{}")
						.put(CangkulanHandlers.cards(t, u).length()));
			} else { // DOMINO99: OwnerRecord
				rows.put(new JSONArray().put(u.name).put(false).put(u.cash).put(i).put(u.name).put(0).put("").put(none).put("{}"));
			}
		}
		JSONArray r = new JSONArray();
		JSONArray none = new JSONArray();
		int seats = t.seats.length;
		long cash = own == null ? 0 : own.cash;
		String name = own == null ? "" : own.name;
		JSONArray chips = new JSONArray().put(t.bet).put(t.bet * 2).put(t.bet * 5).put(t.bet * 10);
		JSONArray levels = new JSONArray(); // each seat's player level, by seat index
		for (int i = 0; i < seats; i++) {
			levels.put(0);
		}
		if (g.equals("LIENG") || g.equals("POKER")) { // GameRecord, TournamentRound: Poker's blinds [small, big], the big the bet
			r.put(0).put(15).put(t.bet * 10).put(t.bet * 100).put(g.equals("POKER") ? new JSONArray().put(t.bet / 2).put(t.bet) : t.bet).put(0);
			if (own != null) { // BaseTableData: the chips bought in (BaiToHandlers)
				r.put(new JSONArray().put(false).put(own.stack).put(0).put(0).put(name).put(0).put("").put(none).put("{}"));
			}
			r.put(rows).put(levels).put(JSONObject.NULL).put(0);
			if (g.equals("POKER")) {
				r.put(none);
			}
			r.put("{}").put(seats);
		} else if (g.startsWith("PHOM") || g.startsWith("EMPATSATU")) { // RoundSummary
			r.put(0).put(15);
			if (own != null) { // Member
				Object[] c = PhomHandlers.record(t, own);
				r.put(new JSONArray().put(cash).put(t.baiviet.owner(t) == own).put(t.baiviet.in(own)).put(java.util.Arrays.asList(t.seats).indexOf(own))
						.put(name).put(c[0]).put(c[1]).put(c[2]).put(0).put(c[3]).put("{}"));
			}
			String turn = PhomHandlers.current(t);
			r.put(rows).put(turn != null ? turn : JSONObject.NULL).put(15).put(seats).put(t.bet);
		} else if (g.equals("BIG2")) { // BigTwoTableData
			r.put(0).put(15);
			if (own != null) { // PlayerInfoData
				r.put(new JSONArray().put(cash).put(t.baiviet.owner(t) == own).put(t.baiviet.in(own)).put(java.util.Arrays.asList(t.seats).indexOf(own))
						.put(name).put(0).put(TienlenHandlers.cards(t, own)).put(0).put("{}"));
			}
			r.put(rows).put(TienlenHandlers.turn(t)).put(15).put(TienlenHandlers.centre(t)).put(seats).put(t.bet);
		} else if (g.equals("MAUBINH")) { // TableSummary: round = the sort time limit
			r.put(0).put(MauBinhHandlers.SECONDS).put(MauBinhHandlers.SORT_SECONDS);
			if (own != null) { // Profile
				r.put(new JSONArray().put(cash).put(t.baiviet.owner(t) == own).put(t.baiviet.in(own))
						.put(java.util.Arrays.asList(t.seats).indexOf(own)).put(name).put(none).put("{}"));
			}
			r.put(rows).put(0).put(seats).put(t.bet);
		} else if (g.equals("MAUBINH3")) { // PlayerRoundData
			r.put(0).put(t.bet).put(chips).put(name).put(-1).put(15).put(none).put(rows).put(CasinoHandlers.slots()).put("");
		} else if (g.equals("BACCARAT")) { // BaccaratTableData
			r.put(0).put(t.bet).put(chips).put(rows).put(CasinoHandlers.zones()).put(15).put(none).put("").put(416);
		} else if (g.equals("SICBO")) { // SicBoTableData
			r.put(0).put(t.bet).put(chips).put(rows).put(none).put(15).put(none).put("");
		} else if (g.startsWith("REMI")) { // ExtendedRoom
			r.put(0).put(15).put(t.bet);
			Object[] c = RemiHandlers.record(t, own);
			if (own != null) { // RemiTableData
				r.put(new JSONArray().put(cash).put(t.baiviet.in(own)).put(java.util.Arrays.asList(t.seats).indexOf(own)).put(name)
						.put(c == null ? none : c[0]).put(c != null && (Boolean) c[6]).put(0).put("{}"));
			}
			r.put(rows).put(c == null ? none : c[3]).put(c == null ? none : c[2]).put(t.baiviet.owner(t).name) // the owner's name
					.put(c == null ? JSONObject.NULL : c[4]).put(15).put(c == null ? 0 : c[5]);
		} else if (g.startsWith("CANGKULAN")) { // CangkulanTableData
			r.put(0).put(15).put(t.bet);
			if (own != null) { // PlayerSummaryData
				int seat = java.util.Arrays.asList(t.seats).indexOf(own);
				r.put(new JSONArray().put(cash).put(t.baiviet.in(own)).put(seat).put(name).put(CangkulanHandlers.cards(t, own)).put("{}").put(seat));
			}
			Object[] c = CangkulanHandlers.trick(t); // the trick, turn, its time, deck
			r.put(rows).put(c[0]).put(t.baiviet.owner(t).name).put(c[1]).put(c[2]).put(c[3]); // the owner's name
		} else { // DOMINO99: TableSeat
			r.put(0).put(15).put(t.bet * 10).put(t.bet * 100).put(t.bet).put(0);
			if (own != null) { // PlayerBrief: the cash, which Domino 99 plays from (BaiToHandlers)
				r.put(new JSONArray().put(false).put(own.cash).put(0).put(0).put(name).put(0).put("").put(none).put(0).put("").put("{}"));
			}
			r.put(rows).put(levels).put(JSONObject.NULL).put(0).put(seats).put(JSONObject.NULL).put(JSONObject.NULL);
		}
		return r.put(0, t.playing || t.baiviet.round != null ? 1 : 0); // a hand or a BaiViet round is on
	}
}
