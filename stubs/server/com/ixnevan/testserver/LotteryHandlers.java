// Stand-in for the game server's lottery service (the /apis/xoso/ paths that the client asks for
// through PRX) and for the results host that the location-deny screen reads over HTTP: three areas
// with their districts and bet types, one draw a district and day (made at the area's closing hour
// from a random source, then kept), bets paid from the user's cash and paid out once their draw is
// made, and the transactions. State is kept in memory. It does not rebuild the real lottery server.
package com.ixnevan.testserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LotteryHandlers {
	/** Districts of the areas north (1), central (2) and south (3); a district's id is area * 10 + its place from 1. */
	static final String[][] DISTRICTS = { { "Ha Noi" }, { "Da Nang", "Khanh Hoa" }, { "Ho Chi Minh", "Can Tho", "Dong Nai" } };
	/** Prize levels 0 (special) to 8: how many numbers each draws, and their digits. The north has no level 8. */
	static final int[] COUNT = { 1, 1, 2, 6, 4, 6, 3, 4, 1 };
	static final int[] DIGITS = { 5, 5, 5, 5, 4, 4, 3, 2, 2 };
	/** Bet types: id, name, numbers a bet takes (-1 = any, each paid), payout multiplier of the price. */
	static final Object[][] TYPES = { { 1, "Lo", -1, 80 }, { 2, "Xien 2", 2, 10 }, { 3, "De", 1, 70 } };

	/** The hour of each area's daily draw (server clock); betting for the day closes then. */
	public final int[] closeHour = { 18, 17, 16 };
	private final SecureRandom random = new SecureRandom();
	/** Draws by "area/district/yyyyMMdd": the numbers of each prize level. */
	private final Map<String, List<List<String>>> draws = new HashMap<String, List<List<String>>>();
	private final List<Bet> bets = new ArrayList<Bet>();
	/** Newest last: [user, text, info, status (1 = money out, red)]. */
	private final List<String[]> transactions = new ArrayList<String[]>();

	private static final class Bet {
		Accounts.User user;
		int area, district, type;
		String day;
		int[] numbers;
		long price, total;
	}

	static LotteryHandlers register(GameServer server) {
		LotteryHandlers h = new LotteryHandlers();
		server.onPath("/apis/xoso/getinfotoday", r -> h.reply(h.today()));
		server.onPath("/apis/xoso/getresult", r -> h.reply(h.results(query(r).optInt("id_area"), query(r).optLong("date") * 1000)));
		server.onPath("/apis/xoso/checktime", h::checkTime);
		server.onPath("/apis/xoso/playlode", h::play);
		server.onPath("/apis/xoso/gettransaction", r -> h.reply(h.transactions(null, query(r))));
		server.onPath("/apis/xoso/getmytransaction", r -> h.reply(h.transactions(query(r).optString("id_user"), query(r))));
		server.http.on("/apis/xoso/getresult", call -> {
			Map<String, String> q = HttpStandIn.form(call.query);
			return HttpStandIn.Reply.text("application/json", h.results(Integer.parseInt(q.get("id_area")), Long.parseLong(q.get("date")) * 1000).toString());
		});
		return h;
	}

	private static JSONObject query(Request r) throws Exception {
		return r.object.optJSONObject("query") == null ? new JSONObject() : r.object.getJSONObject("query");
	}

	private JSONObject reply(Object content) throws Exception {
		return Request.data(new JSONObject().put("content", content));
	}

	private static String day(long millis) {
		return new SimpleDateFormat("yyyyMMdd").format(millis);
	}

	/** True once the area's draw of that day is made (a past day, or today from the closing hour on). */
	private boolean drawn(int area, String day) {
		String today = day(System.currentTimeMillis());
		return day.compareTo(today) < 0 || day.equals(today) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= closeHour[area - 1];
	}

	/** The district's draw of that day, made on first use. */
	private synchronized List<List<String>> draw(int area, int district, String day) {
		String key = area + "/" + district + "/" + day;
		List<List<String>> draw = draws.get(key);
		if (draw == null) {
			draw = new ArrayList<List<String>>();
			for (int level = 0; level < (area == 1 ? 8 : 9); level++) {
				List<String> numbers = new ArrayList<String>();
				for (int i = 0; i < COUNT[level]; i++) {
					numbers.add(String.format("%0" + DIGITS[level] + "d", random.nextInt((int) Math.pow(10, DIGITS[level]))));
				}
				draw.add(numbers);
			}
			draws.put(key, draw);
		}
		return draw;
	}

	/** Pays out (or closes) every bet whose draw is made: a number hits as the last two digits of a drawn number. */
	private synchronized void settle() {
		for (java.util.Iterator<Bet> it = bets.iterator(); it.hasNext();) {
			Bet bet = it.next();
			if (!drawn(bet.area, bet.day)) {
				continue;
			}
			it.remove();
			List<List<String>> draw = draw(bet.area, bet.district, bet.day);
			List<Integer> tails = new ArrayList<Integer>();
			for (int level = 0; level < draw.size(); level++) {
				for (String n : draw.get(level)) {
					if (bet.type != 3 || level == 0) { // De pays on the special prize only
						tails.add(Integer.parseInt(n.substring(n.length() - 2)));
					}
				}
			}
			long won = 0;
			int hits = 0;
			for (int number : bet.numbers) {
				int times = Collections.frequency(tails, number);
				hits += times > 0 ? 1 : 0;
				won += bet.type == 1 ? times * bet.price * (Integer) TYPES[0][3] : 0;
			}
			if (bet.type != 1 && hits == bet.numbers.length) {
				won = bet.price * (Integer) TYPES[bet.type - 1][3];
			}
			synchronized (bet.user) {
				bet.user.cash += won;
			}
			transactions.add(new String[] { bet.user.name, bet.user.name + " " + (won > 0 ? "won" : "lost") + " " + describe(bet),
					won > 0 ? "+" + won : "0", won > 0 ? "0" : "1" });
		}
	}

	private static String describe(Bet bet) {
		StringBuilder s = new StringBuilder(String.valueOf(TYPES[bet.type - 1][1]));
		for (int i = 0; i < bet.numbers.length; i++) {
			s.append(i == 0 ? " " : ", ").append(String.format("%02d", bet.numbers[i]));
		}
		return s.append(" (").append(DISTRICTS[bet.area - 1][bet.district % 10 - 1]).append(")").toString();
	}

	/** The areas with their districts and bet types: [{districts [{name_district, id_district}], data [type]}]. */
	JSONArray today() throws Exception {
		settle();
		JSONArray areas = new JSONArray();
		for (int a = 0; a < DISTRICTS.length; a++) {
			JSONArray districts = new JSONArray();
			for (int d = 0; d < DISTRICTS[a].length; d++) {
				districts.put(new JSONObject().put("name_district", DISTRICTS[a][d]).put("id_district", (a + 1) * 10 + d + 1));
			}
			JSONArray types = new JSONArray();
			for (Object[] t : TYPES) {
				types.put(new JSONObject().put("id_type", t[0]).put("name_type", t[1]).put("info", "1 : " + t[3])
						.put("limit_number", t[2]).put("range", 99));
			}
			areas.put(new JSONObject().put("districts", districts).put("data", types));
		}
		return areas;
	}

	/** One area's draws of a day: {date, id_area, error_msg, data [{name_district, results [{id_giai, result}]}]}. */
	public JSONObject results(int area, long millis) throws Exception {
		settle();
		String day = day(millis);
		JSONObject content = new JSONObject().put("date", new SimpleDateFormat("d/M/yyyy").format(millis)).put("id_area", area);
		JSONArray data = new JSONArray();
		if (area < 1 || area > 3 || day.compareTo(day(System.currentTimeMillis())) > 0) {
			return content.put("error_msg", "No draw on this day yet").put("data", data);
		}
		for (int d = 0; d < DISTRICTS[area - 1].length; d++) {
			JSONArray levels = new JSONArray();
			List<List<String>> draw = draw(area, area * 10 + d + 1, day);
			for (int level = 0; level < draw.size(); level++) {
				levels.put(new JSONObject().put("id_giai", level).put("result", new JSONArray(drawn(area, day) ? draw.get(level) : new ArrayList<String>())));
			}
			data.put(new JSONObject().put("name_district", DISTRICTS[area - 1][d]).put("results", levels));
		}
		return content.put("error_msg", "").put("data", data);
	}

	/** {id_area} -> {error_code 0 while today's bets are open, else 1 with the reason; msg}. */
	JSONObject checkTime(Request r) throws Exception {
		int area = query(r).optInt("id_area");
		boolean open = area >= 1 && area <= 3 && !drawn(area, day(System.currentTimeMillis()));
		return reply(new JSONObject().put("error_code", open ? 0 : 1).put("msg", open ? "" : "Betting on today's draw is closed"));
	}

	/** {username, id_area, id_district, id_type, total, play_card, price} -> {error_code, msg}: the bet, paid from the user's cash. */
	JSONObject play(Request r) throws Exception {
		JSONObject q = query(r);
		JSONArray picks = new JSONArray(String.valueOf(q.opt("play_card")));
		int[] numbers = new int[picks.length()];
		for (int i = 0; i < picks.length(); i++) {
			numbers[i] = picks.getInt(i);
		}
		Accounts.User user = r.client.user;
		String msg = user == null || !user.name.equals(q.optString("username")) ? "Please log in again"
				: place(user, q.optInt("id_area"), q.optInt("id_district"), q.optInt("id_type"), q.optLong("price"), q.optLong("total"), numbers);
		return reply(new JSONObject().put("error_code", msg.startsWith("Bet placed") ? 0 : 1).put("msg", msg));
	}

	/** Takes a bet on today's draw: its outcome as the reply's message. */
	public synchronized String place(Accounts.User user, int area, int district, int type, long price, long total, int... numbers) {
		Bet bet = new Bet();
		bet.user = user;
		bet.area = area;
		bet.district = district;
		bet.type = type;
		bet.price = price;
		bet.total = total;
		bet.numbers = numbers;
		bet.day = day(System.currentTimeMillis());
		if (area < 1 || area > 3 || district / 10 != area || district % 10 < 1 || district % 10 > DISTRICTS[area - 1].length
				|| type < 1 || type > TYPES.length) {
			return "Unknown district or bet type";
		}
		int limit = (Integer) TYPES[type - 1][2];
		if (drawn(area, bet.day)) {
			return "Betting on today's draw is closed";
		} else if (numbers.length == 0 || limit > 0 && numbers.length != limit || price <= 0
				|| total != (limit == -1 ? price * numbers.length : price)) {
			return "Invalid bet";
		}
		synchronized (user) {
			if (user.cash < total) {
				return "Not enough chips";
			}
			user.cash -= total;
		}
		bets.add(bet);
		transactions.add(new String[] { user.name, user.name + " bet " + describe(bet), "-" + total, "1" });
		return "Bet placed: " + describe(bet);
	}

	/** {num, get} (and a user's name) -> [{text, info, status}], newest first. */
	synchronized JSONArray transactions(String user, JSONObject q) throws Exception {
		settle();
		JSONArray rows = new JSONArray();
		int skip = q.optInt("num");
		for (int i = transactions.size() - 1; i >= 0 && rows.length() < q.optInt("get", 20); i--) {
			String[] t = transactions.get(i);
			if ((user == null || t[0].equals(user)) && skip-- <= 0) {
				rows.put(new JSONObject().put("text", t[1]).put("info", t[2]).put("status", Integer.parseInt(t[3])));
			}
		}
		return rows;
	}
}
