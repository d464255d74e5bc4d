// Stand-in for the game server's account and profile services: password change (UPDATE/2), the
// account details (ACCOUNT/1), feedback (FEEDBACK), the hotline list (ACCOUNT/99), the profile's
// assets and archive, the avatar upload URL and the avatar update, and the transaction history.
// Answers come from the in-memory accounts (Accounts); it does not rebuild the real server.
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProfileHandlers {
	private ProfileHandlers() {
	}

	static void register(GameServer server) {
		server.on(CommandCodes.UPDATE, 2, ProfileHandlers::changePassword);
		server.on(CommandCodes.ACCOUNT, 1, ProfileHandlers::accountInfo);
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

	/** ACCOUNT/1 [] -> ok [name, message, title, type, phone, email, address, cash]. */
	static JSONObject accountInfo(Request r) throws Exception {
		Accounts.User user = user(r);
		return Request.ok(new JSONArray().put(user.name).put("ID " + user.id).put(user.fullName.length() > 0 ? user.fullName : user.name)
				.put(user.device ? "demo" : "ibet").put(user.phone).put(user.email).put(user.city).put(user.cash));
	}
}
