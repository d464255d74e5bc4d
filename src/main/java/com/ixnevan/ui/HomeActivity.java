/*
 * Runs the home lobby screen. It builds the row of game tiles from a JSON game list, shows server
 * announcements in a notification panel, wires the lobby buttons, and builds a help dialog with
 * guide, feedback, about and tutorial tabs. onCreate calls autoLogin to bind views, then
 * loginWithDeviceId to attach listeners, then refreshGameList with the list cached in default
 * SharedPreferences, then either an activation thread or refreshProfile. refreshProfile calls
 * loadGameList, which requests announcements and the "HOME" list, and onJsonResult stores the list
 * that comes back. The paused flag is set in onPause and cleared in onResume, and
 * setLoadingVisible checks it before registering this activity for server push packets.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.activation.ActivationUtils;
import com.ixnevan.customviews.ButtonHelp;
import com.ixnevan.customviews.ButtonNotification;
import com.ixnevan.customviews.ButtonSetting;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.ButtonVip;
import com.ixnevan.customviews.HomeGalleryItemView;
import com.ixnevan.customviews.ProfilePanel;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.customviews.UserCashPanel;
import com.ixnevan.customviews.UserSelectListener;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.homenotification.HomeNotification;
import com.ixnevan.customviews.homenotification.HomeNotificationText;
import com.ixnevan.customviews.homenotification.NotificationImageView;
import com.ixnevan.customviews.homenotification.NotificationView;
import com.ixnevan.customviews.v2.ListGameView;
import com.ixnevan.games.GameNames;
import com.ixnevan.net.ServerPush;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.net.request.InfoRequest;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.object.Announcement;
import com.ixnevan.object.StringPair;
import com.ixnevan.ui.adapters.HelpGuideAdapter;
import com.ixnevan.us.profile.CacheSaveCallback;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.RateAppHelper;
import com.ixnevan.utils.cache.ThemeBitmapCache;
import com.elbelor.sdk.ap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseLobby 
{
	// Message shown while the game list is loading
	TextView messageText;
	/**
	 * Tile container inside the horizontal scroll wrapper, filled by refreshGameList when there
	 * are five or more tiles.
	 */
	private LinearLayout gameListLayout;
	/**
	 * Weighted row filled by refreshGameList when there are fewer than five tiles, so each tile
	 * gets an equal share of the width.
	 */
	private LinearLayout gameListLinear;
	/**
	 * Shows the theme background bitmap from ThemeBitmapCache, set in onCreate.
	 */
	private ImageView promoImage;
	// Progress bar shown while loading list of games
	ProgressBarChipSilver loadingBar;
	/**
	 * Hidden in onDestroy if it is showing at that point.
	 */
	ListGameView gameListView;
	// Game icon views
	private ArrayList<HomeGalleryItemView> gameItems = new ArrayList<HomeGalleryItemView>();
	/**
	 * Balance value loaded from the "current_money" preference in onCreate and exchanged with the
	 * profile's time field in refreshProfile.
	 */
	private long money = 0;
	// Indicate that activity is currently hidden (Paused)
	private boolean paused = false;
	final int screenType = 1;
	/**
	 * Its badge number is the count of type-one announcements found by showLatestNotifications.
	 */
	ButtonNotification notificationButton;
	protected ButtonSetting settingButton;
	private ImageButton freeChipButton;
	/**
	 * Its timer is started in onStart, cancelled in onStop and cleared in onDestroy.
	 */
	HomeNotification notificationPanel;
	int sessionCounter = 0;
	// Game list fetched from server
	JSONArray gameList;
	/**
	 * Built once by showHelpDialog2 and reused; set back to null after a successful feedback
	 * reply, so the next call builds a new dialog.
	 */
	protected Dialog helpDialog2;
	boolean enabled = true;
	/**
	 * Static, so it outlives this activity; when true, onStart hides the login panel and shows the
	 * help button.
	 */
	public static boolean loggedIn = false;

	/**
	 * Creates a gallery item for the given activity and adds it to the game
	 * list.
	 */
	private ActivityEntry addGameItem(Class<? extends Activity> activity,
			String label, String desc, int imageResource, UserSelectListener u) {
		// A null listener falls back to ItemSelectListener. Each entry is also registered with
		// GameNames, and the tile is appended to gameItems in call order, which refreshGameList
		// later uses to fill the layouts.
		ActivityEntry entry = new ActivityEntry(activity, label, desc,
				imageResource);

		HomeGalleryItemView item = new HomeGalleryItemView(
				getApplicationContext());
		item.setItem(entry);
		if (u != null)
			item.setClickListener(u);
		else
			item.setClickListener(new ItemSelectListener(HomeActivity.this));
		GameNames.getInstance().addTable(entry);
		gameItems.add(item);

		return entry;
	}

	/**
	 * Multiplies the height already in the layout params by DimensUtils.ratio; for example, 48 px
	 * with a ratio of 1.5 becomes 72. It only makes sense for an explicit pixel height, because
	 * the negative MATCH_PARENT and WRAP_CONTENT constants would be multiplied as well.
	 */
	private static void scaleViewHeight(View view) {
		int height = view.getLayoutParams().height;
		view.getLayoutParams().height = (int) (height * DimensUtils.ratio);
	}

	/**
	 * Reads the "ok" array, or the "error" array if there is no "ok", and posts its first string
	 * as a toast through uiHandler. On "ok" the help dialog is dismissed and forgotten. A packet
	 * with neither key is ignored, and any exception, such as an empty array, is only logged.
	 */
	final void executeSendFeedbackResult(ObjectPacket packet) {
		try {
			JSONArray result;
			if (packet.has("ok")) {
				result = packet.getJsonArray("ok");
				if (helpDialog2 != null) {
					helpDialog2.dismiss();
					helpDialog2 = null;
				}
			} else {
				if (!packet.has("error")) {
					return;
				}
				result = packet.getJsonArray("error");
			}
			String message = result.getString(0);
			uiHandler.post(new ToastRunnable2(this, message));
		} catch (Exception e) {
			Logger.logError("BaseActivity",
					"Error@executeSendFeedbackResult:" + e.getMessage(), e);
		}
	}

	/**
	 * Shows the latest announcements returned by the server in the
	 * notification panel.
	 */
	final void showLatestNotifications(JSONObject result) throws JSONException {
		// Only code 0 is handled. Entries for which isTypeOne is true count as unread. For
		// example, with three entries of which one is type one, the badge shows 1 and the
		// single-view branch shows that entry.
		if (result.getInt("code") == 0) {
			JSONArray data = result.getJSONArray("data");
			int length = data.length();
			if (length != 0) {
				ArrayList<Announcement> unread = new ArrayList<Announcement>();
				for (int i = 0; i < length; i++) {
					// Each entry is parsed on its own, so one malformed announcement is skipped
					// without dropping the others.
					try {
						Announcement announcement = new Announcement(
								data.getJSONObject(i));
						if (announcement.isTypeOne()) {
							unread.add(announcement);
						}
					} catch (JSONException e) {
						// skip malformed entries
					}
				}
				// The badge is set before the fallback below, so it reads 0 when the first
				// announcement is shown only as a fallback.
				notificationButton.setNumber(unread.size());
				// Fall back to the first announcement when none is unread
				if (unread.size() == 0) {
					// This read is outside the per-entry try, so a malformed first entry throws
					// JSONException to the caller here.
					unread.add(new Announcement(data.getJSONObject(0)));
				}
				// One announcement gets a single panel view with the tap listener and a
				// ShowViewRunnable posted to the UI thread. Two or more become a view array with
				// the click listener and go to setNotifications.
				if (unread.size() == 1) {
					Announcement announcement = unread.get(0);
					NotificationView view;
					// An empty image string selects the text-only view; any other value selects
					// the image view.
					if (announcement.getImage().length() == 0) {
						view = new HomeNotificationText(getApplicationContext());
					} else {
						view = new NotificationImageView(getApplicationContext());
					}
					view.setData(announcement);
					view.setOnClickListener(new NotificationItemTapListener(
							this, announcement));
					runOnUiThread(new ShowViewRunnable(this));
					notificationPanel.showNotification(view);
				} else {
					NotificationView[] views = new NotificationView[unread.size()];
					for (int i = 0; i < unread.size(); i++) {
						Announcement announcement = unread.get(i);
						if (announcement.getImage().length() == 0) {
							views[i] = new HomeNotificationText(getApplicationContext());
						} else {
							views[i] = new NotificationImageView(getApplicationContext());
						}
						views[i].setData(announcement);
						views[i].setOnClickListener(new NotificationItemClickListener(
								this, announcement));
					}
					notificationPanel.setNotifications(views);
				}
			}
		}
	}

	/**
	 * Synchronized rebuild of the tiles from gameList. It needs gameList to be non-null and the
	 * views bound by autoLogin, so in onCreate it runs only after autoLogin and a successful
	 * parse.
	 */
	final synchronized void refreshGameList() throws JSONException {
		// Hide loading chip
		loadingBar.setVisibility(View.GONE);
		messageText.setVisibility(View.GONE);
		// Both the tile list and both containers are emptied, so calling this again does not
		// duplicate tiles.
		gameItems.clear();
		gameListLayout.removeAllViews();
		gameListLinear.removeAllViews();

		int listindex = 0;
		boolean hasSongbai = false;
		// Element 0 of each group is its name. LEADERBOARD, SONGBAI, EVENT, VIP and NAPTIEN are
		// matched ignoring case, but FORUM must match exactly. Names that match none of these add
		// no tile.
		for (int i = 0, len = gameList.length(); i < len; i++) {
			// For every group in game list
			JSONArray group = gameList.getJSONArray(i);
			String songbaiName = group.getString(0);
			if (songbaiName.equalsIgnoreCase("LEADERBOARD")) {
				addGameItem(LeaderBoardActivity.class, "LEADERBOARD",
						"LeaderBroad", R.drawable.home_leaders, null);
			} else if (songbaiName.equalsIgnoreCase("SONGBAI")) {
				addGameItem(LobbyActivity_v2.class, "SONGBAI", "",
						R.drawable.songbai, new GameListCallback(this));
				hasSongbai = true;
			} else if (songbaiName.equals("FORUM")) {
				addGameItem(LeaderBoardActivity.class, songbaiName,
						"forum", R.drawable.songbai_forum,
						new ForumClickCallback(HomeActivity.this));
			} else if (songbaiName.equalsIgnoreCase("VIP")
					|| songbaiName.equalsIgnoreCase("NAPTIEN")) {
				// VIP and NAPTIEN groups add no tile.
				continue;
			} else if (songbaiName.equalsIgnoreCase("EVENT")) {
				// For EVENT, element 1 of the group becomes the tile description.
				addGameItem(LobbyActivity_v2.class, "EVENT",
						group.getString(1), R.drawable.home_event,
						new GameListAltCallback(this));
			}
		}
		// A SONGBAI tile is always present. If the server list lacks one, it is inserted at index
		// 0 with GameListAltCallbackTwo instead of the GameListCallback used above.
		if (hasSongbai == false) {
			ActivityEntry value = new ActivityEntry(LobbyActivity_v2.class,
					"SONGBAI", "", R.drawable.songbai);
			HomeGalleryItemView item = new HomeGalleryItemView(
					getApplicationContext());
			item.setItem(value);
			item.setClickListener(new GameListAltCallbackTwo(this));
			GameNames.getInstance().addTable(value);
			gameItems.add(0, item);
		}
		Animation fadein = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.dialog_show);
		fadein.setDuration(500);
		// For example, LEADERBOARD, SONGBAI, FORUM and EVENT make 4 tiles, which go into the
		// weighted row at a quarter width each. A fifth tile switches to the horizontal scroll
		// wrapper.
		if (gameItems.size() >= 5) {
			((HorizontalScrollView) findViewById(R.id.gamelist_list_wrapper))
					.setVisibility(View.VISIBLE);
			gameListLayout.startAnimation(fadein);
			for (listindex = 0; listindex < gameItems.size(); listindex++) {
				gameListLayout.addView(gameItems.get(listindex));
			}
		} else {
			gameListLinear.setVisibility(View.VISIBLE);
			gameListLinear.startAnimation(fadein);
			for (listindex = 0; listindex < gameItems.size(); listindex++) {
				// A width of 0 with weight 1 makes the row split its width equally among the
				// tiles.
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				gameListLinear.addView(gameItems.get(listindex), p);
			}
		}
	}

	/**
	 * After the base class attaches its listener, posts HomeRefreshRunnable to the UI thread; the
	 * log marks this as a reconnect.
	 */
	@Override
	public final void attachServerListener() {
		super.attachServerListener();
		Logger.logCommon("onReconnectSuccess");
		runOnUiThread(new HomeRefreshRunnable(this));
	}

	@Override
	public final void onList(JSONArray packet) {
	}

	/**
	 * Called when the server has returned a result; stores the game list.
	 */
	@Override
	public final void onJsonResult(ObjectPacket packet) throws JSONException {
		// For the slot7 command, the list is the first inner array of "ok".
		super.onJsonResult(packet);
		// getting GameList from Server
		if (LocalizedText.arraysEqual(packet.code, CommandCodes.slot7)) {
			JSONArray gameList = packet.getJsonArray("ok").getJSONArray(0);
			// If no previous game list loaded, display fetched list
			if (this.gameList == null) {
				// The list is shown only if none is loaded yet, so a list already restored from
				// preferences stays on screen until the next launch.
				this.gameList = gameList;
				uiHandler.post(new ServerResponseRunnable2(this));
			}

			// Each received list is written synchronously with commit under the key that onCreate
			// reads on the next start.
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
					.edit()
					.putString("gameList",
							gameList.toString()).commit();
		}
	}

	/**
	 * The sale-off indicator is visible only when isLobby is true.
	 */
	@Override
	protected final void onBalanceReady(boolean isLobby) {
		super.onBalanceReady(isLobby);
		cashPanel.setSaleOffVisible(isLobby);
	}

	/**
	 * Push listeners are registered only when loading is hidden and the activity is not paused.
	 * onStop calls this after onPause has set paused, so no registration happens then.
	 */
	@Override
	public final void setLoadingVisible(boolean visible) {
		super.setLoadingVisible(visible);
		if (visible == false && paused == false) {
			// network has ready
			ServerPush.getInstance().setPacketListener(pushCallback);
			ServerPush.getInstance().setResponseListener(this);
		}

	}

	/**
	 * Binds every view field used elsewhere and scales it with DimensUtils. loginWithDeviceId,
	 * refreshGameList and showLatestNotifications all use these fields, so this must run first,
	 * right after setContentView.
	 */
	@Override
	public final void autoLogin() {
		super.autoLogin();
		profilePanel = (ProfilePanel) findViewById(R.id.layout_profile);
		profilePanel.applyFont();
		vipButton = (ButtonVip) findViewById(R.id.layout_vip);

		cashPanel = (UserCashPanel) findViewById(R.id.cashinfo);
		profilePanel.setHighlighted(true);

		gameListLayout = (LinearLayout) findViewById(R.id.gamelist_list);
		gameListLinear = (LinearLayout) findViewById(R.id.gamelist_list_linearlayout);
		promoImage = (ImageView) findViewById(R.id.gamelist_promo);
		loadingBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
		messageText = (TextView) findViewById(R.id.message);
		notificationButton = (ButtonNotification) findViewById(R.id.btn_notification);
		notificationButton.setVisibility(View.VISIBLE);
		DimensUtils.scaleView(notificationButton);

		settingButton = (ButtonSetting) findViewById(R.id.btn_base_setting);
		DimensUtils.scaleView(settingButton);

		// The home screen has no back button; onBackPressed handles leaving instead.
		backButton.setVisibility(View.GONE);
		freeChipButton = (ImageButton) findViewById(R.id.btn_free_chip);
		DimensUtils.scaleView(freeChipButton);
		DimensUtils.scaleView(findViewById(R.id.txt_free_chip));
		notificationPanel = (HomeNotification) findViewById(R.id.panel_notification);
		DimensUtils.scaleView(notificationPanel);

		ButtonHelp b = (ButtonHelp) findViewById(R.id.btn_base_help);
		DimensUtils.scaleView(b);
		// These three get only their fixed height scaled by DimensUtils.ratio; the others get
		// DimensUtils' own view or text scaling.
		scaleViewHeight(findViewById(R.id.panel_login));
		scaleViewHeight((TextView) findViewById(R.id.btn_register));
		scaleViewHeight((TextView) findViewById(R.id.btn_login));
		DimensUtils.scaleView((TextView) findViewById(R.id.btn_login));
		DimensUtils.scaleTextView((TextView) findViewById(R.id.btn_register));
		DimensUtils.scaleView(findViewById(R.id.btn_login_facebook));
		DimensUtils.scaleView(findViewById(R.id.btn_login_ibet));
	}

	/**
	 * Attaches the click listeners. It relies on settingButton, notificationButton and
	 * freeChipButton being bound by autoLogin beforehand.
	 */
	@Override
	public final void loginWithDeviceId() {
		super.loginWithDeviceId();
		settingButton.setOnClickListener(new HomeActionClickListener(
				HomeActivity.this));
		findViewById(R.id.btn_base_help).setOnClickListener(
				new HomeRefreshClickListener(HomeActivity.this));

		// One listener instance is shared by the three login buttons.
		View.OnClickListener loginListener = new LoginNavClickListener(
				HomeActivity.this);
		findViewById(R.id.btn_login).setOnClickListener(loginListener);
		findViewById(R.id.btn_login_ibet).setOnClickListener(loginListener);
		findViewById(R.id.btn_login_facebook).setOnClickListener(loginListener);
		findViewById(R.id.btn_register).setOnClickListener(
				new RegisterNavClickListener(HomeActivity.this));
		notificationButton.setOnClickListener(new NotificationListNavClickListener(
				HomeActivity.this));
		freeChipButton.setOnClickListener(new FreeChipsClickListener(this));

	}

	/**
	 * Requests "SONGBAI" with a CacheSaveCallback, then reapplies localized labels for the current
	 * language.
	 */
	@Override
	protected final void onAvatarReady() {
		Logger.logDebug("BaseActivity",
				"Home change language------------------------------------");
		ApiService.sendSingleArrayString(new CacheSaveCallback(
				getApplicationContext()), "SONGBAI");

		friendsButton.setText(LocalizedText.getLocalizedString(
				getApplicationContext(), R.string.friendlist_button));
		vipButton.setTitle(LocalizedText.getLocalizedString(
				getApplicationContext(), R.string.vip_join_upper));
		((TextView) findViewById(R.id.txt_free_chip))
				.setText(LocalizedText.getLocalizedString(
						getApplicationContext(), R.string.free_money_upper));
		((Button) findViewById(R.id.btn_register)).setText(LocalizedText
				.getLocalizedString(getApplicationContext(),
						R.string.login_register_short));
		if (profilePanelNew != null) {
			profilePanelNew.recycle();
		}
		// Recycles the bitmap of every tile that has a BitmapDrawable background. A recycled
		// Bitmap can no longer be drawn, so these tiles need new backgrounds before they are shown
		// again.
		for (int i = 0; i < gameItems.size(); i++) {
			Drawable drawable = gameItems.get(i).getBackground();
			if (drawable instanceof BitmapDrawable) {
				BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
				bitmapDrawable.getBitmap().recycle();
			}
		}
		// ProfileLoadRunnable is posted only after the bitmaps above are released.
		uiHandler.post(new ProfileLoadRunnable(this));
	}

	/**
	 * When a relogin is needed, requests login and writes the cached money into the profile's time
	 * field. Otherwise loads the game list and copies the profile's time into money, so the value
	 * moves in opposite directions in the two branches.
	 */
	final void refreshProfile() {
		if (AppConfig.NEED_RELOGIN) {
			requestNormalLogin();
			app.getUserProfile().time = money;
		} else {
			loadGameList();
			money = app.getUserProfile().time;
		}
	}

	/**
	 * Does nothing unless the transport is connected. It requests announcements with arguments 0
	 * and 10 and the default language, then sends "HOME" with loginCallback.
	 */
	public final void loadGameList() {
		try {
			Logger.logCommon("LoadGameList");
			if (ServerTransport.getInstance().isConnected()) {
				Logger.logCommon("getLastedNotification");
				try {
					ApiService.getAnnouncementList(
							0,
							10,
							new NotificationResponseListener(
									HomeActivity.this),
							AppLocale.defaultLanguage);
				} catch (JSONException e) {
					Logger.logError("BaseActivityOutGame_DUYNT",
							"Error @ getLastestNotification:" + e.getMessage(),
							e);
				}
				ApiService.sendSingleArrayString(loginCallback, "HOME");
				// Can't display list of games, so show loading bar

				if (gameList == null) {
					// The spinner and loading message appear only when no list is cached;
					// refreshGameList hides them again.
					loadingBar.setVisibility(View.VISIBLE);
					// Cue user to wait for list
					messageText.setVisibility(View.VISIBLE);
					messageText.setText(getString(R.string.gamelist_loading));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logError(
					getClass().getName(),
					"Error@initVariables:" + e.getMessage(), e);
		}
	}

	/**
	 * Builds the dialog once and shows it on every call. The about page is placed in the content
	 * area and its title marked selected, so about is the tab shown first; each tab listener swaps
	 * the content view and title highlights.
	 */
	protected final void showHelpDialog2() {
		if (helpDialog2 == null) {
			CustomDialogBuilder builder = new CustomDialogBuilder(
					HomeActivity.this);
			builder.setCloseListener(new DismissResetListener(this));
			// Reused below as the padding of the guide text and passed to the guide listeners.
			final int padding = (int) getResources().getDimensionPixelOffset(
					R.dimen.dimen10);
			final LayoutInflater inf = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout) inf.inflate(
					R.layout.dialog_help, null);

			final TextView guide = (TextView) layout
					.findViewById(R.id.dialoghelp_guide), feedback = (TextView) layout
					.findViewById(R.id.dialoghelp_feedback), about = (TextView) layout
					.findViewById(R.id.dialoghelp_about), tutorial = (TextView) layout
					.findViewById(R.id.dialoghelp_tutorial);
			final RelativeLayout content = (RelativeLayout) layout
					.findViewById(R.id.content);
			final RelativeLayout help_guide = (RelativeLayout) inf.inflate(
					R.layout.help_guide, null);
			final ListView lv = (ListView) help_guide
					.findViewById(R.id.guidelist);
			final ScrollView sv = (ScrollView) help_guide
					.findViewById(R.id.guidecontent);
			final RelativeLayout feedbackLayout = (RelativeLayout) inf.inflate(
					R.layout.help_feedback, null);

			final ButtonSpinner spn = (ButtonSpinner) feedbackLayout
					.findViewById(R.id.feedback_topic);
			final EditText msg = (EditText) feedbackLayout
					.findViewById(R.id.feedback_content);
			Button send = (Button) feedbackLayout.findViewById(R.id.send);

			final LinearLayout abot = (LinearLayout) inf.inflate(R.layout.about,
					null);
			// The -1, -1 values are MATCH_PARENT for both width and height.
			abot.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
			((TextView) abot.findViewById(R.id.app_version))
					.setText("Version: " + getString(R.string.version));
			((TextView) abot.findViewById(R.id.app_publisher))
					.setText("Publisher: " + BaseActivity.channel
							+ " - Garuda Point");
			((TextView) abot.findViewById(R.id.app_website)).setText("Website: "
					+ getString(R.string.homepage));
			((ImageButton) abot.findViewById(R.id.app_customer))
					.setOnClickListener(new HomeActivityClickListener(
							HomeActivity.this));

			final RelativeLayout tut = new RelativeLayout(
					getApplicationContext());
			// WebView for the tutorial tab
			final WebView videoView = new WebView(getApplicationContext());
			// The tag is set on the tutorial WebView; the view starts INVISIBLE, and the centered
			// progress view is added on top of it.
			videoView.setTag("webview_guide");
			videoView.setVerticalScrollBarEnabled(false);
			videoView.setHorizontalScrollBarEnabled(false);
			videoView.getSettings().setJavaScriptEnabled(true);
			WebSettings webSettings = videoView.getSettings();
			webSettings.setAppCacheEnabled(true);
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			webSettings.setAppCachePath(ThemeBitmapCache.getInstance()
					.getCachePath());
			webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
			videoView.setBackgroundColor(Color.TRANSPARENT);
			videoView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
			videoView.setVisibility(View.INVISIBLE);
			// Prevent to show save password Dialog
			videoView.getSettings().setSavePassword(false);

			// Safe area
			tut.setPadding(10, 10, 10, 10);
			tut.addView(videoView);

			// Progress window (Show progress when loading)
			final ProgressBarChipSilver progress = new ProgressBarChipSilver(
					getApplicationContext());
			progress.setProgressAnimation();

			// Centers the progress view within the tutorial container.
			RelativeLayout.LayoutParams pos = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			pos.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			progress.setLayoutParams(pos);

			tut.addView(progress);

			// The WebViewClient is given the progress view, and the chrome client is given this
			// activity.
			videoView.setWebViewClient(new ProgressWebViewClient3(this, progress));
			videoView.setWebChromeClient(new VideoFullscreenChromeClient2(this));

			// Each pair holds a topic title and its help text, with LocalizedText.replaceAppName
			// applied to the text.
			final HelpGuideAdapter adap = new HelpGuideAdapter(
					getApplicationContext(), new ArrayList<StringPair>());
			adap.add(new StringPair(
					getString(R.string.guide_topic_poker_title),
					LocalizedText.replaceAppName(getApplicationContext(),
							getString(R.string.guide_topic_poker))));
			adap.add(new StringPair(getString(R.string.help_sicbo_title),
					LocalizedText.replaceAppName(getApplicationContext(),
							getString(R.string.help_sicbo))));
			adap.add(new StringPair(getString(R.string.help_baccarat_title),
					LocalizedText.replaceAppName(getApplicationContext(),
							getString(R.string.help_baccarat))));
			adap.add(new StringPair(
					getString(R.string.help_capsa_banting_title),
					LocalizedText.replaceAppName(getApplicationContext(),
							getString(R.string.help_capsa_banting))));
			adap.add(new StringPair(getString(R.string.help_capsasusun_title),
					LocalizedText.replaceAppName(getApplicationContext(),
							getString(R.string.help_capsacusun))));
			adap.add(new StringPair(
					getString(R.string.help_empatsatuopen_title),
					LocalizedText.replaceAppName(getApplicationContext(),
							getString(R.string.help_empatsatuopen))));
			adap.add(new StringPair(getString(R.string.help_remi_title),
					LocalizedText.replaceAppName(getApplicationContext(),
							getString(R.string.help_remi))));
			adap.add(new StringPair(getString(R.string.help_cangkulan_title),
					LocalizedText.replaceAppName(getApplicationContext(),
							getString(R.string.help_cangkulan))));
			adap.add(new StringPair(getString(R.string.help_domino_title),
					LocalizedText.replaceAppName(getApplicationContext(),
							getString(R.string.help_domino))));

			// Placeholder text in the guide ScrollView until a topic is picked from the list.
			final TextView firstLineGuide = new TextView(
					getApplicationContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			firstLineGuide.setLayoutParams(params);
			firstLineGuide.setTextColor(Color.parseColor("#FFFFFF"));
			firstLineGuide.setPadding(padding, padding, padding, padding);
			firstLineGuide.setText(getString(R.string.guide_firstline));
			sv.addView(firstLineGuide);

			lv.setAdapter(adap);
			// Topic clicks go to ScrollItemClickListener, which receives the ScrollView, adapter
			// and padding.
			lv.setOnItemClickListener(new ScrollItemClickListener(
					this, sv, adap, padding));

			// The feedback topics get ids 1 to 8, then index 0 is selected without notifying the
			// listener.
			spn.addChip(1, getString(R.string.feedback_thich_ibet));
			spn.addChip(2, getString(R.string.feedback_ghet_ibet));
			spn.addChip(3, getString(R.string.feedback_khong_chay));
			spn.addChip(4, getString(R.string.feedback_chay_loi));
			spn.addChip(5, getString(R.string.feedback_loi_nhieu));
			spn.addChip(6, getString(R.string.feedback_khong_download));
			spn.addChip(7, getString(R.string.feedback_cai_tien));
			spn.addChip(8, getString(R.string.feedback_khong_co));

			spn.selectItem(0, false);
			spn.setSelectionListener(new SpinnerSelectListener2(this, spn));

			// The send listener reads the chosen topic and message text; its reply arrives in
			// executeSendFeedbackResult.
			send.setOnClickListener(new SendButtonClickListener(this, spn, msg));

			feedback.setOnClickListener(new TabSelectClickListener(
					this, content, feedbackLayout, guide, feedback, about, tutorial));

			guide.setOnClickListener(new TabSelectAndLoadClickListener(
					this, content, help_guide, guide, feedback, about, tutorial, sv,
					adap, padding));

			about.setOnClickListener(new LinearTabClickListener2(this, content,
					abot, guide, feedback, about, tutorial));

			tutorial.setOnClickListener(new GuideTabClickListener(this, content,
					tut, guide, feedback, about, tutorial));

			content.addView(abot);
			about.setBackgroundResource(R.drawable.dialoghelp_title_selected);
			builder.setCustomView(layout);
			builder.setCancelListener(new DialogCancelListener2(this));
			helpDialog2 = builder.createLinearDialog();
		}
		helpDialog2.show();
	}

	/**
	 * Back opens LoginHomeActivity and finishes this screen instead of using the default behavior.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), LoginHomeActivity.class));
		finish();
	}

	/**
	 * Order matters: setContentView, autoLogin, loginWithDeviceId, then the cached list.
	 * refreshProfile or the activation thread runs last, after the views exist.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		Logger.logCommon("ONCREATE ACTIVITY "
				+ this.getClass().toString().toUpperCase());
		super.onCreate(savedInstanceState);
		// Initialize UI
		setContentView(R.layout.base_home);
		ServerTransport.getInstance().setContext(getApplicationContext());
		autoLogin();
		Bitmap bg = ThemeBitmapCache.getInstance().getThemeBackground();
		promoImage.setImageBitmap(bg);
		DimensUtils.scaleView(promoImage);
      
        // POPUP_RATE_DIALOG opens the rate-app prompt; LOGIN_AS_GUEST shows the login panel and
        // hides help.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
        	if(extras.getBoolean("POPUP_RATE_DIALOG")){
        		RateAppHelper.promptRateApp(HomeActivity.this);
        	}
		}
        // Initialize other variables
        Logger.logCommon("HOME ACTIVITY INITVARIABLES");
        if(extras!=null && extras.getBoolean("LOGIN_AS_GUEST")){
        	findViewById(R.id.panel_login).setVisibility(View.VISIBLE);
        	findViewById(R.id.btn_base_help).setVisibility(View.GONE);        }
        loginWithDeviceId();
        Bundle b = getIntent().getExtras();
		if (b != null && b.getBoolean("LOGIN_AS_GUEST")) {
			findViewById(R.id.panel_login).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_base_help).setVisibility(View.GONE);
			// The guest login panel slides in from one of its own widths to the right and plays
			// dialog_show at the same time, over 750 ms.
			AnimationSet in = new AnimationSet(true);
			Animation fadeIn = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			fadeIn.setInterpolator(getApplicationContext(),
					android.R.anim.decelerate_interpolator);
			in.addAnimation(fadeIn);
			// attach it to a set
			Animation originalIn = AnimationUtils
					.loadAnimation(getApplicationContext(),
							R.anim.dialog_show);
			in.addAnimation(originalIn);
			// specify other animation properties
			in.setDuration(750);
			// start an animation
			findViewById(R.id.panel_login).startAnimation(in);
		}

        // The controls slide up from one of their own heights below to their place over 750 ms.
        Animation seibel = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		seibel.setDuration(750);
		seibel.setInterpolator(getApplicationContext(),
				android.R.anim.decelerate_interpolator);
		findViewById(R.id.controls).startAnimation(seibel);
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		try {
			money = sharedPref.getLong("current_money", 0);
			// With no stored list, the default empty string fails to parse and throws, so gameList
			// stays null and loadGameList later shows the loading bar.
			gameList = new JSONArray(sharedPref.getString(
					"gameList", ""));
			synchronized (gameList) {
				refreshGameList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (ap.e().a("main_home")) {
			ap.e().a(this, "main_home");
		} else {
			ap.e().b(this, "main_home");
		}
		// ListGameView restores its cached games from the application context.
		ListGameView.restoreCachedGames(getApplicationContext());
		// Activation type "3" starts ActivationCheckThread; any other type goes straight to
		// refreshProfile.
		if ("3".equals(ActivationUtils.activationType))
			new ActivationCheckThread(this).start();
		else
			refreshProfile();
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle) {
		Dialog dialog = null;
		switch (id) {
		// Dialog id 1 asks to send an SMS; accept goes to SmsDialogClickListener and decline
		// dismisses. Other ids are handled by the base class.
		case 1:
			CustomDialogBuilder okDialog = new CustomDialogBuilder(this);

			okDialog.setMessage("Bạn cần gửi một tin SMS để kích hoạt, gửi?");
			okDialog.setPositiveButton(getString(R.string.general_accept),
					new SmsDialogClickListener(HomeActivity.this));
			okDialog.setNegativeButton(getString(R.string.general_decline),
					new DialogDismissListener(HomeActivity.this));
			dialog = okDialog.createLinearDialog();
			break;
		default:
			dialog = super.onCreateDialog(id, bundle);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The "Test" item with id 0 exists only in debug builds and opens the host/port dialog in
		// onOptionsItemSelected.
		if (AppConfig.DEBUG)
			menu.add(0, 0, 0, "Test");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// The preference defaults to true when unset, so without a stored value the network
		// listener is not registered below.
		notificationPanel.clearTimer();
		final boolean isExitApp = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext()).getBoolean(
						"isexitapp", true);
		Logger.logDebug("BaseActivity", "isexitapp: " + isExitApp);
		if (gameListView != null && gameListView.isShowing()) {
			gameListView.hide();
		}
		super.onDestroy();
		// Registers the network listener under "NETWORK_NOTIFICATION" only when not exiting and
		// the activity still reports itself resumed.
		if (!isExitApp && isActivityResumed()) {
			NotificationHandler.getInstance().register(
					"NETWORK_NOTIFICATION", networkListener);
		}
	}

	/**
	 * Debug host/port dialog, built once and shown again later, so its fields keep the values from
	 * the last time it was shown.
	 */
	Dialog ipDialog = null;

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case 0: {
			if (ipDialog != null) {
				ipDialog.show();
				return true;
			}
			CustomDialogBuilder builder = new CustomDialogBuilder(
					HomeActivity.this);

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View topView = layoutInflater.inflate(R.layout.dialog_ip, null);

			final TextView port = (TextView) topView
					.findViewById(R.id.dialog_ip_port_txt);
			final TextView host = (TextView) topView
					.findViewById(R.id.dialog_ip_txt);
			TextView channel = (TextView) topView
					.findViewById(R.id.dialog_channel_txt);
			channel.setText(BaseActivity.channel);
			Button update = (Button) topView
					.findViewById(R.id.dialog_default_positivebutton);
			SharedPreferences sharedPref = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			// PREF_HOST and PREF_PORT fall back to the resource defaults; the int port is turned
			// into text by string concatenation.
			String default_ip = sharedPref.getString("PREF_HOST",
					getString(R.string.default_host));
			String default_port = "" + sharedPref.getInt("PREF_PORT",
					getResources().getInteger(R.integer.default_port));
			port.setText(default_port);
			host.setText(default_ip);

			builder.setCustomView(topView);
			builder.setCloseListener(new DialogDismissListener(this));
			// Given the preferences and both text fields so that it can read the edited host and
			// port.
			update.setOnClickListener(new ReconnectClickListener(this,
					sharedPref, port, host));
			Dialog newDialog = builder.createLinearDialog();
			newDialog.show();
			ipDialog = newDialog;
			return true;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		// Detach from the server transport while hidden
		paused = true;
		super.onPause();
		// Detaches from the transport while hidden; onStart reattaches it if the transport is
		// connected.
		ServerTransport.getInstance().setActivity(null);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.logTagged("BaseActivity", "onRestart");
		// Requests the user info again whenever the activity comes back from being stopped.
		InfoRequest.sendNoParams(new UserInfoCallback2(HomeActivity.this));
	}

	@Override
	protected void onResume() {
		// Mark activity as visible again
		paused = false;
		super.onResume();
	}

	/**
	 * When the Activity somehow stop, we save the money and gamelist so
	 * we can recreate it much easier
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// The list is written only when it is non-null; money is always written.
		if (gameList != null) {
			 savedInstanceState.putString("gameList", gameList.toString());
		}
		savedInstanceState.putLong("current_money", money);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.logTagged("BaseActivity", "onRestart");
		// Starts the panel timer, paired with cancelTimer in onStop.
		notificationPanel.startTimer();
		if (AppConfig.NEED_RELOGIN) {
			requestNormalLogin();
		}
		if (loggedIn) {
			findViewById(R.id.panel_login).setVisibility(View.GONE);
			findViewById(R.id.btn_base_help).setVisibility(View.VISIBLE);
		}
		// Attaches the activity only when already connected; otherwise it stays detached from
		// onPause.
		if (ServerTransport.getInstance().isConnected())
			ServerTransport.getInstance().setActivity(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// setLoadingVisible(false) runs while paused is true, so it hides loading without
		// registering listeners.
		notificationPanel.cancelTimer();
		setLoadingVisible(false);
	}
}
