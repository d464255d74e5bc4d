/*
 * Lists lottery transactions, either through "/apis/xoso/gettransaction" without a user id or
 * through "/apis/xoso/getmytransaction" with id_user. Both requests show loading, send num 0 and
 * get 20, and leave the reply to their callback. showTransactions posts the list update to the UI
 * thread. onCreate replaces userId with the profile's message before the first autoLogin call.
 */
package com.ixnevan.games.lottery;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.statistic.StatisticAdapter;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.LotteryRequest;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryStatisticActivity extends BaseActivity {

	private ListView listView;
	StatisticAdapter adapter;
	TextView othersTab;
	TextView mineTab;
	/**
	 * onCreate overwrites this with the profile's message, so the initial value is only used if
	 * loadMyTransactions runs before that.
	 */
	String userId = "10000000000000000001";
	
	static void loadMyTransactions(final LotteryStatisticActivity activity){
		
		try{
			
			// The two requests differ only in path, callback and the extra id_user parameter.
			activity.setLoadingVisible(true);
			final String user = activity.userId;
			final LotteryStatisticErrorCallback callback = new LotteryStatisticErrorCallback(activity);
			final JSONObject params = new JSONObject();
			params.put("id_user", user);
			params.put("num", 0);
			params.put("get", 20);
			LotteryRequest.sendPathRequest("/apis/xoso/getmytransaction", params, null, callback);
		}
		catch(final JSONException ex){
			
		}
	}
	
	final void autoLogin(){
		
		try{
			
			setLoadingVisible(true);
			final LotteryStatisticCallback callback = new LotteryStatisticCallback(this);
			final JSONObject params = new JSONObject();
			params.put("num", 0);
			params.put("get", 20);
			LotteryRequest.sendPathRequest("/apis/xoso/gettransaction", params, null, callback);
		}
		catch(final JSONException ex){
			
			ex.printStackTrace();
		}
	}
	
	@Override
	public final void onList(final JSONArray list) {

		
	}

	/**
	 * runOnUiThread runs the updater at once when called on the UI thread and otherwise queues it
	 * there.
	 */
	protected final void showTransactions(final JSONObject content){
		
		runOnUiThread(new LotteryStatisticListUpdater(this, content));
	}
	
	@Override
	public final void onJsonResult(final ObjectPacket jsonResult) {
		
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
		setContentView(R.layout.lottery_statistic);
		adapter = new StatisticAdapter(this);
		listView = (ListView) findViewById(R.id.lottery_statistic_list);
		listView.setAdapter(adapter);
		othersTab = (TextView) findViewById(R.id.lottery_statistic_others_btn);
		mineTab = (TextView) findViewById(R.id.lottery_statistic_mine_btn);
		findViewById(R.id.lottery_statistic_button_back).setOnClickListener(new BackClickListener(this));
		othersTab.setOnClickListener(new LotteryStatisticFirstTabListener(this));
		mineTab.setOnClickListener(new LotteryStatisticSecondTabListener(this));
		// userId must be set before any request that uses it, and autoLogin loads the first
		// listing straight away.
		userId = ((MyApplication) getApplication()).getUserProfile().message;
		autoLogin();
	}
}
