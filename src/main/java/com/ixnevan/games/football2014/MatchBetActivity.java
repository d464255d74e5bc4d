package com.ixnevan.games.football2014;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.Callback;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.NumberFormatUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a stake for one chosen bet slot and sends it to the football service. onCreate reads the
 * match, bet kind and slot from the extras that MatchActivity passes, builds the same
 * title-and-spacer tab strip, and fills in the bet description. BetAmountWatcher and
 * BetButtonClickListener are given this activity, and placeBet checks the typed amount against
 * minBet before sending it. On success onJsonResult updates the user's cash and shows the reply
 * message in a dialog; on error it shows the message as a toast.
 */
public class MatchBetActivity extends BaseActivity {
	Match match;
	String kindBetId;
	BetDetail slotBet;

	private String tourName;

	private TextView matchTitleView, kindBetView, kindBetMinView, slotInfoView;
	EditText moneyInput;
	TextView earnView;
	private Button cancelButton, betButton;
	View backButton;
	private RelativeLayout tabLobby;

	String tourId;
	private final int[] tabIds = new int[] { R.id.tab_invisible1, R.id.tab_title, R.id.tab_invisible2 };

	/**
	 * Only used when no extras arrive. When extras are present it is replaced by
	 * extra_kind_bet_min, which reads as 0 if that key is absent.
	 */
	long minBet = 1000l;
	private String kindBetName;

	static Dialog createMessageDialog(MatchBetActivity activity, String message, Callback callback) {
		CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		builder.setMessage(message);
		builder.setTitle(null);
		builder.setNeutralButton(activity.getString(R.string.general_close), new BetDialogClickListener(activity, callback));
		return builder.createLinearDialog();
	}

	/**
	 * Reads the trimmed input, and an empty field shows the empty-amount toast. With minBet 1000,
	 * "500" shows the minimum toast and "1500" sends money 1500. Text that is not a whole number
	 * or overflows a long throws NumberFormatException and is dropped without any message.
	 */
	static void placeBet(MatchBetActivity activity) {
		String amountText = activity.moneyInput.getText().toString().trim();
		if (amountText != null && amountText.length() != 0) {
			try {
				if (Long.parseLong(amountText) < activity.minBet) {
					activity.showToast(activity.getString(R.string.football_alert_bet_money_less_than_min,
							NumberFormatUtils.formatDollars(activity.minBet)));
				} else {
					// The amount is parsed a second time for the request; this cannot fail here
					// because the comparison above already parsed the same text.
					activity.setLoadingVisible(true);
					JSONObject sendData = new JSONObject().put("act", "bet")
							.put("username", ((MyApplication) activity.getApplication()).getUserProfile().message);
					sendData.put("id_giaidau", activity.tourId).put("matchid", activity.match.id)
							.put("id_cuoc", activity.kindBetId).put("id_cua", activity.slotBet.id);
					sendData.put("money", Long.parseLong(amountText));
					ApiService.sendPathRequest(FootballActivity.serviceUrl(activity), sendData, null,
							activity.loginCallback);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
			}
		} else {
			activity.showToast(activity.getString(R.string.football_alert_bet_money_empty));
		}
	}

	@Override
	public final void onJsonResult(ObjectPacket result) throws JSONException {
		JSONObject content = result.getJsonObject("data").getJSONObject("content");
		if (!content.has("error") || content.getInt("error") == 0) {
			// The new balance is stored before the dialog is posted, so it is already in place
			// when the dialog appears.
			app.setUserCash(content.getLong("cash"));
			final String msg = content.getString("msg");
			uiHandler.post(new ShowDialogRunnable(this, msg));
		} else {
			showToast(content.getString("msg"));
		}
	}

	@Override
	public final void onList(JSONArray jsonArray) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout/content
		setContentView(R.layout.activity_football2014_match_bet);
		setBackgroundImage();

		// Intent data
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tourId = extras.getString("extra_tour_id");
			tourName = extras.getString("extra_tour_name");
			match = (Match) extras.getSerializable("extra_match");
			kindBetId = extras.getString("extra_kind_bet_id");
			kindBetName = extras.getString("extra_kind_bet_name");
			minBet = extras.getLong("extra_kind_bet_min");
			slotBet = (BetDetail) extras.getSerializable("extra_match_slot_bet");
		}

		// Store UI items for later access
		backButton = findViewById(R.id.btn_base_back);
		matchTitleView = (TextView) findViewById(R.id.match);
		matchTitleView.setText(Html.fromHtml("<font color=\"#ffffff\">" + match.time + "&nbsp;&nbsp;&nbsp;&nbsp;</font>"
				+ "<font color=\"#ffffff\"><b>" + match.homeTeam + " - " + match.awayTeam + "</b></font>"));
		tabLobby = (RelativeLayout) findViewById(R.id.tab_lobby);

		// Initialize tab layout
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Same width rule as the match screen: (widthPixels - 180 dp + 2 * margin) >> 1, with each
		// spacer at half of that.
		final int tabWidth = (int) (metrics.widthPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				180, metrics) + Math.abs(getResources().getDimension(R.dimen.lobby_tab_margin)) * 2) >> 1;

		TextView tabView = (TextView) tabLobby.findViewById(tabIds[0]);
		tabView.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabView.getLayoutParams();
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

		// Bet info
		kindBetView = (TextView) findViewById(R.id.kind_bet);
		kindBetView.setText(kindBetName);
		kindBetMinView = (TextView) findViewById(R.id.kind_bet_min);
		kindBetMinView.setText(getString(R.string.football_min_bet_text, NumberFormatUtils.formatAbbreviated(minBet)));
		slotInfoView = (TextView) findViewById(R.id.slot_info);
		// Builds "title | subtitle | odds text", leaving out the subtitle part when it is null.
		slotInfoView.setText(slotBet.title + (slotBet.subtitle == null ? "" : (" | " + slotBet.subtitle)) + " | "
				+ getString(R.string.football_1_an, slotBet.odds));
		// For kind CUOCCHAP the subtitle is replaced by the text after its first ':' with a sign
		// taken from side. Subtitle "x:0.5" on side "a" shows "+ 0.5", and any other side shows "-
		// 0.5". With no ':', indexOf gives -1, so the whole subtitle is kept.
		if (slotBet.subtitle != null && kindBetId.equals("CUOCCHAP")) {
			String handicap = slotBet.subtitle.substring(slotBet.subtitle.indexOf(':') + 1);
			handicap = slotBet.side.equals("a") ? "+ " + handicap : "- " + handicap;
			slotInfoView.setText(slotBet.title + " | " + handicap + " | " + getString(R.string.football_1_an, slotBet.odds));
		}

		// Components
		moneyInput = (EditText) findViewById(R.id.money_bet_input);
		earnView = (TextView) findViewById(R.id.earn_value);
		cancelButton = (Button) findViewById(R.id.action_cancel_bet);
		betButton = (Button) findViewById(R.id.action_bet);

		// Set View listeners
		backButton.setOnClickListener(new BackClickListener(this));
		moneyInput.addTextChangedListener(new BetAmountWatcher(this));
		betButton.setOnClickListener(new BetButtonClickListener(this));
		// Cancel uses the same listener class as the back button, so it acts as the back button
		// does.
		cancelButton.setOnClickListener(new BackClickListener(this));
	}

}
