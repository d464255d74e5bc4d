/*
 * Model of one grid button, built either from server JSON or from a value and a range. For a
 * number item, the title and info are the value zero-padded to the digit count of the range.
 */
package com.ixnevan.games.lottery;

import org.json.JSONObject;

/**
 * One button of the lottery grid: either a bet type from the server ({"id_type", "name_type",
 * "info", "limit_number", "range"}) or one number of a bet's range, shown with as many digits as
 * the range has (range 99 shows 7 as "07").
 */
public final class LotteryGridItem {
	public int value;
	public int typeId;
	public String title = "";
	public String info = "";
	public int limitNumber = -1;
	public int range;

	public LotteryGridItem(final JSONObject json) {
		this.typeId = json.optInt("id_type");
		// For a bet type, value mirrors typeId, so both kinds of item expose their key through
		// value.
		this.value = this.typeId;
		this.title = json.optString("name_type");
		this.info = json.optString("info");
		// -1 when limit_number is missing.
		this.limitNumber = json.optInt("limit_number", -1);
		this.range = json.optInt("range");
	}

	public LotteryGridItem(final int value, final int range) {
		this.value = value;
		this.range = range;
		final int digits = String.valueOf(range).length();
		// The digit count of the range sets the width, e.g. range 100 gives "%03d" and value 7
		// gives "007".
		this.title = String.format("%0" + digits + "d", value);
		this.info = this.title;
	}
}
