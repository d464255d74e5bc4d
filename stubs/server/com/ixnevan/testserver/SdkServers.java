// Stand-ins for the bundled SDKs' servers, on the loopback HTTP stand-in (server.http): the elbelor
// tracking and ad servers, the dorlatro tracker, the mimeza postback server, the appdriver offer wall
// and the easy2pay SMS billing server (its orders stay unpaid). Each answers from what it receives
// (HttpStandIn records every request); none rebuilds its server. The SDKs' settings (manifest
// meta-data, appdriver.properties) name this machine as http://127.0.0.1/; pointSettings gives them
// the stand-in's port for the run.
package com.ixnevan.testserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkServers {

	/** What the SDK settings name for this machine. */
	public static final String LOOPBACK = "http://127.0.0.1/";
	/** The appdriver site the offer-wall stand-in serves (the host app's SITE_ID setting). */
	public static final int APPDRIVER_SITE = 5108;

	private SdkServers() {
	}

	static void register(final GameServer server) {
		final HttpStandIn http = server.http;
		http.on("/elbelor/track", call -> {
			Map<String, String> form = HttpStandIn.form(call.text());
			return HttpStandIn.Reply.text("application/json", new JSONObject().put("status", "ok")
					.put("eventName", form.get("eventName")).put("session", form.get("session")).toString());
		});
		http.on("/elbelor/ad", call -> {
			Map<String, String> q = HttpStandIn.form(call.query);
			return HttpStandIn.Reply.text("text/html", "<html><body><a href=\"" + http.base() + "elbelor/click?placement="
					+ q.get("placement") + "\">Ad " + q.get("placement") + " " + q.get("placementWidth") + "x"
					+ q.get("placementHeight") + "</a></body></html>");
		});
		// the tracker's one address: the init request asks for the collector script, the others are events
		http.on("/dorlatro/sync", call -> {
			Map<String, String> q = HttpStandIn.form(call.query);
			if (q.get("app_id") == null || q.get("sign") == null) {
				return new HttpStandIn.Reply(403, "application/json", "{\"status\":0}".getBytes(StandardCharsets.UTF_8));
			}
			JSONObject reply = new JSONObject().put("status", 1);
			if (q.containsKey("adtruth_js_collector_version")) {
				reply.put("ssl", 0).put("identifiers", new JSONArray().put("android_id").put("package"))
						.put("adtruth_js_collector_version", "1.0").put("adtruth_js_collector", "console.log('" + q.get("app_id") + "')");
			} else {
				reply.put("event", q.containsKey("event_id") ? q.get("event_id") : q.get("event_name"));
			}
			return HttpStandIn.Reply.text("application/json", reply.toString());
		});
		http.on("/mimeza/ping", call -> HttpStandIn.Reply.text("text/plain", call.method + " " + call.path));
		http.on("/mimeza/postback", call -> {
			JSONObject body = new JSONObject(call.text());
			return HttpStandIn.Reply.text("application/json", new JSONObject().put("recorded", body.getString("packagename"))
					.put("version", body.optString("version")).put("query", call.query).toString());
		});
		registerAppdriver(http);
		registerEasy2pay(http);
	}

	/** SMS billing: registers orders and tells their status; no SMS reaches it, so every order stays unpaid. */
	private static void registerEasy2pay(HttpStandIn http) {
		final Map<String, Integer> codes = new java.util.HashMap<String, Integer>();
		http.on("/easy2pay/order", call -> {
			Map<String, String> q = signed(call, "order");
			if (q == null) {
				return new HttpStandIn.Reply(403, "text/plain", "bad signature".getBytes(StandardCharsets.UTF_8));
			}
			int code;
			synchronized (codes) {
				code = 1000 + codes.size() + 1;
				codes.put(q.get("merchant") + "/" + q.get("order"), code);
			}
			JSONArray services = new JSONArray().put(new JSONArray().put("p5000").put("Rp 5.000").put("99765"))
					.put(new JSONArray().put("p10000").put("Rp 10.000").put("99766"));
			return HttpStandIn.Reply.text("application/json", new JSONObject().put("title", "Order " + q.get("order"))
					.put("description", "Pay %s by SMS?").put("prefix", "E2P").put("code", code).put("services", services).toString());
		});
		http.on("/easy2pay/status", call -> {
			Map<String, String> q = signed(call, "status");
			Integer code;
			synchronized (codes) {
				code = q == null ? null : codes.get(q.get("merchant") + "/" + q.get("order"));
			}
			if (code == null) {
				return new HttpStandIn.Reply(404, "text/plain", "no such order".getBytes(StandardCharsets.UTF_8));
			}
			return HttpStandIn.Reply.text("application/json", new JSONObject().put("order", q.get("order")).put("code", code)
					.put("status", "unpaid").toString());
		});
	}

	/** The query of a billing request, or null when its sig isn't the MD5 of merchant, order and path. */
	private static Map<String, String> signed(HttpStandIn.Call call, String path) throws Exception {
		Map<String, String> q = HttpStandIn.form(call.query);
		byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest((q.get("merchant") + q.get("order") + path).getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new java.math.BigInteger(1, md5)).equals(q.get("sig")) ? q : null;
	}

	private static void registerAppdriver(final HttpStandIn http) {
		java.util.ResourceBundle config = java.util.ResourceBundle.getBundle("net.jalnedor.appdriver.sdk.appdriver");
		String site = "appdriver/";
		// each request type's path follows the version and site without a separator ("1.5108li")
		String shotapp = "/" + site + config.getString("APPDRIVER_SHOTAPP_VER") + "." + APPDRIVER_SITE;
		// the campaign list: two campaigns that no app on the device handles, kept for an hour
		http.on(shotapp + "li", call -> {
			long now = System.currentTimeMillis() / 1000;
			JSONArray campaigns = new JSONArray();
			for (int i = 1; i <= 2; i++) {
				String id = HttpStandIn.form(call.query).get("cross_media_id") + "0" + i;
				campaigns.put(new JSONObject().put("c", id).put("u", "offer" + id + "://open"));
			}
			return HttpStandIn.Reply.text("application/json", new JSONObject().put("expired_time", now + 3600)
					.put("list", campaigns).toString());
		});
		HttpStandIn.Handler page = call -> HttpStandIn.Reply.text("text/html", "<html><body><h1>"
				+ call.path.substring(call.path.lastIndexOf('/') + 1) + "</h1><p>" + call.query + "</p></body></html>");
		http.on(shotapp + "xi", page);
		http.on(shotapp + "si", page);
		http.on("/" + site + config.getString("APPDRIVER_REWARD_VER") + "." + APPDRIVER_SITE + "i", page);
		http.on("/" + site + config.getString("APPDRIVER_REWARD_VER") + "." + APPDRIVER_SITE + "r", page);
		http.on("/" + site + config.getString("APPDRIVER_DIRECT_CLICK_VER") + "." + APPDRIVER_SITE + "c", page);
		http.on("/" + site + config.getString("APPDRIVER_SCHEME_TRACK_VER") + "." + APPDRIVER_SITE + "n", page);
	}

	/** Points the SDK settings that name this machine at the HTTP stand-in's port. */
	public static void pointSettings(Application app, GameServer server) {
		Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		for (String key : meta.keySet()) {
			Object value = meta.get(key);
			if (value instanceof String && ((String) value).matches("http://127\\.0\\.0\\.1(:\\d+)?/.*")) {
				meta.putString(key, ((String) value).replaceFirst("http://127\\.0\\.0\\.1(:\\d+)?/", server.http.base()));
			}
		}
		net.jalnedor.appdriver.sdk.appdriver.standIn = server.http.base();
	}
}
