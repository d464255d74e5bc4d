// Stand-in for the game server's chip services: payment methods and their amounts, the voucher-card
// charge, the Google Play purchase credit, the balance, chip transfers between accounts, the
// free-chip challenges and their rewards, the gift shop (PRX paths) and sending a gift. Balances
// change by what each request says; nothing is paid for real. Reply shapes are the ones the
// client's callbacks read.
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShopHandlers {
	/**
	 * Payment methods {key, type, title, tab}: type 0 SMS, 1 voucher card, 2 Google Play, 4 a payment
	 * page (its token, on the HTTP stand-in), -1 free chips; tab "1" (ACC/10) or the key that ACC/2
	 * [key, 10] asks for.
	 */
	static final String[][] METHODS = { { "SMS", "0", "SMS", "1" }, { "VOUCHER", "1", "Voucher", "1" }, { "BANK", "4", "Bank transfer", "1" },
			{ "GOOGLE", "2", "Google Play", "1" }, { "GARUDA", "1", "Garuda voucher", "99" }, { "FREE", "-1", "Free chips", "99" } };
	/** Amounts [chips, price]; the Google product of row i is "chips_" + chips. */
	static final long[][] AMOUNTS = { { 10000, 5000 }, { 25000, 10000 }, { 60000, 20000 } };
	static final long TRANSFER_MIN = 1000, TRANSFER_MAX = 1000000, DAILY_REWARD = 5000;
	static final String[][] GIFTS = { { "1", "Rose", "500" }, { "2", "Beer", "1500" } };

	private final GameServer server;
	private final Set<String> used = new HashSet<String>();

	private ShopHandlers(GameServer server) {
		this.server = server;
	}

	static void register(GameServer server) {
		ShopHandlers h = new ShopHandlers(server);
		server.on(CommandCodes.ACCOUNT, 0, h::balance);
		server.on(CommandCodes.ACCOUNT, 10, r -> Request.ok(h.methods("1")));
		server.on(CommandCodes.ACCOUNT, 2, h::amounts);
		server.on(CommandCodes.ACCOUNT, 4, h::chargeCard);
		server.on(CommandCodes.ACCOUNT, 6, h::googlePurchase);
		server.on(CommandCodes.ACCOUNT, 14, r -> Request.ok(new JSONArray().put(TRANSFER_MIN).put(TRANSFER_MAX)
				.put("Send from " + TRANSFER_MIN + " to " + TRANSFER_MAX + " chips")));
		server.on(CommandCodes.ACCOUNT, 13, h::transfer);
		server.on(CommandCodes.USER_DATA, 11, h::challenges);
		server.on(CommandCodes.LOOKUP, 2, h::claim);
		server.on(CommandCodes.slot55, 0, h::sendGift);
		// FRE/10 ["[name, phone]"]: the text that invites this contact by SMS
		server.on(CommandCodes.slot44, 10, r -> Request.ok(new JSONArray().put("Hi " + new JSONArray(r.arg(0)).getString(0)
				+ ", " + user(r).name + " sends you chips: " + server.http.base() + "?ref=" + user(r).name)));
		server.onPath("/apis/shopping/listcates", r -> Request.data(new JSONObject().put("content", new JSONArray()
				.put(new JSONObject().put("cid", "1").put("catename", "Gifts").put("url", "/apis/shopping/items?cid=1")))));
		server.onPath("/apis/shopping/items", h::gifts);
	}

	private static Accounts.User user(Request r) {
		if (r.client.user == null) {
			throw new IllegalStateException("not logged in");
		}
		return r.client.user;
	}

	JSONObject balance(Request r) throws Exception {
		return Request.ok(new JSONArray().put(user(r).cash));
	}

	/** The methods of a tab as rows [key, type, title, token, code]. */
	JSONArray methods(String tab) {
		JSONArray rows = new JSONArray();
		for (String[] m : METHODS) {
			if (m[3].equals(tab)) {
				String token = m[1].equals("4") ? server.http.base() + "pay/" + m[0] + "?" : "";
				rows.put(new JSONArray().put(m[0]).put(Integer.parseInt(m[1])).put(m[2]).put(token).put(m[0]));
			}
		}
		return rows;
	}

	/** ACC/2 [key, kind]: kind 10 a tab's methods; else the amounts of a method, shaped by its kind. */
	JSONObject amounts(Request r) throws Exception {
		int kind = r.array.getInt(1);
		if (kind == 10) {
			return Request.ok(methods(r.arg(0)));
		}
		JSONArray rows = new JSONArray();
		JSONArray packages = new JSONArray();
		for (int i = 0; i < AMOUNTS.length; i++) {
			long chips = AMOUNTS[i][0], price = AMOUNTS[i][1];
			// SMS rows [id, text, number, body]; card rows [price, chips, level, bonus, text]
			rows.put(kind == 0 ? new JSONArray().put(i).put(chips + " - Rp " + price).put("7505").put("BUY " + chips + " " + user(r).name)
					: new JSONArray().put(price).put(chips).put(i).put(JSONObject.NULL).put("Rp " + price));
			packages.put(new JSONObject().put("productId", "chips_" + chips).put("money", "Rp " + price).put("chips", chips));
		}
		switch (kind) {
		case 0:
			return Request.ok(rows);
		case 1:
			// also the charge form: [detail, series needed, ...]
			return Request.ok(new JSONArray().put("Enter the voucher number and series").put(true).put(rows).put("Rp"));
		case 2:
			return Request.ok(new JSONObject().put("packages", packages));
		default:
			return Request.error(9, "No method " + r.arg(0));
		}
	}

	/** ACC/4 [method code, number, series]: a voucher known to the server, used once, credits its value. */
	JSONObject chargeCard(Request r) throws Exception {
		String card = r.arg(1) + "/" + r.arg(2);
		Long value = server.vouchers.get(card);
		synchronized (used) {
			if (value == null || !used.add(card)) {
				return Request.error(11, "The voucher " + r.arg(1) + " is not valid");
			}
		}
		user(r).cash += value;
		return Request.ok(new JSONArray().put("Voucher accepted: +" + value + " chips, balance " + user(r).cash));
	}

	/** ACC/6 {signedData, signature}: a Play purchase of a known product credits its chips, once per token. */
	JSONObject googlePurchase(Request r) throws Exception {
		JSONObject purchase = new JSONObject(r.object.getString("signedData"));
		String token = purchase.optString("purchaseToken");
		long chips = 0;
		for (long[] amount : AMOUNTS) {
			if (("chips_" + amount[0]).equals(purchase.optString("productId"))) {
				chips = amount[0];
			}
		}
		synchronized (used) {
			if (chips == 0 || r.object.optString("signature").length() == 0 || !used.add("play:" + token)) {
				return new JSONObject().put("code", 12).put("msg", "Purchase not accepted");
			}
		}
		user(r).cash += chips;
		return new JSONObject().put("code", 0).put("msg", "+" + chips + " chips")
				.put("data", new JSONObject().put("notificationIds", new JSONArray()).put("money", user(r).cash));
	}

	/** ACC/13 [username, amount]: moves chips within the limits -> ok [own balance, amount, message]. */
	JSONObject transfer(Request r) throws Exception {
		Accounts.User from = user(r);
		Accounts.User to = server.accounts.find(r.arg(0).trim());
		long amount;
		try {
			amount = Long.parseLong(r.arg(1).trim());
		} catch (NumberFormatException e) {
			return Request.error(13, "Wrong amount");
		}
		if (to == null || to == from) {
			return Request.error(14, "No player " + r.arg(0));
		}
		synchronized (server.accounts) {
			if (amount < TRANSFER_MIN || amount > TRANSFER_MAX || amount > from.cash) {
				return Request.error(15, "You can't send " + amount + " chips");
			}
			from.cash -= amount;
			to.cash += amount;
		}
		return Request.ok(new JSONArray().put(from.cash).put(amount).put(amount + " chips sent to " + to.name));
	}

	/**
	 * USER_DATA/11 []: challenge rows [type, title, subtitle, shown title, shown text, icon, footer,
	 * [progress, goal], code, done 0/1, url, extra]; a row whose progress is its goal has a claim button.
	 */
	JSONObject challenges(Request r) throws Exception {
		boolean claimed;
		synchronized (used) {
			claimed = used.contains("daily:" + user(r).name);
		}
		JSONArray rows = new JSONArray();
		rows.put(challenge(0, "Daily bonus", "Claim " + DAILY_REWARD + " chips once a day", DAILY_REWARD, claimed ? 1 : 0, "", ""));
		rows.put(challenge(3, "Invite by SMS", "Send the game to friends", 0, 0, "", "Play with me: " + server.http.base()));
		rows.put(challenge(4, "SMS a friend", "Send a friend a chip gift", 0, 0, "", ""));
		rows.put(challenge(2, "Invite friends", "Invite Facebook friends", 0, 0, "", ""));
		rows.put(challenge(6, "Install our app", "Install and open it", 0, 0, server.http.base() + "app", ""));
		rows.put(challenge(1, "Verify with Facebook", "Link your Facebook account", 0, 0, "", ""));
		rows.put(challenge(5, "Share the game", "Post it on Facebook", 0, 0, "", new JSONObject().put("title", "Card games")
				.put("description", "Come and play").put("link", server.http.base()).toString()));
		return Request.ok(rows);
	}

	private static JSONArray challenge(int type, String title, String text, long progress, int done, String url, String extra) {
		return new JSONArray().put(type).put(title).put("").put(title).put(text).put("").put("")
				.put(new JSONArray().put(progress).put(DAILY_REWARD)).put("C" + type).put(done).put(url).put(extra);
	}

	/** LOOKUP/2 [title]: the daily bonus once a user -> ok [title, reward, balance, message]. */
	JSONObject claim(Request r) throws Exception {
		synchronized (used) {
			if (!r.arg(0).equals("Daily bonus") || !used.add("daily:" + user(r).name)) {
				return Request.error(16, "Nothing to claim");
			}
		}
		user(r).cash += DAILY_REWARD;
		return Request.ok(new JSONArray().put(r.arg(0)).put(DAILY_REWARD).put(user(r).cash).put("You got " + DAILY_REWARD + " chips"));
	}

	JSONObject gifts(Request r) throws Exception {
		JSONArray items = new JSONArray();
		for (String[] g : GIFTS) {
			items.put(new JSONObject().put("item_id", Integer.parseInt(g[0])).put("item_name", g[1])
					.put("ncoin", Integer.parseInt(g[2])).put("url", "").put("url_large", "")
					.put("message", "A " + g[1] + " for you!"));
		}
		return Request.data(new JSONObject().put("content", items));
	}

	/** TSA/0 {item_id, price, to[]}: the price once per recipient -> code 0, data {money, table_money}. */
	JSONObject sendGift(Request r) throws Exception {
		Accounts.User from = user(r);
		long cost = r.object.getLong("price") * r.object.getJSONArray("to").length();
		synchronized (server.accounts) {
			if (cost <= 0 || cost > from.cash) {
				return Request.error(17, "Not enough chips");
			}
			from.cash -= cost;
		}
		// a table reads code 0 and its seat's chips (table_money: here the balance itself)
		return Request.data(new JSONObject().put("money", from.cash).put("table_money", from.cash)).put("code", 0);
	}
}
