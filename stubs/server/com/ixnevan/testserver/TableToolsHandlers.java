// Stand-in for the game server's parts behind a table's tools (every game code): a player's
// profile by username (SBI/1, shared with the lobby's table list), the help pages of a game in a
// language (ANC/103: image addresses at a host the client names by a fixed address, the images
// served by the loopback HTTP stand-in) and the seat order (GME/9: a place in line for a seat).
package com.ixnevan.testserver;

import com.ixnevan.net.request.CommandCodes;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TableToolsHandlers {
	/** Help pages each game has, in every language. */
	public int helpPages = 3;
	/** Players waiting for a seat, by table id. */
	private final Map<String, List<Accounts.User>> waiting = new HashMap<String, List<Accounts.User>>();
	private final GameServer server;

	private TableToolsHandlers(GameServer server) {
		this.server = server;
	}

	static void register(GameServer server) {
		TableToolsHandlers h = new TableToolsHandlers(server);
		server.chain(CommandCodes.slot13, 1, (r, lobby) -> server.accounts.find(r.arg(0)) == null ? lobby.handle(r) : h.profile(r));
		server.on(CommandCodes.ANNOUNCEMENT, 103, h::help);
		server.on(CommandCodes.slot12, 9, h::seatOrder);
	}

	/** SBI/1 [username, null, null] -> ok [name, id, full name, avatar, gender, 0, 0, chips, VIP points, chip level]. */
	JSONObject profile(Request r) throws Exception {
		Accounts.User u = server.accounts.find(r.arg(0));
		int level = 0;
		for (int i = 0; i < LobbyHandlers.LEVELS.length; i++) {
			level = u.cash >= LobbyHandlers.LEVELS[i] * 10 ? i + 1 : level;
		}
		return Request.ok(new JSONArray().put(u.name).put(u.id).put(u.fullName).put(u.avatar).put(u.gender).put(0).put(0)
				.put(u.cash).put(0).put(level));
	}

	/** ANC/103 [game, language] -> {code 0, data [page image addresses]}; each page is served as a PNG. */
	JSONObject help(Request r) throws Exception {
		JSONArray pages = new JSONArray();
		for (int i = 1; i <= helpPages; i++) {
			String path = "/help/" + r.arg(0) + "/" + r.arg(1) + "/" + i + ".png";
			byte[] image = page(i);
			server.http.on(path, call -> new HttpStandIn.Reply(200, "image/png", image));
			pages.put(server.fixedHosts.get(0) + path.substring(1));
		}
		return new JSONObject().put("code", 0).put("data", pages);
	}

	/** A page: a plain image, a shade a page. */
	private static byte[] page(int n) throws Exception {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 32; y++) {
				image.setRGB(x, y, 0x204060 + n * 0x302010);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** GME/9 [tableId]: a seat for the user at that table, or a place in its line -> ok [notice]. */
	JSONObject seatOrder(Request r) throws Exception {
		LobbyHandlers.Table table;
		synchronized (server.lobby.tables) {
			table = server.lobby.tables.get(r.arg(0));
			if (table == null || r.client.user == null) {
				return Request.error(11, "No table " + r.arg(0));
			}
			if (java.util.Arrays.asList(table.seats).contains(r.client.user)) {
				return Request.ok(new JSONArray().put("You have a seat at this table"));
			}
		}
		synchronized (waiting) {
			List<Accounts.User> line = waiting.computeIfAbsent(table.id, id -> new ArrayList<Accounts.User>());
			if (!line.contains(r.client.user)) {
				line.add(r.client.user);
			}
			return Request.ok(new JSONArray().put("You are number " + (line.indexOf(r.client.user) + 1) + " in line for a seat"));
		}
	}
}
