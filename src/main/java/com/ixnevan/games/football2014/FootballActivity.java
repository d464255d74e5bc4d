package com.ixnevan.games.football2014;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows football matches in three tabs, filled from one request to the configurable football
 * service. onCreate sizes and wires the tab strip, the expandable match list and its go-to-top
 * footer, then autoLogin sends the request. onJsonResult parses the reply into one MatchGroup
 * array per tab index in matchGroups and posts a UI update. selectTab swaps the adapter's groups
 * for the chosen tab's array and restyles the strip, so it needs matchGroups filled first. The
 * listener and runnable classes are given this activity and reach its package-private fields.
 */
public class FootballActivity extends BaseActivity {
	/**
	 * Positions in this array, in tabTitles and in matchGroups line up: index 0, 1 and 2 always
	 * refer to the same tab.
	 */
	final int[] tabIds = new int[] { R.id.tab_yesterday, R.id.tab_today, R.id.tab_tomorrow };
	final int[] tabTitles = new int[] {
		R.string.football_main_yesterday,
		R.string.football_main_today,
		R.string.football_main_upcoming
	};

	private View backButton;
	View updateButton, statisticsButton;
	RelativeLayout tabLobby;
	ExpandableListView matchList;
	MatchExpandableAdapter matchAdapter;
	LinearLayout gotopFooter;

	/**
	 * Index into tabIds of the highlighted tab; onCreate dims the text of every other tab.
	 */
	int selectedTab = 0;
	/**
	 * Holds three arrays after a fully parsed reply, added in tab order 0, 1, 2, and is empty
	 * before that.
	 */
	ArrayList<MatchGroup[]> matchGroups = new ArrayList<MatchGroup[]>();

	/**
	 * The football service address is a setting (pref PREF_SERVICE_URL), so a run can point it at
	 * another server; the address below is only its default.
	 */
	static final String PREF_SERVICE_URL = "football_service_url";

	/**
	 * Static so the match and bet screens use the same address. It reads the application context's
	 * default preferences, so every activity sees the same value.
	 */
	static String serviceUrl(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
				.getString(PREF_SERVICE_URL, "http://203.0.113.10/services/bongda/services.php");
	}

	/**
	 * Clears the adapter, then refills it from matchGroups.get(tab), which throws if no reply has
	 * been parsed yet. A tab with a single group is expanded at once; an empty tab still becomes
	 * selected but shows a toast.
	 */
	static void selectTab(FootballActivity activity, int tab) {
		activity.matchAdapter.clearGroups();
		activity.matchAdapter.notifyDataSetChanged();
		activity.matchAdapter.addGroups(activity.matchGroups.get(tab));
		activity.matchAdapter.notifyDataSetChanged();
		if (activity.matchAdapter.getGroupCount() == 1) {
			activity.matchList.expandGroup(0);
		}
		// Dims the previously selected tab before selectedTab is overwritten; after that line the
		// old index is lost.
		TextView previousTab = (TextView) activity.tabLobby.findViewById(activity.tabIds[activity.selectedTab]);
		previousTab.setSelected(false);
		previousTab.setTextColor(0x80ffffff);
		// Re-adding the footer moves it to the end of the children so it is drawn on top
		View tabFooter = activity.tabLobby.findViewById(R.id.tab_footer);
		activity.tabLobby.removeView(tabFooter);
		activity.tabLobby.addView(tabFooter);
		activity.selectedTab = tab;
		// Calling bringToFront after the footer has been re-added puts the chosen tab above the
		// footer, while the other tabs stay below it.
		TextView currentTab = (TextView) activity.tabLobby.findViewById(activity.tabIds[tab]);
		currentTab.setSelected(true);
		currentTab.setTextColor(0xffffffff);
		currentTab.bringToFront();
		activity.selectedTab = tab;
		if (activity.matchGroups.get(tab).length == 0) {
			activity.showToast(activity.getString(R.string.football_hasno_match));
		}
	}

	// Handle API response; UI work is posted to the UI thread.
	@Override
	public final void onJsonResult(ObjectPacket result) {
		// Cleared first so a new reply replaces the old data instead of adding to it. If parsing
		// fails part way, the list keeps only the arrays added before the failure.
		matchGroups.clear();
		// Each phase keeps its own match total, summed over its groups' matches arrays; for
		// example, groups with 3 and 2 matches give 5. The three totals are passed to
		// UpdateTabsRunnable in tab order.
		int matchCount = 0;
		try {
			JSONObject data = result.getJsonObject("data").getJSONObject("content");
			// Phase <HQUA>
			JSONArray matchJson = data.getJSONArray("HQUA");
			MatchGroup[] matchGroup = new MatchGroup[matchJson.length()];
			for (int i = 0; i < matchGroup.length; i++) {
				matchGroup[i] = new MatchGroup(matchJson.getJSONObject(i));
				matchCount += matchGroup[i].matches.length;
			}
			matchGroups.add(matchGroup);
			// Phase <HNAY>
			matchJson = data.getJSONArray("HNAY");
			matchGroup = new MatchGroup[matchJson.length()];
			int matchCount2 = 0;
			for (int i = 0; i < matchGroup.length; i++) {
				matchGroup[i] = new MatchGroup(matchJson.getJSONObject(i));
				matchCount2 += matchGroup[i].matches.length;
			}
			matchGroups.add(matchGroup);
			// Phase <SAPTOI>
			matchJson = data.getJSONArray("SAPTOI");
			matchGroup = new MatchGroup[matchJson.length()];
			int matchCount3 = 0;
			for (int i = 0; i < matchGroup.length; i++) {
				matchGroup[i] = new MatchGroup(matchJson.getJSONObject(i));
				matchCount3 += matchGroup[i].matches.length;
			}
			matchGroups.add(matchGroup);
			// Posted only after all three arrays have been added.
			uiHandler.post(new UpdateTabsRunnable(this, matchCount, matchCount2, matchCount3));
		} catch (Exception e) {
			e.printStackTrace();
			uiHandler.post(new LoadFailedRunnable(this));
		}
	}

	@Override
	public final void onList(JSONArray jsonArray) {
	}

	final void autoLogin() {
		try {
			setLoadingVisible(true);
			// The username comes from the user profile's message field, and the reply is handed to
			// loginCallback.
			JSONObject sendData = new JSONObject().put("act", "home").put("username", app.getUserProfile().message);
			ApiService.sendPathRequest(serviceUrl(this), sendData, null, loginCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_football2014);

		setBackgroundImage();

		// Store UI items for later access
		backButton = findViewById(R.id.btn_base_back);
		updateButton = findViewById(R.id.btn_update);
		statisticsButton = findViewById(R.id.btn_statistics);
		tabLobby = (RelativeLayout) findViewById(R.id.tab_lobby);

		// Initialize tab layout
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Width left for the tabs after 160 dp is taken off the screen width; for example, 1080 px
		// at density 2 leaves 1080 - 320 = 760 px.
		int viewWidth = metrics.widthPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, metrics);

		float tabMargin = Math.abs(getResources().getDimension(R.dimen.lobby_tab_margin));
		// matchGroups is still empty here, so size 0 takes the first branch: (760 + margin * -1) /
		// 3. With a margin of 10 that gives (760 - 10) / 3 = 250 px per tab.
		final int tabWidth = matchGroups.size() <= 2 ? (int) ((viewWidth + tabMargin * (matchGroups.size() - 1)) / 3)
				: (int) ((viewWidth + tabMargin * (matchGroups.size() - 1)) / matchGroups.size());
		for (int i = 0; i < tabIds.length; i++) {
			TextView tab = (TextView) tabLobby.findViewById(tabIds[i]);
			if (i != selectedTab) {
				tab.setTextColor(0x80ffffff);
			}
			tab.setOnClickListener(new TagClickListener(this, i));
			tab.setVisibility(View.VISIBLE);
			tab.setText(getString(tabTitles[i]));
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tab.getLayoutParams();
			params.width = tabWidth;
			tab.setLayoutParams(params);
		}
		TextView selectedTabView = (TextView) tabLobby.findViewById(tabIds[selectedTab]);
		selectedTabView.setSelected(true);
		selectedTabView.bringToFront();

		// Initialize expandable list
		matchList = (ExpandableListView) findViewById(R.id.elistview);
		gotopFooter = new LinearLayout(getApplicationContext());
		final int gotopPadding = DimensUtils.dpToPx(getApplicationContext(), 10);
		gotopFooter.setPadding(gotopPadding, gotopPadding, gotopPadding, gotopPadding);
		gotopFooter.setGravity(Gravity.CENTER);

		ImageView gotpImage = new ImageView(getApplicationContext());
		gotpImage.setImageResource(R.drawable.src_expandable_gotop_img);
		gotopFooter.addView(gotpImage);

		TextView gotpText = new TextView(getApplicationContext());
		gotpText.setTextAppearance(getApplicationContext(), R.style.OutGame_TextView_BlocTitle);
		gotpText.setPadding(DimensUtils.dpToPx(getApplicationContext(), 10), 0, 0, 0);
		gotpText.setText(getString(R.string.football_gotop));
		gotopFooter.addView(gotpText);

		gotopFooter.setOnClickListener(new ScrollToTopListener(this));
		matchList.addFooterView(gotopFooter);
		// The footer is attached to the list but hidden, so it takes no space until it is made
		// visible.
		gotopFooter.setVisibility(View.GONE);

		// Set View listeners
		backButton.setOnClickListener(new BackClickListener(this));
		HeaderClickListener headerListener = new HeaderClickListener(this);
		updateButton.setOnClickListener(headerListener);
		statisticsButton.setOnClickListener(headerListener);
		matchList.setOnScrollListener(new ScrollVisibilityListener(this));
		matchList.setOnChildClickListener(new ChildClickListener(this));

		// Runs last, so every view and listener set up above already exists before the request
		// goes out.
		autoLogin();
	}
}
