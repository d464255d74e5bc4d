// Stand-in for the game server's password reset (AUTH/4) and for the HTTP servers that the screens
// before login reach: the activation server, which always refuses (it does not rebuild any
// activation logic), the distributor's SMS registration check (always refuses too), the
// referrer-code service, the update download and the location check. All HTTP parts are served by
// the loopback HTTP stand-in.
package com.ixnevan.testserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoginHandlers {
	private LoginHandlers() {
	}

	static void register(GameServer server) {
		server.on(com.ixnevan.net.request.CommandCodes.AUTH, 4, r -> resetPassword(server.accounts, r));
		for (String path : new String[] { "/checkbycode", "/checkbyusername", "/recommandbyuser", "/registerimei" }) {
			server.http.on(path, call -> {
				Map<String, String> f = HttpStandIn.form(call.text());
				String who = f.containsKey("code") ? "code " + f.get("code") : f.containsKey("ten_user") ? "user "
						+ f.get("ten_user") : f.containsKey("username") ? "distributor " + f.get("username") : "this device";
				return HttpStandIn.Reply.text("application/json",
						new JSONObject().put("error_code", 1).put("msg", "Activation refused for " + who).toString());
			});
		}
		server.http.on("/check_sms.php", call -> HttpStandIn.Reply.text("application/json",
				new JSONObject().put("error", 1).put("msg", "No registration for " + HttpStandIn.form(call.query).get("username")).toString()));
		// the update download (the URL that the version check gives): a package named by the latest version
		server.http.on("/update.apk", call -> HttpStandIn.Reply.text("application/vnd.android.package-archive",
				"package version " + server.latestVersion));
		// the location check (the server's ip2location URLs): "1" passes; only Indonesian cells (mcc 510) do
		server.http.on("/ip2location", call -> HttpStandIn.Reply.text("text/plain", "510".equals(HttpStandIn.form(call.query).get("mcc")) ? "1" : "0"));
		server.http.on("/services/user_refcode.php", call -> {
			Map<String, String> form = HttpStandIn.form(call.text());
			return HttpStandIn.Reply.text("text/plain", server.accounts.find(form.get("username")) == null ? "0" : "1");
		});
	}

	/** AUTH/4 [username, email]: gives the account (found by either) a new password -> ok [message]. */
	static JSONObject resetPassword(Accounts accounts, Request r) {
		Accounts.User user = r.arg(0).length() > 0 ? accounts.find(r.arg(0)) : accounts.findEmail(r.arg(1));
		if (user == null) {
			return Request.error(3, "No account for " + (r.arg(0).length() > 0 ? r.arg(0) : r.arg(1)));
		}
		user.password = accounts.randomToken(4);
		try {
			return Request.ok(new JSONArray().put("A new password for " + user.name + " was sent to " + user.email));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
