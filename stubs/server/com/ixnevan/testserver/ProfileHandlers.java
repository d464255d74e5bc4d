// Stand-in for the game server's account and profile services: password change (UPDATE/2), the
// account details (ACCOUNT/1), feedback (FEEDBACK), the hotline list (ACCOUNT/99), the profile's
// assets and archive, the avatar upload URL and the avatar update, and the transaction history.
// Answers come from the in-memory accounts (Accounts); it does not rebuild the real server.
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProfileHandlers {
	/** The hotline entries [type, action, message] that ACCOUNT/99 lists (server settings). */
	static final String[][] HOTLINES = { { "skype", "skype:cardclub.support?chat", "Skype: cardclub.support" },
			{ "sms", "sms:+6281100200", "SMS +62 811 00200" } };
	/** Feedback received: [user, topic, text]. */
	final java.util.List<String[]> feedback = new java.util.ArrayList<String[]>();

	/** Upload tickets handed out by MWE/4: token -> user name. */
	private final java.util.Map<String, String> tickets = new java.util.HashMap<String, String>();
	private final GameServer server;

	private ProfileHandlers(GameServer server) {
		this.server = server;
	}

	static void register(GameServer server) {
		ProfileHandlers h = new ProfileHandlers(server);
		server.on(CommandCodes.UPDATE, 2, ProfileHandlers::changePassword);
		server.on(CommandCodes.ACCOUNT, 1, ProfileHandlers::accountInfo);
		server.on(CommandCodes.ACCOUNT, 99, ProfileHandlers::hotlines);
		server.on(CommandCodes.FEEDBACK, 0, h::feedback);
		server.onPath("/apis/profile/assets", h::assets);
		server.onPath("/apis/profile/game", h::archive);
		server.on(CommandCodes.GET_UPLOAD_AVATAR_URL, 4, h::uploadUrl);
		server.on(CommandCodes.UPDATE_AVATAR, 3, h::updateAvatar);
		server.http.on("/upload/avatar", h::upload);
		server.onPath("/apis/profile/transactions", h::transactions);
	}

	private static Accounts.User user(Request r) {
		if (r.client.user == null) {
			throw new IllegalStateException("not logged in");
		}
		return r.client.user;
	}

	/** UPDATE/2 [old, new] -> ok [message]; a wrong old password is refused. */
	static JSONObject changePassword(Request r) throws Exception {
		Accounts.User user = user(r);
		if (!user.password.equals(r.arg(0))) {
			return Request.error(4, "The old password is wrong");
		}
		if (r.arg(1).length() == 0) {
			return Request.error(5, "The new password is empty");
		}
		user.password = r.arg(1);
		return Request.ok(new JSONArray().put("Password changed"));
	}

	/**
	 * ACCOUNT/1 [] -> ok [name, message, title, type, phone, email, address, cash]; with the body
	 * that ApiService.saveAccountInfo sends, [phone, email] (trimmed), it saves them -> ok [message].
	 */
	static JSONObject accountInfo(Request r) throws Exception {
		Accounts.User user = user(r);
		if (r.array != null && r.array.length() > 0) {
			if (r.arg(1).length() > 0 && !r.arg(1).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return Request.error(5, "The e-mail address " + r.arg(1) + " is not valid");
			}
			user.phone = r.arg(0);
			user.email = r.arg(1);
			return Request.ok(new JSONArray().put("Account " + user.name + " saved"));
		}
		return Request.ok(new JSONArray().put(user.name).put("ID " + user.id).put(user.fullName.length() > 0 ? user.fullName : user.name)
				.put(user.device ? "demo" : "ibet").put(user.phone).put(user.email).put(user.city).put(user.cash));
	}

	/** ACCOUNT/99 [] -> ok [[type, action, message]...]. */
	static JSONObject hotlines(Request r) throws Exception {
		JSONArray list = new JSONArray();
		for (String[] entry : HOTLINES) {
			list.put(new JSONArray().put(entry[0]).put(entry[1]).put(entry[2]));
		}
		return Request.ok(list);
	}

	/** FEEDBACK/0 ["topic$$$$text"] -> ok [thanks]; empty text is refused. */
	JSONObject feedback(Request r) throws Exception {
		String[] parts = r.arg(0).split("\\$\\$\\$\\$", 2);
		String text = parts.length > 1 ? parts[1].trim() : "";
		if (text.length() == 0) {
			return Request.error(5, "Please write your feedback");
		}
		synchronized (feedback) {
			feedback.add(new String[] { r.client.user == null ? "" : r.client.user.name, parts[0], text });
		}
		return Request.ok(new JSONArray().put("Thank you for your feedback (topic " + parts[0] + ")"));
	}

	private static JSONObject query(Request r) throws Exception {
		return r.object.optJSONObject("query") == null ? new JSONObject() : r.object.getJSONObject("query");
	}

	/** Path /apis/profile/assets {username} -> data.content [{url, price}...] (the user's gifts). */
	JSONObject assets(Request r) throws Exception {
		Accounts.User user = server.accounts.find(query(r).optString("username"));
		if (user == null) {
			return Request.error(3, "Account " + query(r).optString("username") + " does not exist");
		}
		JSONArray list = new JSONArray();
		synchronized (user.gifts) {
			for (String[] gift : user.gifts) {
				list.put(new JSONObject().put("url", gift[0]).put("price", Long.parseLong(gift[1])));
			}
		}
		return Request.data(new JSONObject().put("content", list));
	}

	/**
	 * Path /apis/profile/game {username} -> data.content {game: {name, level, achievement}} for each
	 * game the server lists; this stand-in keeps no hands, so the records start empty at level 1.
	 */
	JSONObject archive(Request r) throws Exception {
		String name = query(r).optString("username");
		if (server.accounts.find(name) == null) {
			return Request.error(3, "Account " + name + " does not exist");
		}
		JSONObject content = new JSONObject();
		for (String[] game : server.songbaiGames) {
			content.put(game[0], new JSONObject().put("name", game[1])
					.put("level", new JSONObject().put("level", 1).put("exp", 0).put("max_exp", 1000))
					.put("achievement", new JSONObject().put("win_hands", 0).put("draw_hands", 0).put("total_hands", 0)
							.put("max_win_hand_money", 0).put("win_lose_money", 0)));
		}
		return Request.data(new JSONObject().put("content", content));
	}

	/** MWE/4 [] -> code 0, data {url}: a one-time upload address on the avatar host. */
	JSONObject uploadUrl(Request r) throws Exception {
		Accounts.User user = user(r);
		String token = server.accounts.randomToken(8);
		synchronized (tickets) {
			tickets.put(token, user.name);
		}
		return new JSONObject().put("code", 0)
				.put("data", new JSONObject().put("url", "http://cardclub.example/upload/avatar?ticket=" + token));
	}

	/** HTTP POST /upload/avatar?ticket=T (multipart file) -> {err_code, url} where the image is served. */
	HttpStandIn.Reply upload(HttpStandIn.Call call) throws Exception {
		String name;
		synchronized (tickets) {
			name = tickets.remove(call.query.replace("ticket=", ""));
		}
		if (name == null || call.body.length == 0) {
			return HttpStandIn.Reply.text("application/json", new JSONObject().put("err_code", 1).toString());
		}
		String text = new String(call.body, java.nio.charset.StandardCharsets.ISO_8859_1);
		int start = text.indexOf("\r\n\r\n") + 4;
		int end = text.lastIndexOf("\r\n--");
		byte[] image = java.util.Arrays.copyOfRange(call.body, start, Math.max(start, end));
		String path = "/avatars/" + name.toLowerCase() + "-" + server.accounts.randomToken(4) + ".jpg";
		server.http.on(path, get -> new HttpStandIn.Reply(200, "image/jpeg", image));
		return HttpStandIn.Reply.text("application/json",
				new JSONObject().put("err_code", 0).put("url", "http://cardclub.example" + path).toString());
	}

	/** MWE/3 {avatar} -> code 0, msg, data {avatar}: the user's new avatar. */
	JSONObject updateAvatar(Request r) throws Exception {
		Accounts.User user = user(r);
		String avatar = r.object.getString("avatar");
		if (avatar.length() == 0) {
			return new JSONObject().put("code", 5).put("msg", "No avatar given");
		}
		user.avatar = avatar;
		return new JSONObject().put("code", 0).put("msg", "Avatar updated").put("data", new JSONObject().put("avatar", avatar));
	}

	/**
	 * Path /apis/profile/transactions {username, type, start (page), number} -> data.content
	 * [{time, info, status, status_type}...], newest first, of that type ("ALL" = every type).
	 */
	JSONObject transactions(Request r) throws Exception {
		JSONObject q = query(r);
		Accounts.User user = server.accounts.find(q.optString("username"));
		if (user == null) {
			return Request.error(3, "Account " + q.optString("username") + " does not exist");
		}
		String type = q.optString("type", "ALL");
		int number = q.optInt("number", 10);
		int skip = q.optInt("start", 0) * Math.max(1, number - 1);
		JSONArray rows = new JSONArray();
		synchronized (user.history) {
			for (int i = user.history.size() - 1; i >= 0 && rows.length() < number; i--) {
				String[] row = user.history.get(i);
				if ((type.equals("ALL") || type.equals(row[1])) && skip-- <= 0) {
					rows.put(new JSONObject().put("time", row[0]).put("info", row[2]).put("status", row[3])
							.put("status_type", Integer.parseInt(row[4])));
				}
			}
		}
		return Request.data(new JSONObject().put("content", rows));
	}
}
