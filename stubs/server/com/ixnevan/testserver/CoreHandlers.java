// Stand-in for the game server's account, device and menu services: AUTH (register, login,
// logout, session resume, social login), DEVICE (device info with the version check, language,
// the domain map), MESSAGE (the home list and the game lists), the try-out account from a device
// id, and path requests (PRX), each handed to the handler of its path (GameServer.onPath).
// Reply shapes are the ones the client's callbacks read (core_requests.md).
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import org.json.JSONArray;
import org.json.JSONObject;

final class CoreHandlers {
	private final GameServer server;
	private final Accounts accounts;

	private CoreHandlers(GameServer server) {
		this.server = server;
		this.accounts = server.accounts;
	}

	static void register(GameServer server) {
		CoreHandlers h = new CoreHandlers(server);
		server.on(CommandCodes.AUTH, 0, h::login);
		server.on(CommandCodes.AUTH, 1, h::logout);
		server.on(CommandCodes.AUTH, 2, h::registerUser);
		server.on(CommandCodes.AUTH, 3, h::resume);
		server.on(CommandCodes.AUTH, 6, h::socialLogin);
		server.on(CommandCodes.AUTH, 9, h::socialLink);
		server.on(CommandCodes.USER_DATA, 16, h::deviceAccount);
		server.on(CommandCodes.DEVICE, 0, h::deviceInfo);
		server.on(CommandCodes.DEVICE, 2, h::language);
		server.on(CommandCodes.DEVICE, 6, h::domainMap);
		server.on(CommandCodes.slot54, 88, h::pathRequest);
		server.on(CommandCodes.slot54, 86, h::pathRequest);
		server.on(CommandCodes.MESSAGE, 0, h::menu);
	}

	/** AUTH/0 [user, pass, token, deviceKey, pushId(, config)] -> ok [session, cash, avatar, id, name, registered 1/0, gender]. */
	JSONObject login(Request r) throws Exception {
		Accounts.User user = accounts.find(r.arg(0));
		if (user == null) {
			return Request.error(3, "Account " + r.arg(0) + " does not exist");
		}
		if (!user.password.equals(r.arg(1))) {
			return Request.error(4, "Wrong password");
		}
		accounts.login(r.client, user);
		return Request.ok(profile(user, user.session));
	}

	private static JSONArray profile(Accounts.User user, String session) {
		return new JSONArray().put(session).put(user.cash).put(user.avatar).put(String.valueOf(user.id))
				.put(user.name).put(user.device ? 0 : 1).put(user.gender);
	}

	/** AUTH/1: ends the session of this socket. */
	JSONObject logout(Request r) throws Exception {
		Accounts.User user = r.client.user;
		if (user != null) {
			user.session = "";
		}
		accounts.logout(r.client);
		return Request.ok(new JSONArray());
	}

	/** AUTH/2 [user, pass, email, phone, fullName, birthday, gender, city, channel, "", refId] -> ok [title, message]. */
	JSONObject registerUser(Request r) throws Exception {
		String name = r.arg(0).trim();
		String password = r.arg(1);
		if (name.length() == 0 || password.length() == 0) {
			return Request.error(5, "Username and password are required");
		}
		Accounts.User user = accounts.create(name, password, server.startingCash);
		if (user == null) {
			return Request.error(6, "Username " + name + " is already taken");
		}
		user.email = r.arg(2);
		user.phone = r.arg(3);
		user.fullName = r.arg(4);
		user.birthday = r.arg(5);
		user.gender = r.arg(6).equals("1") ? 1 : 0;
		user.city = r.arg(7);
		user.channel = r.arg(8);
		return Request.ok(new JSONArray().put("Registration").put("Account " + user.name + " was created"));
	}

	/** AUTH/3 [user, token, platform] -> ok [id, name, game, cash, avatar, table] (game/table "" = none). */
	JSONObject resume(Request r) throws Exception {
		Accounts.User user = accounts.find(r.arg(0));
		if (user == null || !accounts.resume(r.client, user, r.arg(1))) {
			return Request.error(7, "Session expired");
		}
		return Request.ok(new JSONArray().put(user.id).put(user.name).put("").put(user.cash).put(user.avatar).put(""));
	}

	/** AUTH/6 {network, userinfo, channel} -> data {userid, password} of the linked (or new) account. */
	JSONObject socialLogin(Request r) throws Exception {
		String identity = identity(r.object);
		Accounts.User user = accounts.findIdentity(identity);
		if (user == null) {
			JSONObject info = r.object.getJSONObject("userinfo");
			String base = info.optString("username", info.optString("name", r.object.getString("network")));
			user = accounts.create(accounts.freeName(base), accounts.randomToken(6), server.startingCash);
			user.fullName = info.optString("name", "");
			user.email = info.optString("email", "");
			user.gender = "female".equals(info.optString("gender")) ? 1 : 0;
			user.channel = r.object.optString("channel", "");
			accounts.link(identity, user);
		}
		return Request.data(new JSONObject().put("userid", user.name).put("password", user.password));
	}

	/** AUTH/9 {network, userinfo, channel, username}: links the identity to that account -> {code, msg, user}. */
	JSONObject socialLink(Request r) throws Exception {
		String identity = identity(r.object);
		Accounts.User user = accounts.find(r.object.getString("username"));
		if (user == null) {
			return Request.error(3, "Account " + r.object.getString("username") + " does not exist");
		}
		Accounts.User linked = accounts.findIdentity(identity);
		if (linked != null && linked != user) {
			return new JSONObject().put("code", 8).put("msg", "This account is already linked to " + linked.name);
		}
		accounts.link(identity, user);
		user.device = false;
		return new JSONObject().put("code", 0).put("msg", "Account linked")
				.put("user", new JSONObject().put("money", user.cash).put("avatar", user.avatar).put("username", user.name));
	}

	private static String identity(JSONObject body) throws Exception {
		JSONObject info = body.getJSONObject("userinfo");
		String id = info.optString("id", info.optString("email", info.optString("username", "")));
		if (id.length() == 0) {
			throw new IllegalArgumentException("userinfo has no id");
		}
		return body.getString("network") + ":" + id;
	}

	/** USER_DATA/16 [deviceId, channel] -> ok [username, password] of the device's try-out account. */
	JSONObject deviceAccount(Request r) throws Exception {
		String deviceId = r.arg(0);
		if (deviceId.length() == 0) {
			return Request.error(5, "Device id is required");
		}
		Accounts.User user = accounts.findIdentity("device:" + deviceId);
		if (user == null) {
			user = accounts.create(accounts.freeName("guest" + deviceId.substring(Math.max(0, deviceId.length() - 6))),
					accounts.randomToken(6), server.startingCash);
			user.device = true;
			user.channel = r.arg(1);
			accounts.link("device:" + deviceId, user);
		}
		return Request.ok(new JSONArray().put(user.name).put(user.password));
	}

	/**
	 * DEVICE/0 [version, platform, devicename, channel, deviceId, lang, referrer, rawId, pending]: the
	 * device info, which is also the version check -> ok {update 0/1/2, version, url, msg}.
	 */
	JSONObject deviceInfo(Request r) throws Exception {
		r.client.deviceInfo = r.array;
		r.client.language = r.arg(5);
		String version = r.arg(0);
		String latest = server.latestVersion == null ? version : server.latestVersion;
		int update = compareVersions(version, latest) < 0 ? (server.forceUpdate ? 2 : 1) : 0;
		return Request.ok(new JSONObject().put("update", update).put("version", latest)
				.put("url", update == 0 ? "" : server.updateUrl)
				.put("msg", update == 0 ? "" : "Version " + latest + " is available"));
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? leadingNumber(x[i]) : 0;
			int q = i < y.length ? leadingNumber(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	private static int leadingNumber(String s) {
		int n = 0;
		for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)) && n < 100000000; i++) {
			n = n * 10 + (s.charAt(i) - '0');
		}
		return n;
	}

	/** DEVICE/2 {language, src} -> data {language}. */
	JSONObject language(Request r) throws Exception {
		String language = r.object.getString("language");
		r.client.language = language;
		return Request.data(new JSONObject().put("language", language));
	}

	/** DEVICE/6 [] -> ok {prefix: replacement}: the client's domain map, each fixed host pointed at the HTTP stand-in. */
	JSONObject domainMap(Request r) throws Exception {
		JSONObject map = new JSONObject();
		for (String prefix : server.fixedHosts) {
			map.put(prefix, server.http.base());
		}
		return Request.ok(map);
	}

	/** PRX/88 and PRX/86 {path, query, protocol}: answered by the handler of the URL's path (GameServer.onPath). */
	JSONObject pathRequest(Request r) throws Exception {
		String path = java.net.URI.create(r.object.getString("path")).getPath();
		GameServer.Handler handler = server.pathHandler(path);
		return handler == null ? Request.error(404, "No service " + path) : handler.handle(r);
	}

	/** MESSAGE/0 [label]: "HOME" -> ok [[[group, title]...]], "SONGBAI" -> ok [[[code, title(, [[code, title]...])]...]]. */
	JSONObject menu(Request r) throws Exception {
		String label = r.arg(0);
		JSONArray list = new JSONArray();
		if (label.equals("HOME")) {
			for (String group : server.homeGroups) {
				list.put(new JSONArray().put(group).put(group));
			}
		} else if (label.equals("SONGBAI")) {
			for (String[] game : server.songbaiGames) {
				JSONArray row = new JSONArray().put(game[0]).put(game[1]);
				if (game.length > 2) { // the rule variants (the lobby's tabs), the game itself first
					JSONArray rules = new JSONArray();
					for (int i = 0; i < game.length; i += 2) {
						rules.put(new JSONArray().put(game[i]).put(game[i + 1]));
					}
					row.put(rules);
				}
				list.put(row);
			}
		} else {
			return Request.error(9, "No list " + label);
		}
		return Request.ok(new JSONArray().put(list));
	}
}
