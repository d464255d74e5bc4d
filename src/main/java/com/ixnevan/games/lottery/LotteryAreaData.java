/*
 * Parses one area's JSON object into parallel district name and id arrays and a list of grid
 * items. The type field starts at 1, and LotteryMainActivity.parseAreas overwrites it with the
 * area's position.
 */
package com.ixnevan.games.lottery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LotteryAreaData {

	public ArrayList<LotteryGridItem> results;
	public String districtNames[];
	public int districtIds[];
	public int type;

	public LotteryAreaData(final JSONObject content){

		type = 1;
		results = new ArrayList<LotteryGridItem>();
		// A JSONException ends parsing silently: if "districts" is missing, both arrays stay null,
		// and a bad "data" entry leaves results holding only the items read before it.
		try{
			
			final JSONArray nameList = content.getJSONArray("districts");
			districtNames = new String[nameList.length()];
			districtIds = new int[nameList.length()];
			for(int p = 0; p < nameList.length(); p ++){

				districtNames[p] = nameList.getJSONObject(p).getString("name_district");
				districtIds[p] = nameList.getJSONObject(p).getInt("id_district");
			}
			
			final JSONArray data = content.getJSONArray("data");
			for(int p = 0; p < data.length(); p ++){

				final LotteryGridItem item = new LotteryGridItem(data.getJSONObject(p));
				results.add(item);
			}
		}
		catch(final JSONException ex){
			
		}
	}
}
