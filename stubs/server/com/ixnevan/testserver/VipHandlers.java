// Stand-in for the game server's VIP services: the server switch (the cell query, CRT/2), the VIP
// server's device reply with its UDT keycode check (DEVICE/0 and DEVICE/3, keycodes issued by this
// stand-in only), VIP accounts with PINs (ACC/7, ACC/8, /acc/change_pin), captchas
// (/acc/getcaptcha), the VIP home list and the card cash-out (ACC/8 {}, ACC/9).
// State is kept in memory, per server. It does not rebuild the real VIP server.
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VipHandlers {
	/** The cash-out cards: name -> [card value, gold it costs]. */
	static final String[] CARDS = { "Telkomsel", "XL" };
	static final long[][] VALUES = { { 10000, 12000 }, { 50000, 60000 }, { 100000, 120000 } };

	/** One VIP account, kept by the user's id (the client's markId). */
	static final class Vip {
		final String idvip;
		String pin;

		Vip(String idvip, String pin) {
			this.idvip = idvip;
			this.pin = pin;
		}
	}

	private final GameServer server;
	/** True when this instance is the VIP server: keycode check, VIP status at login, VIP home list. */
	public boolean vipServer;
	/** Where the cell query (a game such as LOTTERY, or NORMAL) sends the user; null keeps this server. */
	public String switchHost;
	public int switchPort;
	private final Set<String> keycodes = new HashSet<String>();
	private final Set<ClientConnection> verified = Collections.newSetFromMap(new WeakHashMap<ClientConnection, Boolean>());
	private final Map<String, String> captchas = new HashMap<String, String>();
	private final Map<String, Vip> vips = new HashMap<String, Vip>();
	private final SecureRandom random = new SecureRandom();

	private VipHandlers(GameServer server) {
		this.server = server;
	}

	static VipHandlers register(GameServer server) {
		VipHandlers h = new VipHandlers(server);
		server.on(CommandCodes.slot1, 2, h::cellQuery);
		server.chain(CommandCodes.DEVICE, 0, (r, deviceInfo) -> h.vipServer ? h.vipDeviceInfo(deviceInfo.handle(r)) : deviceInfo.handle(r));
		server.on(CommandCodes.DEVICE, 3, h::checkKeycode);
		server.chain(CommandCodes.AUTH, 0, (r, login) -> h.vipServer ? h.vipLogin(r, login) : login.handle(r));
		server.chain(CommandCodes.MESSAGE, 0, (r, menu) -> h.vipServer && r.arg(0).equals("HOME") ? h.vipHome() : menu.handle(r));
		server.on(CommandCodes.ACCOUNT, 7, h::verifyPin);
		server.on(CommandCodes.ACCOUNT, 8, h::registerOrCards);
		server.on(CommandCodes.ACCOUNT, 9, h::cashOut);
		server.onPath("/acc/getcaptcha", h::captcha);
		server.onPath("/acc/change_pin", h::changePin);
		return h;
	}

	/** A new keycode that the DEVICE/3 check accepts (handed to the user outside the app). */
	public synchronized String issueKeycode() {
		String code = String.valueOf(10000000 + random.nextInt(90000000));
		keycodes.add(code);
		return code;
	}

	/** The digits that the last captcha image for this user id shows (what the user reads), or null. */
	public synchronized String captchaOf(String userId) {
		return captchas.get(userId);
	}

	/** A VIP account for this user id (one that registered earlier); returns its VIP id. */
	public synchronized String addVip(String userId, String pin) {
		Vip vip = new Vip("VIP" + (100000 + vips.size() + 1), pin);
		vips.put(userId, vip);
		return vip.idvip;
	}

	public synchronized String pinOf(String userId) {
		Vip vip = vips.get(userId);
		return vip == null ? null : vip.pin;
	}

	/** CRT/2 [label] -> ok [] (stay) or ok [{ip, port}]: the switch server, else this one for NORMAL. */
	JSONObject cellQuery(Request r) throws Exception {
		JSONArray list = new JSONArray();
		if (switchHost != null) {
			list.put(new JSONObject().put("ip", switchHost).put("port", switchPort));
		} else if (r.arg(0).equals("NORMAL")) {
			list.put(new JSONObject().put("ip", server.getHost()).put("port", server.getPort()));
		}
		return Request.ok(list);
	}

	/** The VIP server's device reply: ok [update, version, url, msg, "", 1 = a UDT keycode is required]. */
	JSONObject vipDeviceInfo(JSONObject core) throws Exception {
		JSONObject ok = core.getJSONObject("ok");
		return Request.ok(new JSONArray().put(ok.getInt("update")).put(ok.getString("version")).put(ok.getString("url"))
				.put(ok.getString("msg")).put("").put(1));
	}

	/** DEVICE/3 [keycode] -> {code 0|1, msg}: accepted only when this stand-in issued the code. */
	synchronized JSONObject checkKeycode(Request r) throws Exception {
		if (!keycodes.contains(r.arg(0))) {
			return new JSONObject().put("code", 1).put("msg", "Invalid keycode");
		}
		verified.add(r.client);
		return new JSONObject().put("code", 0).put("msg", "Keycode accepted");
	}

	/** AUTH/0 on the VIP server: refused before the keycode check; ok[4] = 1 when the user has a VIP account. */
	JSONObject vipLogin(Request r, GameServer.Handler login) throws Exception {
		synchronized (this) {
			if (!verified.contains(r.client)) {
				return Request.error(20, "Enter your VIP keycode first");
			}
		}
		JSONObject reply = login.handle(r);
		if (reply.has("ok")) {
			JSONArray ok = reply.getJSONArray("ok");
			synchronized (this) {
				ok.put(4, vips.containsKey(ok.getString(3)) ? 1 : 0);
			}
		}
		return reply;
	}

	/** MESSAGE/0 ["HOME"] on the VIP server -> ok [[[code, title]...]]: the VIP rooms. */
	JSONObject vipHome() throws Exception {
		JSONArray list = new JSONArray();
		for (String[] game : server.songbaiGames) {
			if (game[0].equals("LIENG") || game[0].equals("POKER")) {
				list.put(new JSONArray().put(game[0]).put(game[1]));
			}
		}
		return Request.ok(new JSONArray().put(list));
	}

	/** PRX /acc/getcaptcha {userid} -> data {content {image: Base64 PNG}}: a new code for that user. */
	JSONObject captcha(Request r) throws Exception {
		String userId = r.object.getJSONObject("query").getString("userid");
		String code = String.valueOf(1000 + random.nextInt(9000));
		synchronized (this) {
			captchas.put(userId, code);
		}
		return Request.data(new JSONObject().put("content", new JSONObject().put("image", image(code))));
	}

	/** The digits drawn as seven-segment figures, dark on light (no fonts needed). */
	static String image(String digits) throws Exception {
		// segments a b c d e f g of 0-9, as bit masks
		int[] masks = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };
		int[][] rects = { { 2, 0, 12, 3 }, { 13, 2, 3, 12 }, { 13, 16, 3, 12 }, { 2, 27, 12, 3 }, { 0, 16, 3, 12 },
				{ 0, 2, 3, 12 }, { 2, 13, 12, 3 } };
		BufferedImage img = new BufferedImage(digits.length() * 24 + 8, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0xF0F0E0));
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.setColor(new Color(0x202060));
		for (int i = 0; i < digits.length(); i++) {
			int mask = masks[digits.charAt(i) - '0'];
			for (int s = 0; s < 7; s++) {
				if ((mask >> s & 1) == 1) {
					g.fillRect(6 + i * 24 + rects[s][0], 5 + rects[s][1], rects[s][2], rects[s][3]);
				}
			}
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		return Base64.getEncoder().encodeToString(png.toByteArray());
	}

	/** True when code is the captcha last shown to this user; a captcha is good for one try. */
	private boolean captchaOk(String userId, String code) {
		String expected = captchas.remove(userId);
		return expected != null && expected.equals(code);
	}

	/** The request's userid when it is the id of the user logged in on this socket, else null. */
	private static String ownId(Request r) {
		String userId = r.object.optString("userid");
		Accounts.User user = r.client.user;
		return user != null && String.valueOf(user.id).equals(userId) ? userId : null;
	}

	/** ACC/7 {userid, pin_code, captcha} -> data {idvip}. */
	synchronized JSONObject verifyPin(Request r) throws Exception {
		String userId = ownId(r);
		if (userId == null) {
			return Request.error(10, "Not logged in");
		}
		if (!captchaOk(userId, r.object.optString("captcha"))) {
			return Request.error(11, "Wrong captcha");
		}
		Vip vip = vips.get(userId);
		if (vip == null || !vip.pin.equals(r.object.optString("pin_code"))) {
			return Request.error(12, "Wrong PIN");
		}
		return Request.data(new JSONObject().put("idvip", vip.idvip));
	}

	/**
	 * ACC/8: {} -> data {note, cards {name: [[value, gold]...]}} (the cash-out cards);
	 * {userid, phone, email, pin_code, captcha} -> {code, msg, data {idvip}} (a new VIP account).
	 */
	synchronized JSONObject registerOrCards(Request r) throws Exception {
		if (r.object == null || r.object.length() == 0) {
			JSONObject cards = new JSONObject();
			for (String card : CARDS) {
				JSONArray values = new JSONArray();
				for (long[] v : VALUES) {
					values.put(new JSONArray().put(v[0]).put(v[1]));
				}
				cards.put(card, values);
			}
			return Request.data(new JSONObject().put("note", "A card costs the gold shown beside its value").put("cards", cards));
		}
		String userId = ownId(r);
		if (userId == null) {
			return Request.error(10, "Not logged in");
		}
		if (!captchaOk(userId, r.object.optString("captcha"))) {
			return Request.error(11, "Wrong captcha");
		}
		if (vips.containsKey(userId)) {
			return new JSONObject().put("code", 13).put("msg", "This account already has a VIP account");
		}
		String idvip = addVip(userId, r.object.getString("pin_code"));
		return new JSONObject().put("code", 0).put("msg", "VIP account " + idvip + " was created")
				.put("data", new JSONObject().put("idvip", idvip));
	}

	/** ACC/9 {card_name, price, gold} -> ok [msg, cash]: the gold is taken off the user's cash. */
	synchronized JSONObject cashOut(Request r) throws Exception {
		Accounts.User user = r.client.user;
		if (user == null) {
			return Request.error(10, "Not logged in");
		}
		String card = r.object.getString("card_name");
		long price = Long.parseLong(r.object.getString("price"));
		long gold = Long.parseLong(r.object.getString("gold"));
		boolean known = java.util.Arrays.asList(CARDS).contains(card);
		boolean priced = false;
		for (long[] v : VALUES) {
			priced |= v[0] == price && v[1] == gold;
		}
		if (!known || !priced) {
			return Request.error(14, "No such card");
		}
		if (user.cash < gold) {
			return Request.error(15, "Not enough gold");
		}
		user.cash -= gold;
		return Request.ok(new JSONArray().put(card + " " + price + " card sent").put(user.cash));
	}

	/** PRX /acc/change_pin {userid, old_pin, new_pin, captcha} -> data {content {error_code, error_msg}}. */
	synchronized JSONObject changePin(Request r) throws Exception {
		JSONObject q = r.object.getJSONObject("query");
		String userId = q.optString("userid");
		Accounts.User user = r.client.user;
		int code;
		String msg;
		Vip vip = vips.get(userId);
		if (user == null || !String.valueOf(user.id).equals(userId) || vip == null) {
			code = 10;
			msg = "No VIP account";
		} else if (!captchaOk(userId, q.optString("captcha"))) {
			code = 11;
			msg = "Wrong captcha";
		} else if (!vip.pin.equals(q.optString("old_pin"))) {
			code = 12;
			msg = "Wrong PIN";
		} else {
			vip.pin = q.getString("new_pin");
			code = 0;
			msg = "PIN changed";
		}
		return Request.data(new JSONObject().put("content", new JSONObject().put("error_code", code).put("error_msg", msg)));
	}
}
