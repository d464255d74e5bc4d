// Stand-in for the game server's friend services: friend lists with each friend's status (online,
// offline, playing at a table), the Facebook and phone-book re-syncs that add friends, the list of
// players to invite to a table, invitations (pushed to the invitee, answered by accept or
// decline), the SMS and Facebook invite rewards with the free-chip lists that lead to them, the
// operator's messages and forced logout, a plain table join for a friend's table, and table chat
// (a line said at a table goes to the others seated there). Requests
// that other parts also answer (lobby, shop) are shared: each part answers its own kind. State is
// kept in memory, per server.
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

public final class FriendHandlers {
	private final GameServer server;
	private final Map<Accounts.User, Set<Accounts.User>> friends = new HashMap<Accounts.User, Set<Accounts.User>>();
	/** Users the server itself keeps signed in (no socket of their own). */
	private final Set<Accounts.User> held = new LinkedHashSet<Accounts.User>();
	/** Where a user plays: [game, tableId]. */
	private final Map<Accounts.User, String[]> tables = new HashMap<Accounts.User, String[]>();
	/** Invitations not answered yet: [from, to, game, tableId]. */
	public final List<Object[]> invitations = new ArrayList<Object[]>();
	/** Answered invitations: [from, to, game, tableId, 1 accepted / 0 declined]. */
	public final List<Object[]> answers = new ArrayList<Object[]>();
	/** Facebook friends invited by each user, and the rewards: [invited, chips] when that count is reached. */
	private final Map<Accounts.User, Integer> facebookInvited = new HashMap<Accounts.User, Integer>();
	public long[][] inviteRewards = { { 1, 1000 }, { 5, 3000 }, { 10, 8000 }, { 20, 20000 } };
	/** Lines said at tables: [who, text]. */
	public final List<String[]> said = new ArrayList<String[]>();
	/** Reward for each SMS invite delivered. */
	public long smsReward = 2000L;

	private FriendHandlers(GameServer server) {
		this.server = server;
	}

	static FriendHandlers register(GameServer server) {
		FriendHandlers h = new FriendHandlers(server);
		server.on(CommandCodes.slot44, 0, h::friendList);
		server.on(CommandCodes.slot44, 1, h::importContacts);
		server.chain(CommandCodes.slot44, 10, h::smsReward);
		server.on(CommandCodes.slot44, 15, h::importFacebook);
		server.on(CommandCodes.slot46, 1, h::answer);
		server.chain(CommandCodes.slot12, 3, h::invitable);
		server.chain(CommandCodes.slot12, 1, h::invite);
		server.chain(CommandCodes.slot13, 5, h::join);
		server.chain(CommandCodes.AUTH, 4, h::freeChipWays);
		server.on(CommandCodes.USER_DATA, 13, h::facebookInvites);
		server.on(CommandCodes.USER_DATA, 14, h::facebookInvited);
		server.on(CommandCodes.slot12, 0, h::chat);
		return h;
	}

	/** CHL/13 []: how many friends the user invited, and the rewards -> ok [invited, [[count, chips] x4]]. */
	synchronized JSONObject facebookInvites(Request r) throws Exception {
		JSONArray rewards = new JSONArray();
		for (long[] reward : inviteRewards) {
			rewards.put(new JSONArray().put(reward[0]).put(reward[1]));
		}
		Integer invited = facebookInvited.get(me(r));
		return Request.ok(new JSONArray().put(invited == null ? 0 : invited).put(rewards));
	}

	/** CHL/14 [invited as the client counts, sent]: pays each reward reached -> ok [invited, balance, message]. */
	synchronized JSONObject facebookInvited(Request r) throws Exception {
		Accounts.User user = me(r);
		Integer before = facebookInvited.get(user);
		int was = before == null ? 0 : before;
		int now = was + r.array.getInt(1);
		facebookInvited.put(user, now);
		long paid = 0;
		for (long[] reward : inviteRewards) {
			if (was < reward[0] && now >= reward[0]) {
				paid += reward[1];
			}
		}
		synchronized (user) {
			user.cash += paid;
		}
		return Request.ok(new JSONArray().put(now).put(user.cash).put(paid > 0 ? "You invited " + now
				+ " friends and received " + paid + " chips" : "You invited " + now + " friends"));
	}

	/** AUTH/4 [code, key] of the free-chip method: the ways to earn free chips -> ok [[status, title, SMS text]]. */
	JSONObject freeChipWays(Request r, GameServer.Handler other) throws Exception {
		if (!r.arg(0).equals("FREE") && other != null) {
			return other.handle(r);
		}
		return Request.ok(new JSONArray().put(new JSONArray().put("SMS_INVITED").put("Invite friends by SMS: " + smsReward
				+ " chips each").put("Hi [CONTACT], play cards with me, [USERNAME]!")));
	}

	public synchronized void befriend(Accounts.User a, Accounts.User b) {
		friendsOf(a).add(b);
		friendsOf(b).add(a);
	}

	public synchronized Set<Accounts.User> friendsOf(Accounts.User user) {
		Set<Accounts.User> set = friends.get(user);
		if (set == null) {
			friends.put(user, set = new LinkedHashSet<Accounts.User>());
		}
		return set;
	}

	/** Keeps the user signed in by the server itself, at a table when game is not null. */
	public synchronized void hold(Accounts.User user, String game, String tableId) {
		held.add(user);
		if (game == null) {
			tables.remove(user);
		} else {
			tables.put(user, new String[] { game, tableId });
		}
	}

	/** 1 playing, 0 online, -1 offline, as the friend rows read it. */
	synchronized int status(Accounts.User user) {
		boolean online = held.contains(user) || server.accounts.connectionOf(user) != null;
		return !online ? -1 : tables.containsKey(user) ? 1 : 0;
	}

	private JSONArray row(Accounts.User u) {
		int status = status(u);
		String[] table = status == 1 ? tables.get(u) : new String[] { "", "" };
		return new JSONArray().put(u.name).put(u.fullName).put(u.cash).put(0).put(u.avatar).put(status)
				.put(table[0]).put(table[1]);
	}

	/** FRE/0 [offset, limit]: ok [count, [[name, nickname, cash, 0, avatar, status, game, tableId]...]]. */
	JSONObject friendList(Request r) throws Exception {
		JSONArray rows = new JSONArray();
		for (Accounts.User u : new ArrayList<Accounts.User>(friendsOf(me(r)))) {
			rows.put(row(u));
		}
		return Request.ok(new JSONArray().put(rows.length()).put(rows));
	}

	private static Accounts.User me(Request r) {
		if (r.client.user == null) {
			throw new IllegalStateException("not logged in");
		}
		return r.client.user;
	}

	/** FRE/15 [Graph friends]: friends whose Facebook id is linked to an account become friends -> ok [added]. */
	JSONObject importFacebook(Request r) throws Exception {
		int added = 0;
		for (int i = 0; i < r.array.length(); i++) {
			Accounts.User u = server.accounts.findIdentity("facebook:" + r.array.getJSONObject(i).optString("id"));
			if (u != null && u != me(r) && !friendsOf(me(r)).contains(u)) {
				befriend(me(r), u);
				added++;
			}
		}
		return Request.ok(new JSONArray().put(added));
	}

	/** FRE/1 {myprofile, fprofile: [{name, phone}]}: players with those phone numbers become friends -> ok {msg}. */
	JSONObject importContacts(Request r) throws Exception {
		JSONArray contacts = r.object.getJSONArray("fprofile");
		int added = 0;
		for (int i = 0; i < contacts.length(); i++) {
			String phone = digits(contacts.getJSONObject(i).optString("phone"));
			for (Accounts.User u : server.accounts.all()) {
				if (phone.length() > 0 && phone.equals(digits(u.phone)) && u != me(r) && !friendsOf(me(r)).contains(u)) {
					befriend(me(r), u);
					added++;
				}
			}
		}
		return Request.ok(new JSONObject().put("msg", contacts.length() + " contacts read, " + added + " friends added"));
	}

	private static String digits(String phone) {
		return phone.replaceAll("[^0-9]", "");
	}

	/** FRE/10 [[" ", " "]]: a delivered SMS invite earns the reward -> ok [reward, balance, message]; a contact's [[name, phone]] is the shop's. */
	JSONObject smsReward(Request r, GameServer.Handler other) throws Exception {
		if (new JSONArray(r.arg(0)).getString(0).trim().length() > 0 && other != null) {
			return other.handle(r);
		}
		Accounts.User user = me(r);
		synchronized (user) {
			user.cash += smsReward;
		}
		return Request.ok(new JSONArray().put(smsReward).put(user.cash).put("You received " + smsReward + " chips for your invitation"));
	}

	/** GME/3 ["", 0 online players | 1 friends, 0, limit]: ok [count, [[name, cash, avatar]...]]. */
	JSONObject invitable(Request r, GameServer.Handler other) throws Exception {
		if (!(r.array.opt(1) instanceof Integer) && other != null) {
			return other.handle(r);
		}
		List<Accounts.User> users = new ArrayList<Accounts.User>();
		if (r.array.getInt(1) == 1) {
			users.addAll(friendsOf(me(r)));
		} else {
			for (Accounts.User u : server.accounts.all()) {
				if (u != me(r) && status(u) == 0) {
					users.add(u);
				}
			}
		}
		JSONArray rows = new JSONArray();
		for (int i = 0; i < users.size() && i < r.array.getInt(3); i++) {
			rows.put(new JSONArray().put(users.get(i).name).put(users.get(i).cash).put(users.get(i).avatar));
		}
		return Request.ok(new JSONArray().put(rows.length()).put(rows));
	}

	/** GME/1 [player, seat]: invites the player to my table (pushed INV/2 [game, tableId, text]) -> ok [message]. */
	JSONObject invite(Request r, GameServer.Handler other) throws Exception {
		Accounts.User to = server.accounts.find(r.arg(0));
		if (to == null && other != null) {
			return other.handle(r);
		}
		String[] table;
		synchronized (this) {
			table = tables.get(me(r));
		}
		if (to == null || table == null) {
			return Request.error(20, to == null ? "No player " + r.arg(0) : "You are not at a table");
		}
		invite(me(r), to);
		return Request.ok(new JSONArray().put("Invitation sent to " + to.name));
	}

	/** The user (held by the server or on a socket) invites another to the table where the inviter plays. */
	public void invite(Accounts.User from, Accounts.User to) throws Exception {
		String[] table;
		synchronized (this) {
			table = tables.get(from);
			invitations.add(new Object[] { from, to, table[0], table[1] });
		}
		ClientConnection client = server.accounts.connectionOf(to);
		if (client != null) {
			client.push(CommandCodes.slot46, 2, new JSONArray().put(table[0]).put(table[1])
					.put(from.name + " invites you to table " + table[1]));
		}
	}

	/** The operator's word to a signed-in user: a message dialog (MSG -1 [text]) or a notice (MSG -4 {msg}). */
	public void message(Accounts.User to, String text, boolean notice) throws Exception {
		ClientConnection client = server.accounts.connectionOf(to);
		client.push(CommandCodes.PUSH_MESSAGE, notice ? -4 : -1, notice ? new JSONObject().put("msg", text)
				: new JSONArray().put(text).put("").put(JSONObject.NULL));
	}

	/** Ends the user's session on the server (LGI -1 [reason]): the client must sign in again. */
	public void forceLogout(Accounts.User user, String reason) {
		ClientConnection client = server.accounts.connectionOf(user);
		user.session = "";
		server.accounts.logout(client);
		client.push(CommandCodes.FORCE_LOGOUT, -1, new JSONArray().put(reason));
	}

	/** GME/0 [text]: a line said at the user's table -> ok []. */
	JSONObject chat(Request r) throws Exception {
		say(me(r), r.arg(0));
		return Request.ok(new JSONArray());
	}

	/** The user (held or on a socket) says a line at the table where they sit: the others there get GME/0 [name, text]. */
	public void say(Accounts.User from, String text) throws Exception {
		Set<Accounts.User> others = new LinkedHashSet<Accounts.User>();
		synchronized (this) {
			said.add(new String[] { from.name, text });
			String[] at = tables.get(from);
			for (Map.Entry<Accounts.User, String[]> e : tables.entrySet()) {
				if (at != null && e.getValue()[1].equals(at[1])) {
					others.add(e.getKey());
				}
			}
		}
		synchronized (server.lobby.tables) {
			for (LobbyHandlers.Table t : server.lobby.tables.values()) {
				if (java.util.Arrays.asList(t.seats).contains(from)) {
					others.addAll(java.util.Arrays.asList(t.seats));
				}
			}
		}
		others.remove(from);
		for (Accounts.User u : others) {
			ClientConnection client = u == null ? null : server.accounts.connectionOf(u);
			if (client != null) {
				client.push(CommandCodes.slot12, 0, new JSONArray().put(from.name).put(text));
			}
		}
	}

	/** INV/1 [[game, tableId, 1 accept | 0 decline]] -> ok [message]. */
	JSONObject answer(Request r) throws Exception {
		JSONArray a = r.array.getJSONArray(0);
		synchronized (this) {
			for (Object[] inv : invitations) {
				if (inv[1] == me(r) && inv[2].equals(a.getString(0)) && inv[3].equals(a.getString(1))) {
					invitations.remove(inv);
					answers.add(new Object[] { inv[0], inv[1], inv[2], inv[3], a.getInt(2) });
					return Request.ok(new JSONArray().put(a.getInt(2) == 1 ? "Invitation accepted" : "Invitation declined"));
				}
			}
		}
		return Request.error(21, "No such invitation");
	}

	/**
	 * SBI/5 [tableId]: a friend's table; others go to the lobby's part. Reply ok = the table as the
	 * client's CANGKULAN join reads it: [state, seconds, bet, [seat rows], pot, result, name, level,
	 * bonus], the players there and the user seated, no round yet.
	 */
	JSONObject join(Request r, GameServer.Handler other) throws Exception {
		JSONArray seats = new JSONArray();
		String game = null;
		synchronized (this) {
			tables.remove(me(r));
			for (Map.Entry<Accounts.User, String[]> e : tables.entrySet()) {
				if (e.getValue()[1].equals(r.arg(0))) {
					game = e.getValue()[0];
					seats.put(seat(e.getKey(), seats.length()));
				}
			}
			if (game != null) {
				tables.put(me(r), new String[] { game, r.arg(0) });
			}
		}
		if (game == null || !game.startsWith("CANGKULAN")) {
			JSONObject reply = other != null ? other.handle(r) : Request.error(22, "No table " + r.arg(0));
			LobbyHandlers.Table t;
			synchronized (server.lobby.tables) {
				t = server.lobby.tables.get(r.arg(0));
			}
			if (t != null && reply.has("ok")) { // seated at a lobby table: invitations name it
				synchronized (this) {
					tables.put(me(r), new String[] { t.game, t.id });
				}
			}
			return reply;
		}
		seats.put(seat(me(r), seats.length()));
		return Request.ok(new JSONArray().put(0).put(15).put(100).put(seats).put(new JSONArray()).put(JSONObject.NULL)
				.put(JSONObject.NULL).put(0).put(0));
	}

	private static JSONArray seat(Accounts.User u, int index) {
		return new JSONArray().put(u.name).put(u.cash).put(0).put(index).put(u.name).put(0).put("{}").put(0);
	}
}
