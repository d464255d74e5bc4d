package com.ixnevan.games.football2014;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the bet kinds offered for one match and lets the user move on to bet on a chosen slot.
 * onCreate reads the tournament and Match from the intent and lays out a single title tab between
 * two invisible spacer tabs. It then binds the four bet sections and seven BetSlot views and
 * requests the match's bet kinds. onJsonResult fills up to four BetPick fields and posts
 * UpdateMatchViewRunnable. openBetScreen starts MatchBetActivity with the same extras plus the
 * chosen kind and slot.
 */
public class MatchActivity extends BaseActivity {
	private Match match;

	TextView matchTitle;
	View backButton;
	private RelativeLayout tabLobby;
	private ScrollView scrollView;
	LinearLayout cuocChapLayout, taiXiuLayout, chauAuLayout, tySoLayout;
	LinearLayout tySoWinSlots, tySoDrawSlots, tySoLoseSlots;

	private String tourId, tourName;
	private final int[] tabIds = new int[] { R.id.tab_invisible1, R.id.tab_title, R.id.tab_invisible2 };

	/**
	 * Each stays null when the reply lacks its key or parsing stopped before reaching it, so code
	 * that reads them must allow for null.
	 */
	BetPick cuocChapBet, taiXiuBet, chauAuBet, tySoBet;
	BetSlot cuocChapSlot1, cuocChapSlot2, taiXiuSlot1, taiXiuSlot2, chauAuSlot1, chauAuSlot2, chauAuSlot3;

	/**
	 * Builds a message-only dialog with no title and a single close button; the callback is passed
	 * to MatchDialogClickListener.
	 */
	static Dialog createMessageDialog(MatchActivity activity, String message, Callback callback) {
		CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		builder.setMessage(message);
		builder.setTitle(null);
		builder.setNeutralButton(activity.getString(R.string.general_close), new MatchDialogClickListener(activity, callback));
		return builder.createLinearDialog();
	}

	// Handle API response; UI work is posted to the UI thread.
	@Override
	public final void onJsonResult(ObjectPacket result) {
		// Each key is checked on its own, so a reply may carry any subset of the four kinds. A
		// JSON error stops parsing but keeps the picks already set.
		try {
			JSONObject content = result.getJsonObject("data").getJSONObject("content");
			if (content.has("CUOCCHAP")) {
				cuocChapBet = new BetPick(content.getJSONObject("CUOCCHAP"));
			}
			if (content.has("TAIXIU")) {
				taiXiuBet = new BetPick(content.getJSONObject("TAIXIU"));
			}
			if (content.has("CUOC_CHAUAU")) {
				chauAuBet = new BetPick(content.getJSONObject("CUOC_CHAUAU"));
			}
			if (content.has("CUOC_TYSO")) {
				tySoBet = new BetPick(content.getJSONObject("CUOC_TYSO"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posted even when parsing failed, so the view update runs with whatever picks were set.
		uiHandler.post(new UpdateMatchViewRunnable(this));
	}

	@Override
	public final void onList(JSONArray jsonArray) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout/content
		setContentView(R.layout.activity_football2014_match);
		setBackgroundImage();

		// Intent data
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tourId = extras.getString("extra_tour_id");
			tourName = extras.getString("extra_tour_name");
			// match and tourName are used below without a null check, so the intent must carry
			// extra_match and extra_tour_name.
			match = (Match) extras.getSerializable("extra_match");
		}

		// Store UI items for later access
		backButton = findViewById(R.id.btn_base_back);
		matchTitle = (TextView) findViewById(R.id.match);
		matchTitle.setText(Html.fromHtml("<font color=\"#ffffff\">" + match.time + "&nbsp;&nbsp;&nbsp;&nbsp;</font>"
				+ "<font color=\"#ffffff\"><b>" + match.homeTeam + " - " + match.awayTeam + "</b></font>"));
		tabLobby = (RelativeLayout) findViewById(R.id.tab_lobby);

		// Initialize tab layout
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The cast applies to the whole sum before the shift halves it. At 1080 px wide, density 2
		// and a margin of 10: (1080 - 360 + 20) >> 1 = 370 px.
		final int tabWidth = (int) (metrics.widthPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				180, metrics) + Math.abs(getResources().getDimension(R.dimen.lobby_tab_margin)) * 2) >> 1;

		TextView tabView = (TextView) tabLobby.findViewById(tabIds[0]);
		tabView.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabView.getLayoutParams();
		// Each spacer is half the title's width, for example 370 >> 1 = 185 px.
		params.width = tabWidth >> 1;
		tabView.setLayoutParams(params);

		tabView = (TextView) tabLobby.findViewById(tabIds[1]);
		tabView.setVisibility(View.VISIBLE);
		tabView.setText(tourName.toUpperCase());
		params = (RelativeLayout.LayoutParams) tabView.getLayoutParams();
		params.width = tabWidth;
		tabView.setLayoutParams(params);
		tabView.setSelected(true);
		tabView.bringToFront();

		tabView = (TextView) tabLobby.findViewById(tabIds[2]);
		tabView.setVisibility(View.INVISIBLE);
		params = (RelativeLayout.LayoutParams) tabView.getLayoutParams();
		params.width = tabWidth >> 1;
		tabView.setLayoutParams(params);

		// BetPicks
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		cuocChapLayout = (LinearLayout) findViewById(R.id.cuoc_chap);
		taiXiuLayout = (LinearLayout) findViewById(R.id.cuoc_tai_xiu);
		chauAuLayout = (LinearLayout) findViewById(R.id.cuoc_chau_au);
		tySoLayout = (LinearLayout) findViewById(R.id.cuoc_ty_so);
		tySoWinSlots = (LinearLayout) tySoLayout.findViewById(R.id.cuoc_ty_so_slots_win);
		tySoDrawSlots = (LinearLayout) tySoLayout.findViewById(R.id.cuoc_ty_so_slots_draw);
		tySoLoseSlots = (LinearLayout) tySoLayout.findViewById(R.id.cuoc_ty_so_slots_lose);

		// BetSlots
		cuocChapSlot1 = new BetSlot((LinearLayout) cuocChapLayout.findViewById(R.id.slot1), (byte) 0);
		cuocChapSlot2 = new BetSlot((LinearLayout) cuocChapLayout.findViewById(R.id.slot2));
		taiXiuSlot1 = new BetSlot((LinearLayout) taiXiuLayout.findViewById(R.id.slot1), (byte) 0);
		taiXiuSlot2 = new BetSlot((LinearLayout) taiXiuLayout.findViewById(R.id.slot2));
		chauAuSlot1 = new BetSlot((LinearLayout) chauAuLayout.findViewById(R.id.slot1));
		chauAuSlot2 = new BetSlot((LinearLayout) chauAuLayout.findViewById(R.id.slot2));
		chauAuSlot3 = new BetSlot((LinearLayout) chauAuLayout.findViewById(R.id.slot3));

		// Set View listeners
		backButton.setOnClickListener(new BackClickListener(this));

		BetClickForwarder clickForwarder = new BetClickForwarder(this);
		cuocChapSlot1.setOnSelectListener(clickForwarder);
		cuocChapSlot2.setOnSelectListener(clickForwarder);
		taiXiuSlot1.setOnSelectListener(clickForwarder);
		taiXiuSlot2.setOnSelectListener(clickForwarder);
		chauAuSlot1.setOnSelectListener(clickForwarder);
		chauAuSlot2.setOnSelectListener(clickForwarder);
		chauAuSlot3.setOnSelectListener(clickForwarder);

		// The loading indicator is switched on before the request is built; if building the JSON
		// fails, nothing is sent.
		setLoadingVisible(true);
		try {
			JSONObject sendData = new JSONObject().put("act", "get_cua").put("id_giaidau", tourId)
					.put("matchid", match.id);
			ApiService.sendPathRequest(FootballActivity.serviceUrl(this), sendData, null, loginCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes on the tournament and match extras under the same keys this activity read, plus the
	 * bet kind's id, name and minimum and the chosen slot. MatchBetActivity reads all of these by
	 * the same keys in its onCreate.
	 */
	final void openBetScreen(BetPick betPick, BetDetail betDetail) {
		Intent intent = new Intent(getApplicationContext(), MatchBetActivity.class);
		intent.putExtra("extra_tour_id", tourId);
		intent.putExtra("extra_tour_name", tourName);
		intent.putExtra("extra_match", match);
		intent.putExtra("extra_kind_bet_id", betPick.id);
		intent.putExtra("extra_kind_bet_name", betPick.name);
		intent.putExtra("extra_kind_bet_min", betPick.minBet);
		intent.putExtra("extra_match_slot_bet", betDetail);
		startActivity(intent);
	}

}
