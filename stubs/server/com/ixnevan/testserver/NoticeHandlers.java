// Stand-in for the game server's announcement, leaderboard and push-registration services:
// ANNOUNCEMENT/100 functions get_list_announce (a page of the inbox) and get_detail (one item's
// text), ANNOUNCEMENT/101 (the question topics of the hotline), the leaderboard path requests
// (categories, and rankings computed from the accounts), and the push registration path request,
// which it forwards to its URL as a proxy would. On the loopback HTTP stand-in it serves the
// forum (auto-login checked against the accounts) and the push server's register/unregister.
// State is kept in memory; it does not rebuild any of those services.
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class NoticeHandlers {
	static final String FORUM_SECRET = "YOUR_FORUM_SECRET";
	static final String RANKING = "/apis/leaderboard/";
	private final GameServer server;
	/** The inbox, newest first: {id, title, content, type, image, url} and the full text "body". */
	final List<JSONObject> announcements = new ArrayList<JSONObject>();
	/** Push registrations: reg_id -> username. */
	final Map<String, String> pushIds = new HashMap<String, String>();

	private NoticeHandlers(GameServer server) throws Exception {
		this.server = server;
		for (int id = 13; id >= 1; id--) {
			announcements.add(new JSONObject().put("id", id).put("title", "News " + id).put("type", id % 5 == 0 ? 1 : 0)
					.put("content", "News " + id).put("image", "").put("url", id == 12 ? "http://forum.example/" : "")
					.put("body", "News " + id + ": details at http://forum.example/?news=" + id));
		}
	}

	static void register(GameServer server) {
		NoticeHandlers h;
		try {
			h = new NoticeHandlers(server);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.on(CommandCodes.ANNOUNCEMENT, 100, h::announce);
		server.on(CommandCodes.ANNOUNCEMENT, 101, h::topics);
		server.onPath(RANKING + "listcates", h::categories);
		server.onPath(RANKING + "rich", h::ranking);
		server.onPath(RANKING + "new", h::ranking);
		server.onPath("/cmsv2/gcm_server_php/register.php", NoticeHandlers::forward);
		server.http.on("/cmsv2/gcm_server_php/register.php", h::pushRegister);
		server.http.on("/cmsv2/gcm_server_php/register.php/unregister", h::pushRegister);
		server.http.on("/", h::forum);
		server.http.on("/autologin.php", h::forum);
	}

	/** ANC/100 {function, args}: get_list_announce {userid, start, number} -> {code 0, data [items]}; get_detail {id} -> {code, data {content}}. */
	JSONObject announce(Request r) throws Exception {
		String function = r.object.getString("function");
		JSONObject args = r.object.getJSONObject("args");
		synchronized (announcements) {
			if (function.equals("get_list_announce")) {
				JSONArray page = new JSONArray();
				int start = args.getInt("start");
				for (int i = start; i < Math.min(announcements.size(), start + args.getInt("number")); i++) {
					JSONObject item = new JSONObject(announcements.get(i).toString());
					item.remove("body");
					page.put(item);
				}
				return new JSONObject().put("code", 0).put("data", page);
			}
			if (function.equals("get_detail")) {
				for (JSONObject item : announcements) {
					if (item.getInt("id") == args.getInt("id")) {
						return new JSONObject().put("code", 0).put("data", new JSONObject().put("content", item.getString("body")));
					}
				}
				return new JSONObject().put("code", 2).put("msg", "No announcement " + args.getInt("id"));
			}
		}
		return Request.error(9, "No function " + function);
	}

	/** ANC/101 []: the topics a question to the hotline can take -> ok [[id, label]...]. */
	JSONObject topics(Request r) throws Exception {
		return Request.ok(new JSONArray().put(new JSONArray().put(1).put("Account")).put(new JSONArray().put(2).put("Payment"))
				.put(new JSONArray().put(3).put("Other")));
	}

	/** PRX listcates {dbtor, language, cid?} -> data.content {title, cates [{cid, catename, tags [{title, url}]}]} (only cid's when given). */
	JSONObject categories(Request r) throws Exception {
		String cid = r.object.getJSONObject("query").optString("cid", "");
		String base = "http://203.0.113.10" + RANKING;
		JSONArray cates = new JSONArray();
		if (cid.length() == 0 || cid.equals("1")) {
			cates.put(new JSONObject().put("cid", "1").put("catename", "Players")
					.put("tags", new JSONArray().put(tag("Richest", base + "rich")).put(tag("Newest", base + "new"))));
		}
		if (cid.length() == 0 || cid.equals("2")) {
			cates.put(new JSONObject().put("cid", "2").put("catename", "Chips").put("tags", new JSONArray().put(tag("Richest", base + "rich"))));
		}
		return Request.data(new JSONObject().put("content", new JSONObject().put("title", "Leaderboard").put("cates", cates)));
	}

	private static JSONObject tag(String title, String url) throws Exception {
		return new JSONObject().put("title", title).put("url", url);
	}

	/** PRX rich / new -> data.content [{username, ncoin, avatar}]: the accounts by cash, or newest first (top 20). */
	JSONObject ranking(Request r) throws Exception {
		final boolean rich = r.object.getString("path").endsWith("rich");
		List<Accounts.User> users = server.accounts.all();
		Collections.sort(users, new Comparator<Accounts.User>() {
			public int compare(Accounts.User a, Accounts.User b) {
				return rich ? Long.compare(b.cash, a.cash) : Long.compare(b.id, a.id);
			}
		});
		JSONArray rows = new JSONArray();
		for (Accounts.User user : users.subList(0, Math.min(20, users.size()))) {
			rows.put(new JSONObject().put("username", user.name).put("ncoin", user.cash).put("avatar", user.avatar));
		}
		return Request.data(new JSONObject().put("content", rows));
	}

	/** PRX {path: a full URL, query, protocol}: fetches the URL (on this machine only) with the query as a form, as a proxy -> data {content: the page}. */
	static JSONObject forward(Request r) throws Exception {
		StringBuilder form = new StringBuilder();
		JSONObject query = r.object.optJSONObject("query");
		for (Iterator<String> keys = query == null ? Collections.<String>emptyIterator() : query.keys(); keys.hasNext(); ) {
			String key = keys.next();
			form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(key, "UTF-8")).append('=')
					.append(URLEncoder.encode(query.getString(key), "UTF-8"));
		}
		URL url = new URL(r.object.getString("path"));
		if (!java.net.InetAddress.getByName(url.getHost()).isLoopbackAddress()) {
			return Request.error(502, "This proxy reaches only this machine: " + url);
		}
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setRequestMethod(r.object.optString("protocol", "GET"));
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		out.close();
		int status = c.getResponseCode();
		InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		for (int n; in != null && (n = in.read()) >= 0; ) {
			page.write(n);
		}
		String text = page.toString("UTF-8");
		return status == 200 ? Request.data(new JSONObject().put("content", text)) : Request.error(status, text);
	}

	/** Push server: POST register.php {username, reg_id, ...} keeps the id; .../unregister {reg_id} drops it. */
	HttpStandIn.Reply pushRegister(HttpStandIn.Call call) throws Exception {
		Map<String, String> values = HttpStandIn.form(call.text());
		String id = values.get("reg_id");
		if (id == null || id.length() == 0) {
			return new HttpStandIn.Reply(400, "text/plain", "reg_id is required".getBytes(StandardCharsets.UTF_8));
		}
		synchronized (pushIds) {
			if (call.path.endsWith("/unregister")) {
				pushIds.remove(id);
			} else {
				pushIds.put(id, values.get("username"));
			}
		}
		return HttpStandIn.Reply.text("text/plain", "OK");
	}

	/**
	 * The forum: autologin.php?user&pass(md5)&time&sec(md5 of user, pass, time and the secret)&r logs
	 * the user in when both match the account and shows page r; any other page shows the topics.
	 */
	HttpStandIn.Reply forum(HttpStandIn.Call call) throws Exception {
		String user = "";
		if (call.path.equals("/autologin.php")) {
			Map<String, String> q = HttpStandIn.form(call.query);
			Accounts.User account = server.accounts.find(String.valueOf(q.get("user")));
			String pass = String.valueOf(q.get("pass"));
			if (account == null || !pass.equals(md5(account.password))
					|| !String.valueOf(q.get("sec")).equals(md5(account.name + pass + q.get("time") + FORUM_SECRET))) {
				return new HttpStandIn.Reply(403, "text/html", "<html><body>Login failed</body></html>".getBytes(StandardCharsets.UTF_8));
			}
			user = "<p>Welcome " + account.name + "</p>";
		}
		return HttpStandIn.Reply.text("text/html", "<html><body>" + user + "<h1>Forum</h1>"
				+ "<a href=\"http://forum.example/?topic=1\">Rules</a> <a href=\"http://news.example/page#outlink\">Shop</a></body></html>");
	}

	static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
