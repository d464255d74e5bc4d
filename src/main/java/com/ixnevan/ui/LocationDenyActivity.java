/*
 * Shows lottery results for three areas, chosen by tabs, in one of two views: a scrolling result
 * list or a grid built from district data. onCreate wires the views and listeners, requests
 * today's info through LotteryRequest.sendTodayInfo and starts loading results for area 1.
 * parseResultSets fills the three LotteryAreaData slots. parseResults rebuilds the results list
 * and the header. The fields period and viewMode are shared state: setViewMode and selectPeriod
 * read them to pick the area slot and the request to send. View changes go through runOnUiThread
 * with small Runnable classes, so these methods can be called off the UI thread.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.LoadingDialog;
import com.ixnevan.games.lottery.LotteryAreaData;
import com.ixnevan.games.lottery.LotteryGridAdapter;
import com.ixnevan.games.lottery.LotteryMainResponse;
import com.ixnevan.games.lottery.customviews.LotteryMainResultHeader;
import com.ixnevan.net.request.LotteryRequest;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationDenyActivity extends FragmentActivity
{

	Button resultBtn, betBtn;
	private Button updateBtn;
	private Button statisticBtn;
	LinearLayout resultLayout;
	LotteryGridAdapter gridAdapter;
	TextView tabNam, tabTrung, tabBac;
	/**
	 * Filled by parseResultSets in response order and null until it has run; setViewMode sends no
	 * grid request while the slot for the current period is null or has no district names.
	 */
	LotteryAreaData resultFirst, resultSecond, resultThird;
	GridView gridView;
	ScrollView scrollView;
	/**
	 * Selected area tab, 1 to 3: 1 pairs tabBac with resultFirst, 2 pairs tabTrung with
	 * resultSecond, and 3 pairs tabNam with resultThird.
	 */
	int period = 1;
	int state = 0;
	// 4 shows the result list, 8 shows the betting grid
	int viewMode = 4;
	
	private LotteryMainResultHeader resultHeader;
	/**
	 * Holds the entries of the last non-empty parseResults response, in response order; loadResult
	 * indexes into it by position.
	 */
	private ArrayList<LotteryMainResponse> results = new ArrayList<LotteryMainResponse>();
	//**************************************************************************************************
	static Dialog createMessageDialog(LocationDenyActivity activity, String message, Callback callback)
	{
		// Builds a dialog with a single close button whose AlertOkListener holds both the activity
		// and the callback passed in.
		CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		builder.setMessage(message);
		builder.setNeutralButton(activity.getString(R.string.general_close), new AlertOkListener(activity, callback));
		return builder.createLinearDialog();
	}
	
	private void postResult(LotteryMainResponse result)
	{
		runOnUiThread(new PopulateResultsRunnable(this, result));
	}
	
	/**
	 * Returns at once when mode already equals viewMode, so repeating the current mode never
	 * refetches. Mode 4 shows the list and reloads the current period. Mode 8 shows the grid and
	 * requests district data for the current period. Any other value is stored but changes no
	 * views.
	 */
	static void setViewMode(LocationDenyActivity activity, int mode)
	{
		if(activity.viewMode != mode)
		{
			activity.viewMode = mode;
			switch(mode)
			{
				case 4:
					activity.scrollView.setVisibility(View.VISIBLE);
					activity.gridView.setVisibility(View.GONE);
					// The button of the active view becomes unclickable and gets the focus
					// background, while the other stays clickable with the normal background.
					activity.resultBtn.setClickable(false);
					activity.betBtn.setClickable(true);
					activity.resultBtn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_green_focus));
					activity.betBtn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_green_v2));
					activity.loadPeriod(activity.period, System.currentTimeMillis());
					break;
				case 8:
				{
					activity.scrollView.setVisibility(View.GONE);
					activity.gridView.setVisibility(View.VISIBLE);
					activity.gridAdapter.clear();
					activity.gridAdapter.notifyDataSetChanged();
					activity.resultBtn.setClickable(true);
					activity.betBtn.setClickable(false);
					activity.betBtn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_green_focus));
					activity.resultBtn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_green_v2));
					LotteryAreaData areaData;
					switch(activity.period)
					{
						case 1:
							areaData = activity.resultFirst;
							break;
						case 2:
							areaData = activity.resultSecond;
							break;
						case 3:
							areaData = activity.resultThird;
							break;
						default:
							areaData = null;
							break;
					}
					activity.gridAdapter.clear();
					activity.gridAdapter.notifyDataSetChanged();
					// The grid request needs district names, so without area data the grid stays
					// empty. For example, period 2 before parseResultSets has seen a second entry
					// leaves resultSecond null, and nothing is sent.
					if(areaData != null && areaData.districtNames != null)
					{
						LotteryRequest.sendCheckTime(activity.period, new DistrictResultCallback(activity, areaData));
					}
					break;
				}
				default:
					break;
			}
		}
	}
	
	/**
	 * Tapping the current tab again matters only in grid mode, where an area with more than one
	 * district opens the district dialog. Tapping another tab restyles all three tabs and reloads
	 * data for the active view mode.
	 */
	static void selectPeriod(LocationDenyActivity activity, int period)
	{
		if(activity.period == period)
		{
			if(activity.viewMode == 8)
			{
				// Starts from resultFirst, so every period other than 2 and 3 uses the first area.
				LotteryAreaData areaData = activity.resultFirst;
				switch(period)
				{
					case 2:
						areaData = activity.resultSecond;
						break;
					case 3:
						areaData = activity.resultThird;
						break;
					default:
						break;
				}
				if(areaData.districtNames.length > 1)
				{
					activity.showResultSet(areaData);
				}
			}
		}
		else
		{
			// Stored before the switch, so the reload below and any later call see the new period.
			activity.period = period;
			LotteryAreaData areaData;
			switch(period)
			{
				case 1:
					areaData = activity.resultFirst;
					activity.tabBac.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.football_header_focus_bg));
					activity.tabTrung.setBackgroundDrawable(null);
					activity.tabNam.setBackgroundDrawable(null);
					activity.tabBac.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
					activity.tabTrung.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
					activity.tabNam.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
					break;
				case 2:
					activity.tabTrung.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.football_header_focus_bg));
					activity.tabBac.setBackgroundDrawable(null);
					activity.tabNam.setBackgroundDrawable(null);
					activity.tabTrung.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
					activity.tabBac.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
					activity.tabNam.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
					areaData = activity.resultSecond;
					break;
				case 3:
					activity.tabNam.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.football_header_focus_bg));
					activity.tabTrung.setBackgroundDrawable(null);
					activity.tabBac.setBackgroundDrawable(null);
					activity.tabNam.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
					activity.tabTrung.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
					activity.tabBac.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
					areaData = activity.resultThird;
					break;
				default:
					areaData = null;
					break;
			}
			// In grid mode areaData is passed on even when null; in list mode the period number
			// itself serves as the areaID for loadPeriod.
			if(activity.viewMode == 8)
			{
				activity.gridAdapter.clear();
				activity.gridAdapter.notifyDataSetChanged();
				LotteryRequest.sendCheckTime(activity.period, new DistrictResultCallback(activity, areaData));
			}
			else if(activity.viewMode == 4)
			{
				activity.loadPeriod(activity.period, System.currentTimeMillis());
			}
		}
	}
	
	/**
	 * areaID is a position in results, not an id_area value, and results.get throws
	 * IndexOutOfBoundsException for a position outside the list.
	 */
	protected final void loadResult(int areaID)
	{
		LotteryMainResponse result = results.get(areaID);
		postResult(result);
	}
	
	/**
	 * Shows the loading dialog first, then starts a LotteryResultFetcher for the given area and
	 * timestamp.
	 */
	public final void loadPeriod(int areaID, long date)
	{
		Calendar c = Calendar.getInstance();
		
		c.setTimeInMillis(date);
		
		setLoading(true);
		new LotteryResultFetcher(this, areaID, date).start();
	}
	
	protected final void postResultSet(LotteryAreaData result)
	{
		runOnUiThread(new ResultListRefresher(this, result));
	}

	/**
	 * Entries map by position: index 0 goes to resultFirst with type 1, index 1 to resultSecond
	 * with type 2, and every later index to resultThird with type 3. With four entries the fourth
	 * therefore replaces the third. Slots beyond the array length keep their previous value.
	 */
	protected final void parseResultSets(JSONArray resultList) throws JSONException
	{
		for(int i = 0; i < resultList.length(); i++)
		{
			JSONObject resultData = resultList.getJSONObject(i);
			if(i == 0)
			{
				resultFirst = new LotteryAreaData(resultData);
				resultFirst.type = 1;
			}
			else if(i == 1)
			{
				resultSecond = new LotteryAreaData(resultData);
				resultSecond.type = 2;
			}
			else
			{
				resultThird = new LotteryAreaData(resultData);
				resultThird.type = 3;
			}
		}
	}
	
	/**
	 * date and id_area are required, so a missing key throws before anything changes. error_msg is
	 * optional: when it is present and non-empty, the views are cleared, the error is shown and
	 * the header gets a null list, yet parsing still goes on with data.
	 */
	protected final void parseResults(JSONObject jsonObj) throws JSONException
	{
		// check for errors
		String dateS = jsonObj.getString("date");
		int areaID = jsonObj.getInt("id_area");
		
		try
		{
			// getString throws when error_msg is absent, and the empty catch below treats that as
			// no error.
			String errorMsg = jsonObj.getString("error_msg");
			if(errorMsg.length() > 0)
			{
				runOnUiThread(new ResultViewsClearer(this));
				showError(errorMsg);
				resultHeader.showResults(dateS, areaID, null);
			}
		}
		catch(JSONException ex)
		{}
		
		// grab the results array from response
		JSONArray resultList = jsonObj.getJSONArray("data");

		// An empty data array only clears the views and leaves results holding the previous
		// response.
		if(resultList.length() == 0)
		{
			runOnUiThread(new ResultViewsClearerAlt(this));
		}
		else
		{
			// Cleared only here, so results always reflects the latest non-empty response; each
			// entry is stamped with that response's date and area id.
			results.clear();
			for(int i = 0; i < resultList.length(); i++)
			{
				JSONObject resultData = resultList.getJSONObject(i);
				LotteryMainResponse result = new LotteryMainResponse(resultData);
				result.date = dateS;
				result.areaId = areaID;
				
				results.add(result);
			}

			resultHeader.showResults(dateS, areaID, results);
			// The first entry is displayed by default. For example, a three-entry data array shows
			// entry 0 and leaves entries 1 and 2 reachable through loadResult.
			if(!results.isEmpty())
			{
				LotteryMainResponse result = results.get(0);
				postResult(result);
				
			}
		}
	}
	
	/**
	 * Opens the district dialog for the given area on the UI thread.
	 */
	protected final void showResultSet(LotteryAreaData result)
	{
		runOnUiThread(new DistrictDialogRunnable(this, result));
	}
	
	//**************************************************************************************************
    protected LoadingDialog loadingDialog, errorDialog;
	/**
	 * Posts the error dialog to the UI thread, which lets parseResults call it directly.
	 */
	public final void showError(String msg)
	{
		runOnUiThread(new ErrorDialogRunnable(this, msg));
	}
	
	/**
	 * Posts the loading-dialog change to the UI thread, so loadPeriod can call it from any thread.
	 */
	public final void setLoading(boolean on)
	{
		runOnUiThread(new LoadingDialogRunnable3(this, on));
	}
	//**************************************************************************************************
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_main);

		tabBac = (TextView)findViewById(R.id.lottery_main_bac_btn);
		tabTrung = (TextView)findViewById(R.id.lottery_main_trung_btn);
		tabNam = (TextView)findViewById(R.id.lottery_main_nam_btn);
		resultHeader = (LotteryMainResultHeader)findViewById(R.id.lottery_main_result_header);
		resultLayout = (LinearLayout)findViewById(R.id.lottery_main_result_layout);
		updateBtn = (Button)findViewById(R.id.lottery_main_update_btn);
		resultBtn = (Button)findViewById(R.id.lottery_main_btn);
		betBtn = (Button)findViewById(R.id.lottery_main_bet_btn);
		statisticBtn = (Button)findViewById(R.id.lottery_main_statistic_btn);
		
		// The result, bet and statistics buttons start hidden even though their click listeners
		// are attached below.
		resultBtn.setVisibility(View.GONE);
		betBtn.setVisibility(View.GONE);
		statisticBtn.setVisibility(View.GONE);
		
		scrollView = (ScrollView)findViewById(R.id.lottery_main_scroll);
		gridView = (GridView)findViewById(R.id.lottery_main_grid);
		gridAdapter = new LotteryGridAdapter(getApplicationContext(), 1);
		gridAdapter.setActivity(this);
		gridView.setAdapter(gridAdapter);
		
		// configure event listeners
	    View backBtn = findViewById(R.id.lottery_main_button_back);
	    backBtn.setOnClickListener(new LocationDenyBackClickListener(this));

	    updateBtn.setOnClickListener(new ResultRefreshClickListener(this));

	    resultBtn.setOnClickListener(new ResultTabClickListener(this));
	    
	    betBtn.setOnClickListener(new ResultTabClickListenerAlt(this));

	    statisticBtn.setOnClickListener(new OpenStatisticsClickListener(this));
	    
	    tabBac.setOnClickListener(new TabClickListenerOne(this));
	    
	    tabNam.setOnClickListener(new TabClickListenerThree(this));
	    
	    tabTrung.setOnClickListener(new TabClickListenerTwo(this));
	    
	    resultHeader.setSpinnerCallback(new DistrictSelectListener(this));
	    resultHeader.setDateListener(new CountdownTickListener(this));
	    
        // Two separate requests start here: today's info through ResultListCallback, and results
        // for period 1 through loadPeriod, which matches the initial period value.
        LotteryRequest.sendTodayInfo(new ResultListCallback(this));
        
        // final initialization stuff
        loadPeriod(1, System.currentTimeMillis());
        
		// A missing root view or an OutOfMemoryError while loading the background image is only
		// logged, and the default background stays.
		try {
			findViewById(R.id.activity_root).setBackgroundResource(R.drawable.bg_buychip);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
}
