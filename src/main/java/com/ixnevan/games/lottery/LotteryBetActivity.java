/*
 * Lets the user pick lottery numbers on a grid and submit them as a bet. onCreate reads the limit,
 * the range and the area, district and type ids from the intent extras. autoLogin checks the
 * selection and the balance and opens a chip dialog. placeBet turns the selected numbers and a
 * price into a request to "/apis/xoso/playlode". limitNumber decides both how many picks are
 * required and whether the price is charged once or per number.
 */
package com.ixnevan.games.lottery;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import com.dewakartu.indo.R;
import com.ixnevan.games.statistic.dialog.BuyChipDialogBuilder;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.LotteryRequest;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.MyApplication;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class LotteryBetActivity extends BaseActivity {

	LotteryGridAdapter adapter;
	private GridView betGrid;
	private Button confirmButton;
    int areaId = 1;
    int districtId = 0;
    int typeId = 0;
	/**
	 * A value of -1 means there is no fixed count; a positive value is the minimum number of picks
	 * that autoLogin accepts.
	 */
	int limitNumber = -1;
	
	/**
	 * A zero price stops here with a toast; otherwise the numbers come from the keys of the
	 * adapter's selectedIds.
	 */
	static void placeBet(final LotteryBetActivity activity, final long price){
		
		int index = 0;
		if(price == 0l){
			
			activity.showToast(activity.getString(R.string.lottery_bet_have_not_raise_money));
		}
		else{
			
			// The array is sized from the same collection the enumeration walks, so count stays
			// within its length.
			final int[] numbers = new int[activity.adapter.selectedIds.size()];
			final Enumeration<Integer> keys = activity.adapter.selectedIds.keys();
			int count = 0;
			while(keys.hasMoreElements()){
				numbers[count] = keys.nextElement().intValue();
				count ++;
			}
			final long total;
			// without a selection limit every picked number is paid separately
			if(activity.limitNumber == -1){
				// With per-number pricing, three picks at a price of 1000 make a total of 3000;
				// with a fixed count, the price is the whole stake.
				total = numbers.length * price;
			}
			else{
				total = price;
			}
			// In the per-number case, an empty selection also gives zero and is caught here.
			if(total == 0l){
				
				activity.showToast(activity.getString(R.string.lottery_bet_have_not_raise_money));
			}
			else{
				
				// The loading indicator is turned on before the request; nothing in this method
				// turns it off.
				activity.setLoadingVisible(true);
				final String username = activity.app.getUserProfile().message;
				final String userId = activity.app.getUserProfile().message;
				final int area = activity.areaId;
				final int district = activity.districtId;
				final int type = activity.typeId;
				final LotteryBetSubmitCallback callback = new LotteryBetSubmitCallback(activity);
				try{
					final JSONObject params = new JSONObject();
					params.put("username", username);
					params.put("id_user", userId);
					params.put("id_area", area);
					params.put("id_district", district);
					params.put("id_type", type);
					params.put("total", total);
					final JSONStringer stringer = new JSONStringer();
					stringer.array();
					// index starts at 0 from its declaration, so every selected number goes into
					// the play_card array in enumeration order.
					for(; index < numbers.length; index ++){
						stringer.value(numbers[index]);
					}
					stringer.endArray();
					params.put("play_card", stringer);
					params.put("price", price);
					LotteryRequest.sendPathRequest("/apis/xoso/playlode", params, null, callback);
				}
				catch(final JSONException ex){
					
				}
			}
		}
	}
	
	protected final void autoLogin() {
		
		// Requires at least one pick, and with a positive limit at least limitNumber picks, before
		// the balance is checked.
		if(adapter.selectedIds.isEmpty() || (limitNumber > 0 && adapter.selectedIds.size() < limitNumber)){
			
			showToast(getString(R.string.lottery_bet_retry));
		}
		else{
			
			long money = app.getUserProfile().time;
			// A zero or negative balance opens the out-of-money dialog instead of the chip dialog.
			if(money <= 0l){
				
				runOnUiThread(new LotteryBetOutOfMoneyDialog(this));
			}
			else {
				if(limitNumber == -1){
					// Spreads the balance across the picks: 9000 with three picks gives 3000 per
					// number, and integer division drops any remainder.
					money = money / adapter.selectedIds.size();
				}
				final MyApplication app = (MyApplication) getApplication();
				// The first amount is the cap just computed and the second is the full profile
				// value.
				final BuyChipDialogBuilder dialogBuilder = new BuyChipDialogBuilder(this, money, app.getUserProfile().time, new String[]{""});
				if(limitNumber == -1){
					dialogBuilder.setTitle(getString(R.string.lottery_bet_dialog_lo_title));
				}
				else{
					// The title follows the same per-number versus fixed-count split as the total
					// in placeBet.
					dialogBuilder.setTitle(getString(R.string.lottery_bet_dialog_xien_title));
				}
				dialogBuilder.setChipText(getString(R.string.dialogbuychip_chip));
				getString(R.string.dialogbuychip_buybutton);
				dialogBuilder.setListener(new LotteryBetTickListener(this));
				dialogBuilder.build().show();
			}
		}
	}
	
	@Override
	public final void onList(final JSONArray list) {

		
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
		setContentView(R.layout.lottery_bet);
		confirmButton = (Button) findViewById(R.id.lottery_bet_confirm_btn);
		betGrid = (GridView) findViewById(R.id.lottery_bet_grid);
		betGrid.setSmoothScrollbarEnabled(true);
		adapter = new LotteryGridAdapter(getApplicationContext(), 2);
		betGrid.setAdapter(adapter);
		final Bundle dataBundle = getIntent().getExtras();
		// Without extras, the limit is -1, no range is populated, and the area, district and type
		// ids keep their defaults of 1, 0 and 0.
		if(dataBundle == null){
			adapter.setSelectionLimit(-1);
		}
		else{
			// Bundle.getInt returns 0 for a missing key, so a partial bundle yields a limit of 0
			// and a range of 0 rather than failing.
			limitNumber = dataBundle.getInt("com.ixnevan.games.lottery.LotteryGridAdapter.LimitNumber");
			adapter.setSelectionLimit(limitNumber);
			final int range = dataBundle.getInt("com.ixnevan.games.lottery.LotteryGridAdapter.Range");
			adapter.populateRange(range);
			// Ranges under 10 get a five-column grid; larger ranges keep the layout's column
			// count.
			if(range < 10){
				betGrid.setNumColumns(5);
			}
			areaId = dataBundle.getInt("com.ixnevan.games.lottery.LotteryBetActivity.ID_AREA");
			districtId = dataBundle.getInt("com.ixnevan.games.lottery.LotteryBetActivity.ID_DISTRICT");
			typeId = dataBundle.getInt("com.ixnevan.games.lottery.LotteryBetActivity.ID_TYPE");
		}
		findViewById(R.id.lottery_button_back).setOnClickListener(new BackClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		setBackgroundImage();
	}

	@Override
	protected void onSaveInstanceState(final Bundle stateBundle) {
		
		super.onSaveInstanceState(stateBundle);
		// Only the area id is put into the saved state.
		stateBundle.putInt("com.ixnevan.games.lottery.LotteryBetActivity.ID_AREA", areaId);
	}
}
