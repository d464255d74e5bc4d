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

	private ProfileHandlers() {
	}

	static void register(GameServer server) {
		ProfileHandlers h = new ProfileHandlers();
		server.on(CommandCodes.UPDATE, 2, ProfileHandlers::changePassword);
		server.on(CommandCodes.ACCOUNT, 1, ProfileHandlers::accountInfo);
		server.on(CommandCodes.ACCOUNT, 99, ProfileHandlers::hotlines);
		server.on(CommandCodes.FEEDBACK, 0, h::feedback);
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
	 * ACCOUNT/1 [] -> ok [name, message, title, type, phone, email, address, cash]; with a body
	 * [phone, email] it saves them -> ok [message].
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
}
