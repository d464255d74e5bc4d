/*
 * Parses one transaction history row from JSON: time, info and status text, plus a status type
 * that picks the colour.
 */
package com.ixnevan.us.transaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the transaction history. A missing or mistyped key stops parsing; fields read
 * before it keep their values, the rest stay "" or 0.
 */
final class TransactionItem {
	String time = "";
	String info = "";
	String status = "";
	int statusType = 0; // 0: green, otherwise red

	TransactionItem(JSONObject obj) {
		// Keys are read in this order. For example, a bad "info" leaves time set and info, status
		// and statusType at their defaults.
		try {
			time = obj.getString("time");
			info = obj.getString("info");
			status = obj.getString("status");
			statusType = obj.getInt("status_type");
		} catch (JSONException ex) {
		}
	}
}
