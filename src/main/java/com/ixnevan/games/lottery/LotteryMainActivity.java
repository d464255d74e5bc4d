/*
 * Main lottery screen that shows draw results or a betting grid for one of three areas. viewMode
 * (4 for results, 8 for the grid) and currentArea are the shared state that the tab listeners
 * change through switchPageMode and selectArea, and each change reloads what the current mode
 * shows. District data for each area lives in areaOneData to areaThreeData, filled by parseAreas,
 * and the grid only requests fresh data once that data is present. handleResultResponse keeps the
 * result rows for a date in results, and the header spinner and showResultAt index into that list.
 */
package com.ixnevan.games.lottery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.lottery.customviews.LotteryMainResultHeader;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.LotteryRequest;
import com.ixnevan.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryMainActivity extends BaseActivity {

	private Button statisticButton;
	private Button updateButton;
	Button resultButton;
	Button betButton;
	TextView northTab;
	TextView centralTab;
	TextView southTab;
	private LotteryMainResultHeader resultHeader;
	LinearLayout resultLayout;
	ScrollView resultScroll;
	LotteryGridAdapter adapter;
	GridView resultGrid;
	LotteryAreaData areaOneData;
	LotteryAreaData areaTwoData;
	LotteryAreaData areaThreeData;
	/**
	 * Starts at area 1 in mode 4, matching the first loadResults call in onCreate.
	 */
	int currentArea = 1;
	int selectedDistrict = 0;
	int viewMode = 4;
	/**
	 * Rebuilt on each non-empty result response; spinner positions are indexes into it.
	 */
	private ArrayList<LotteryMainResponse> results = new ArrayList<LotteryMainResponse>();
	
	// mode 4 shows the results page, mode 8 the betting grid
	static void switchPageMode(final LotteryMainActivity activity, final int mode){

		// Asking for the current mode does nothing, so repeated tab clicks send no extra requests;
		// a mode other than 4 or 8 is stored but changes no views.
		if(activity.viewMode != mode){

			activity.viewMode = mode;
			switch(mode){
			
			case 4:

				activity.resultScroll.setVisibility(View.VISIBLE);
				activity.resultGrid.setVisibility(View.GONE);
				activity.resultButton.setClickable(false);
				activity.betButton.setClickable(true);
				activity.resultButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_green_focus));
				activity.betButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_green_v2));
				// Results are fetched for the current moment.
				activity.loadResults(activity.currentArea, System.currentTimeMillis());
				break;
				
			case 8:

				activity.resultScroll.setVisibility(View.GONE);
				activity.resultGrid.setVisibility(View.VISIBLE);
				activity.adapter.clear();
				activity.adapter.notifyDataSetChanged();
				activity.resultButton.setClickable(true);
				activity.betButton.setClickable(false);
				activity.betButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_green_focus));
				activity.resultButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_green_v2));
				LotteryAreaData data = null;
				// Areas outside 1 to 3 leave data null, so no request is sent.
				switch(activity.currentArea){

				case 1:
					
					data = activity.areaOneData;
					break;

				case 2:
					
					data = activity.areaTwoData;
					break;

				case 3:
					
					data = activity.areaThreeData;
					break;
				}
				
				activity.adapter.clear();
				activity.adapter.notifyDataSetChanged();
				// Until parseAreas has filled this area's data with districts, the grid stays
				// empty.
				if(data != null && data.districtNames != null){

					LotteryRequest.sendCheckTime(activity.currentArea, new LotteryMainCategoryCallback(activity, data));
				}
				break;
			}
		}
	}
	
	private void showResultDetail(final LotteryMainResponse content){

		runOnUiThread(new LotteryMainResultsUpdater(this, content));
	}
	
	// areas: 1 north, 2 central, 3 south
	static void selectArea(final LotteryMainActivity activity, final int area){

		// A new area updates the tab styling and reloads for the current mode; reselecting the
		// current area only has an effect in mode 8.
		if(activity.currentArea != area){

			activity.currentArea = area;
			LotteryAreaData data = null;
			switch(area){

			case 1:
				
				data = activity.areaOneData;
				activity.northTab.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.football_header_focus_bg));
				activity.centralTab.setBackgroundDrawable(null);
				activity.southTab.setBackgroundDrawable(null);
				// The selected tab gets the focus background and bold text; the other two lose
				// their background and go back to normal text.
				activity.northTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
				activity.centralTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
				activity.southTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
				break;

			case 2:
				
				activity.centralTab.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.football_header_focus_bg));
				activity.northTab.setBackgroundDrawable(null);
				activity.southTab.setBackgroundDrawable(null);
				activity.centralTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
				activity.northTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
				activity.southTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
				data = activity.areaTwoData;
				break;

			case 3:
				
				activity.southTab.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.football_header_focus_bg));
				activity.centralTab.setBackgroundDrawable(null);
				activity.northTab.setBackgroundDrawable(null);
				activity.southTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
				activity.centralTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
				activity.northTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
				data = activity.areaThreeData;
				break;
			}
			if(activity.viewMode == 8){
				
				// The grid is emptied before the request, so the previous area's districts are not
				// left on screen while it runs.
				activity.adapter.clear();
				activity.adapter.notifyDataSetChanged();
				LotteryRequest.sendCheckTime(activity.currentArea, new LotteryMainCategoryCallback(activity, data));
			}
			else if(activity.viewMode == 4){
				
				activity.loadResults(activity.currentArea, System.currentTimeMillis());
			}
		}
		else{

			if(activity.viewMode == 8){

				// Any area other than 2 or 3 falls back to area one's data.
				LotteryAreaData eventData = activity.areaOneData;
				switch(area){

				case 2:
					
					eventData = activity.areaTwoData;
					break;

				case 3:
					
					eventData = activity.areaThreeData;
					break;
				}
				
				// The district dialog only appears when the area has more than one district.
				if(eventData != null && eventData.districtNames != null && eventData.districtNames.length > 1){

					activity.showAreaData(eventData);
				}
			}
		}
	}
	
	/**
	 * position comes from the spinner item id and must be a valid index into results.
	 */
	protected final void showResultAt(final int position){

		showResultDetail(results.get(position));
	}
	
	/**
	 * Loading is shown first. The Calendar round trip leaves the timestamp unchanged, and the date
	 * goes out in whole seconds, so 90,500 ms becomes 90.
	 */
	public final void loadResults(final int areaId, final long timestamp){
		
		try{
			
			final Calendar c = Calendar.getInstance();
			c.setTimeInMillis(timestamp);
			setLoadingVisible(true);
			final long time = c.getTimeInMillis();
			final LotteryMainStatisticCallback callback = new LotteryMainStatisticCallback(this);
			final JSONObject params = new JSONObject();
			params.put("id_area", areaId);
			params.put("date", time / 1000l);
			LotteryRequest.sendPathRequest("/apis/xoso/getresult", params, null, callback);
		}
		catch(final JSONException ex){
			
			ex.printStackTrace();
		}
	}
	
	protected final void showDistrictList(final LotteryAreaData areaData){

		runOnUiThread(new LotteryMainGridUpdater(this, areaData));
	}

	@Override
	public final void onList(final JSONArray list) {

	
	}

	/**
	 * "date" and "id_area" are required and throw if absent; "error_msg" is optional, and its
	 * absence is swallowed so parsing continues.
	 */
	protected final void handleResultResponse(final JSONObject content) throws JSONException {

		final String date = content.getString("date");
		final int areaId = content.getInt("id_area");
		try{

			final String message = content.getString("error_msg");
			// A non-empty message clears the shown results and passes a null list to the header,
			// but the "data" array is still read afterwards.
			if(message.length() > 0){

				runOnUiThread(new LotteryMainResultsClearer(this));
				showToast(message);
				resultHeader.showResults(date, areaId, null);
			}
		}
		catch(final JSONException ex){
			
		}

		final JSONArray data = content.getJSONArray("data");
		// An empty array resets the view and keeps the previous results list untouched.
		if(data.length() == 0){

			runOnUiThread(new LotteryMainResultsResetter(this));
		}
		else{

			results.clear();
			
			for(int p = 0; p < data.length(); p ++){

				final LotteryMainResponse resultContent = new LotteryMainResponse(data.getJSONObject(p));
				// Each row is stamped with the response's date and area, which appear only at the
				// top level of the response.
				resultContent.date = date;
				resultContent.areaId = areaId;
				results.add(resultContent);
			}

			resultHeader.showResults(date, areaId, results);
			if(!results.isEmpty()){
				
				// The first row is shown at once.
				showResultDetail(results.get(0));
			}
		}
	}

	@Override
	public final void onJsonResult(final ObjectPacket jsonResult) {

		
	}

	protected final void showAreaData(final LotteryAreaData areaData){

		runOnUiThread(new LotteryMainDistrictDialog(this, areaData));
	}
	
	/**
	 * Position decides the area: index 0 fills area one, index 1 fills area two, and every later
	 * index overwrites area three, so with four entries area three comes from the last one. Fewer
	 * entries leave the later fields as they were, and type is set to match the slot.
	 */
	protected final void parseAreas(final JSONArray areas) throws JSONException{
		
		for(int p = 0; p < areas.length(); p ++){

			final JSONObject areaObject = areas.getJSONObject(p);
			if(p == 0){
				areaOneData = new LotteryAreaData(areaObject);
				areaOneData.type = 1;
			}
			else if(p == 1){
				areaTwoData = new LotteryAreaData(areaObject);
				areaTwoData.type = 2;
			}
			else{
				areaThreeData = new LotteryAreaData(areaObject);
				areaThreeData.type = 3;
			}
		}
	}	
	
	@Override
	public final void setBackgroundImage(){
		
		try{
			findViewById(R.id.activity_root).setBackgroundResource(R.drawable.bg_buychip);
		}
		catch(final NullPointerException ex){
			
			ex.printStackTrace();
		}
		catch(final OutOfMemoryError ex){
			
			ex.printStackTrace();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_main);
		northTab = (TextView) findViewById(R.id.lottery_main_bac_btn);
		centralTab = (TextView) findViewById(R.id.lottery_main_trung_btn);
		southTab = (TextView) findViewById(R.id.lottery_main_nam_btn);
		resultHeader = (LotteryMainResultHeader) findViewById(R.id.lottery_main_result_header);
		resultLayout = (LinearLayout) findViewById(R.id.lottery_main_result_layout);
		updateButton = (Button) findViewById(R.id.lottery_main_update_btn);
		resultButton = (Button) findViewById(R.id.lottery_main_btn);
		betButton = (Button) findViewById(R.id.lottery_main_bet_btn);
		statisticButton = (Button) findViewById(R.id.lottery_main_statistic_btn);
		resultScroll = (ScrollView) findViewById(R.id.lottery_main_scroll);
		resultGrid = (GridView) findViewById(R.id.lottery_main_grid);
		adapter = new LotteryGridAdapter(getApplicationContext(), 1);
		adapter.setActivity(this);
		resultGrid.setAdapter(adapter);
		findViewById(R.id.lottery_main_button_back).setOnClickListener(new BackClickListener(this));
		updateButton.setOnClickListener(new LotteryMainTimeClickListener(this));
		resultButton.setOnClickListener(new ResultTabClickListener(this));
		betButton.setOnClickListener(new BetTabClickListener(this));
		statisticButton.setOnClickListener(new StatisticClickListener(this));
		northTab.setOnClickListener(new NorthTabClickListener(this));
		southTab.setOnClickListener(new SouthTabClickListener(this));
		centralTab.setOnClickListener(new CentralTabClickListener(this));
		resultHeader.setSpinnerCallback(new ResultHeaderListener(this));
		resultHeader.setDateListener(new LotteryMainTickListener(this));
		// Today's info and the area 1 results for the current time are requested at start-up.
		LotteryRequest.sendTodayInfo(new LotteryMainResultsCallback(this));
		loadResults(1, System.currentTimeMillis());
		setBackgroundImage();
	}
}
