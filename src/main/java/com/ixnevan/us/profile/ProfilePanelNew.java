/*
 * A profile view for a player, used in place of a dialog. It shows the username, chip counts, chip
 * level, VIP points, achievements, received gifts, and buttons for friendship, chips, gifts,
 * notifications and Facebook authentication. Every constructor inflates the layout, looks up the
 * views, then binds click and page listeners. Data arrives through bindUser, setGifts,
 * setProfileData, setChipLevel and the VIP point methods, several of which post runnables to the
 * view's queue. Panels built from XML have no activity, adapter or application until attach is
 * called. Helper classes in this package reach the package-level fields directly, and Facebook
 * sign-in goes through the two Facebook callbacks held here.
 */
package com.ixnevan.us.profile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.facebook.Request;
import com.facebook.Session;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.PagerIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.customviews.v2.ProfileLevelView;
import com.ixnevan.games.GameActivity;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog containing the profile statistics.
 */
public class ProfilePanelNew extends RelativeLayout {

	/**
	 * Constant used in logging
	 */
	protected static final String	LOG_TAG			= null;

	/**
	 * TextView containing the kick text
	 */
	TextView										kickText;

	/**
	 * Adapter containing pagerview with achievements
	 */
	AchievementPagerAdapter							achievementAdapter;

	/**
	 * View pager containing the achievements
	 */
	ViewPager										achievementPager	= null;

	/**
	 * Activity that owns this dialog
	 */
	BaseActivity									activity;

	/**
	 * Application instance
	 */
	MyApplication									app;

	/**
	 * Button that user clicks to close the dialog.
	 */
	private Button									closeButton;

	/**
	 * The user callback of this dialog
	 */
	ProfileCallback									listener;

	/**
	 * IMageButton with images that user click to make a friend with other user
	 */
	ImageButton										makeFriendButton;

	/**
	 * Buttons that user can click to send chips
	 */
	private ImageButton								sendChipButton;

	/**
	 * Buttons that user can click to send gifts
	 */
	private ImageButton								sendGiftButton;

	/**
	 * ImageButton that user can click to start notification activity
	 */
	private ImageButton								notificationButton;

	/**
	 * View with profile avatar
	 */
	private ImageView								avatarView;

	/**
	 * Gift ImageView
	 */
	private ImageView								giftView;

	/**
	 * TextView containing the username
	 */
	private TextView								usernameText;

	/**
	 * TextView containing the amount of gold chips
	 */
	private TextView								chipGoldText;

	/**
	 * View containing silver chip
	 */
	View											chipSilverView;

	/**
	 * TextView containing the amount of silver chips
	 */
	TextView										chipSilverText;

	/**
	 * View containing level chips
	 */
	ProfileLevelView								chipLevelView;

	/**
	 * TextView containing the earned vip points
	 */
	TextView										vipPointText;

	/**
	 * TextView containing explaination of vip point system
	 */
	TextView										vipPointAboutText;

	/** button to add facebook auth */
	Button											authButton;

	/**
	 * Loading indicator of the profile
	 */
	ProgressBarChipSilver									loadingBar;

	/**
	 * grid used to display gifts received by user
	 */
	private GridView								giftGrid;

	/**
	 * Adapter for gift grid
	 */
	private ShopItemAdapter							giftAdapter;

	/**
	 * Username of the displayed profile
	 */
	String											currentUsername		= "";

	/**
	 * Parent layout of this dialog.
	 */
	private RelativeLayout							parentLayout;

	/**
	 * Page indicator of the achievements
	 */
	PagerIndicator									indicator;

	/**
	 * Textview containing the information about reporting this character
	 */
	private TextView								reportText;

	/**
	 * Callback for user's profile
	 */
	Request.GraphUserCallback						facebookMeCallback	= new FacebookMeCallback(this);

	/**
	 * Callback for facebook session
	 */
	private Session.StatusCallback					sessionCallback		= new FacebookSessionCallback(this);

	/**
	 * Constructor with 1 argument
	 * @param context context
	 */
	public ProfilePanelNew(final Context context) {
		super(context);
		// Order matters: initViews looks views up inside the inflated layout, and bindListeners
		// uses the fields initViews assigned.
		inflateLayout();
		initViews();
		bindListeners();
	}

	/**
	 * Constructor with 2 arguments
	 * @param context - application context
	 * @param attrs - View attributes loaded from XML
	 */
	public ProfilePanelNew(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
		initViews();
		bindListeners();
	}

	/**
	 * Constructor with 3 arguments
	 * @param context - application context
	 * @param attrs - View attributes loaded from XML
	 * @param defStyle - style defined by the theme. Pass 0 to ignore.
	 */
	public ProfilePanelNew(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout();
		initViews();
		bindListeners();
	}

	/**
	 * Constructor for the dialog.
	 * @param act - caller activity instance.
	 * @param listener_ - callback for the dialog
	 * @param application - application extending this application.
	 * @param parentLayout_ - parent layout of the dialog
	 */
	public ProfilePanelNew(final BaseActivity act, final ProfileCallback listener_, final Application application,
			final RelativeLayout parentLayout_) {
		// The view is built on the application context, while the activity is kept separately for
		// dialogs, fragments and Facebook sign-in.
		super(act.getApplicationContext());
		// Fields are assigned before inflation so that initViews sees a non-null activity and
		// creates the achievement adapter at once.
		activity = act;
		listener = listener_;
		app = (MyApplication)application;
		parentLayout = parentLayout_;
		inflateLayout();
		initViews();
		bindListeners();
	}

	/**
	 * Passes an activity result to the active facebook session
	 * @param activity
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Forwards an activity result to the active Facebook session, if there is one. The owning
		// activity can use this to finish the sign-in that authenticateFacebook starts.
		Session session = Session.getActiveSession();
		if (session != null)
			session.onActivityResult(activity, requestCode, resultCode, data);
		Logger.logTagged(LOG_TAG, String.valueOf(data));
	}

	/**
	 * Initializes the layout views
	 */
	private void initViews() {
		closeButton = (Button)findViewById(R.id.profile_closetop_btn);
		makeFriendButton = (ImageButton)findViewById(R.id.dialog_profile_make_friend_btn);
		sendChipButton = (ImageButton)findViewById(R.id.dialog_profile_send_chip_btn);
		sendGiftButton = (ImageButton)findViewById(R.id.dialog_profile_send_gift_btn);
		notificationButton = (ImageButton)findViewById(R.id.dialog_profile_notification_btn);
		avatarView = (ImageView)findViewById(R.id.profile_avatar);
		giftView = (ImageView)findViewById(R.id.profile_gift);
		usernameText = (TextView)findViewById(R.id.profile_username);
		chipGoldText = (TextView)findViewById(R.id.profile_chipgold_txt);
		chipSilverText = (TextView)findViewById(R.id.profile_chipsilver_txt);
		chipSilverView = findViewById(R.id.profile_chipsilver);
		chipLevelView = (ProfileLevelView)findViewById(R.id.profile_chip_level);
		vipPointText = (TextView)findViewById(R.id.profile_vippoint);
		// VIP points start at "0" until showVipPoint or postVipPoint posts a value.
		vipPointText.setText("0");
		vipPointAboutText = (TextView)findViewById(R.id.profile_vippoint_about);
		authButton = (Button)findViewById(R.id.profile_authentication);
		indicator = (PagerIndicator)findViewById(R.id.profile_indicator);
		// The page indicator stays hidden and starts with zero pages; reset sets its count back to
		// 0.
		indicator.setVisibility(View.GONE);
		achievementPager = (ViewPager)findViewById(R.id.profile_achivement_viewpager);
		achievementPager.clearOnPageChangeListeners();
		if (activity != null) {
			// Needs the activity's support fragment manager. Without an activity the pager
			// receives a null adapter here, and attach installs one later.
			achievementAdapter = new AchievementPagerAdapter(activity.getSupportFragmentManager());
		}
		achievementPager.setAdapter(achievementAdapter);
		loadingBar = (ProgressBarChipSilver)findViewById(R.id.profile_loading);
		kickText = (TextView)findViewById(R.id.profile_kick_txt);
		reportText = (TextView)findViewById(R.id.profile_report_txt);
		// The report text is shown or hidden by bindUser but starts disabled and not clickable.
		reportText.setEnabled(false);
		reportText.setClickable(false);
		// The banned-player section appears only when the panel belongs to a GameActivity.
		if ((activity != null) && (activity instanceof GameActivity)) {
			findViewById(R.id.profile_banned_layout).setVisibility(View.VISIBLE);
		}
		giftGrid = (GridView)findViewById(R.id.profile_gift_grid);
		giftAdapter = new ShopItemAdapter(getContext(), new ArrayList<>());
		giftGrid.setAdapter(giftAdapter);
		// Fills the grid with eight empty gift slots, so an empty profile still shows a full grid.
		for (int i = 0; i < 8; i++) {
			giftAdapter.add(new GiftItem());
		}
		giftAdapter.notifyDataSetChanged();
	}

	/**
	 * Binds listeners to the layout views
	 */
	private void bindListeners() {
		// The close button is wired to ReloadClickListener.
		closeButton.setOnClickListener(new ReloadClickListener(this));
		achievementPager.setOnPageChangeListener(new PageChangeListener(this));
		authButton.setOnClickListener(new ProfileClickListener(this));
		notificationButton.setOnClickListener(new NotificationClickListener(this));
		avatarView.setOnClickListener(new ProfileActionClick(this));
		sendGiftButton.setOnClickListener(new ProfileSecondaryClick(this));
		sendChipButton.setOnClickListener(new TransferClickListener(this));
		makeFriendButton.setOnClickListener(new SendRequestClickListener(this));
		kickText.setOnClickListener(new PlayerActionClickListener(this));
		vipPointAboutText.setOnClickListener(new VipPointToastClickListener(this));
	}

	/**
	 * Inflates the layout
	 */
	private void inflateLayout() {
		((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_profile_new, this);
	}

	/**
	 * Resets the content of the profile, deletes achievements and shows loading view.
	 */
	public final void reset() {
		/*
		 * Clear old achievements
		 */
		achievementAdapter.clearItems();
		// Notifying after clearing makes the pager drop its pages, because the adapter reports
		// every page as POSITION_NONE.
		achievementAdapter.notifyDataSetChanged();
		// Also removes any page views the pager still holds after the adapter update.
		achievementPager.removeAllViews();
		indicator.setPageCount(0);
		loadingBar.setVisibility(View.VISIBLE);
		loadingBar.setProgressAnimation();
		// Hides the level view and shows the silver chip view while loading. ChipLevelUpdater
		// later hides the silver view for levels 1 to 99.
		chipLevelView.setVisibility(View.GONE);
		chipSilverView.setVisibility(View.VISIBLE);
	}

	/**
	 * Displays corresponding chip level.
	 * @param profileChipLevel - Level to be displayed
	 */
	public final void setChipLevel(int profileChipLevel) {
		// Posted to the view's message queue, so it may be called from any thread and takes effect
		// on the UI thread.
		this.post(new ChipLevelUpdater(this, profileChipLevel));
	}

	/**
	 * Posts an update with the given value to the panel.
	 * @param vipPoint - value to be displayed.
	 */
	public final void postVipPoint(final long vipPoint) {
		// Posted to the view's queue like the other updaters, so it runs on the UI thread.
		this.post(new MoneyTextUpdater(this, vipPoint));
	}

	/**
	 * Sets the avatar bitmap to the image view
	 * @param bitmap
	 */
	public void setAvatarBitmap(Bitmap bitmap) {
		avatarView.setImageBitmap(bitmap);
	}

	/**
	 * Lets go of the avatar image when the owning screen is destroyed. The bitmap itself stays
	 * in BitmapLoader's cache, which other views share.
	 */
	public final void recycle() {
		avatarView.setImageDrawable(null);
	}

	/**
	 * A message dialog with a close button, over the panel's activity.
	 */
	final Dialog createMessageDialog(String message) {
		// Needs an attached activity, since the dialog is built on the activity context, not the
		// view's application context.
		CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		builder.setMessage(message);
		builder.setNeutralButton(getResources().getString(R.string.general_close), new DialogDismissListener(this));
		return builder.createLinearDialog();
	}

	// GETTERS & SETTERS

	/**
	 * Sets caller activity for this dialog.
	 * @param activity_
	 * @param app_
	 * @param parentLayout_ - activity's parent layout.
	 */
	public final void attach(final BaseActivity activity_, final Application app_, final RelativeLayout parentLayout_) {
		activity = activity_;
		if (activity != null) {
			// Each attach replaces the adapter with a new one on the new activity's fragment
			// manager, so earlier achievements are not carried over.
			achievementAdapter = new AchievementPagerAdapter(activity.getSupportFragmentManager());
			achievementPager.setAdapter(achievementAdapter);
		}
		app = (MyApplication)app_;
		parentLayout = parentLayout_;
	}

	/**
	 * Sets the callback for this dialog.
	 * @param listener_ - listener to be set.
	 */
	public final void setCallback(final ProfileCallback listener_) {
		listener = listener_;
	}

	/**
	 * Binds user with username to the dialog
	 * @param username - username of the Profiled user
	 * @param profileChipSilver - number of chip silvers owned by the user
	 * @param picture - picture of the user
	 */
	public final void bindUser(final String username, final long profileChipSilver, final String picture) {
		Bitmap bitmap;
		currentUsername = username;
		// The user's own profile is detected by comparing the username with the message field of
		// the stored user profile. app must already be set, because it is dereferenced here before
		// the null check below.
		if (username.equals(app.getUserProfile().message)) {
			makeFriendButton.setEnabled(false);
			avatarView.setClickable(true);
			findViewById(R.id.profile_avatar_edit).setVisibility(View.VISIBLE);
			reportText.setVisibility(View.GONE);
			// The auth button is hidden for the own profile only when logged in. Otherwise it
			// keeps whatever visibility it had before.
			if ((app != null) && (app.isLoggedIn())) {
				authButton.setVisibility(View.GONE);
			}
		} else {
			makeFriendButton.setEnabled(true);
			avatarView.setClickable(false);
			findViewById(R.id.profile_avatar_edit).setVisibility(View.GONE);
			reportText.setVisibility(View.VISIBLE);
			// Other players' profiles always hide the auth button and the avatar edit badge.
			authButton.setVisibility(View.GONE);
		}
		// The VIP point explanation appears only on the user's own profile.
		if (!currentUsername.equals(app.getUserProfile().message)) {
			vipPointAboutText.setVisibility(View.GONE);
		} else {
			vipPointAboutText.setVisibility(View.VISIBLE);
		}
		usernameText.setText(username);
		// Gold chips are always shown as "0" here.
		chipGoldText.setText("0");
		// -1 means no value, and the field is left blank. Otherwise the amount is grouped by
		// thousands: for example, 1234567 is shown as "1,234,567".
		if (profileChipSilver != -1) {
			DecimalFormat formatter = new DecimalFormat("###,###");
			String moneyNumber = formatter.format(profileChipSilver);
			chipSilverText.setText(moneyNumber);
		} else {
			chipSilverText.setText("");
		}
		// Only the cache is checked, with no download. A miss falls back to a default avatar
		// picked by the stored profile's delivered flag: true gives the male image and false the
		// female one.
		bitmap = BitmapLoader.getInstance().getCached(picture);
		try {
			if (bitmap == null) {
				avatarView.setImageResource(app.getUserProfile().delivered ? R.drawable.avatar2014_male : R.drawable.avatar2014_female);
			} else {
				avatarView.setImageBitmap(bitmap);
			}
		} catch (OutOfMemoryError e) {

		}
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
		try {
			// The preference holds a JSON object keyed by username with VIP point values. If the
			// user is missing or the JSON is invalid, JSONException is caught and the VIP text
			// stays as it was.
			JSONObject object = new JSONObject(sp.getString("vippoint_profile_cached", "{}"));
			// Goes through showVipPoint, so the cached value is applied later on the UI queue, not
			// at once.
			showVipPoint(object.getLong(currentUsername));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets gifts array from json in the server response
	 * @param gifts
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setGifts(JSONArray gifts) {
		try {
			// Replaces all current gifts. If a JSONException occurs midway, the gifts added so far
			// stay and the padding and notify below are skipped.
			giftAdapter.clear();
			for (int i = 0; i < gifts.length(); i++) {
				giftAdapter.add(new GiftItem(gifts.getJSONObject(i)));
			}

			// Fill the grid up to 8 items with empty gifts
			if (giftAdapter.getCount() < 8) {
				int remainingCount = 8 - giftAdapter.getCount();
				for (int i = 0; i < remainingCount; i++) {
					giftAdapter.add(new GiftItem());
				}
			}

			giftAdapter.notifyDataSetChanged();

		} catch (JSONException e) {
		}
	}

	/**
	 * @param jso - callback response from server.
	 * @param username - username used for retrieving statistics.
	 */
	public void setProfileData(JSONObject jso, String username) {
		// Parsing and display are left to LoadProfilesTask, posted to the UI queue with the
		// username and response.
		this.post(new LoadProfilesTask(this, username, jso));
	}

	/**
	 * Sets kick text to enabled if parameter set to true
	 * @param isKickEnable - true if kick should be enabled
	 */
	public void setKickEnabled(boolean isKickEnable) {
		// Sets enabled state and visibility together, so a disabled kick option is also removed
		// from the layout.
		kickText.setEnabled(isKickEnable);
		if (isKickEnable) {
			kickText.setVisibility(View.VISIBLE);
		} else {
			kickText.setVisibility(View.GONE);
		}
	}

	/**
	 * Makes the avatar non-clickable and hides its edit badge, as bindUser does for another
	 * player's profile.
	 */
	public void hideAvatarEdit() {
		avatarView.setClickable(false);
		findViewById(R.id.profile_avatar_edit).setVisibility(View.GONE);
	}

	/**
	 * Set number of vip points to layout
	 * @param vipPoint
	 */
	public void showVipPoint(final long vipPoint) {
		// Posted to the UI queue. VipPointUpdater ignores negative values, so a negative number
		// leaves the text unchanged.
		this.post(new VipPointUpdater(this, vipPoint));
	}

	/**
	 * Sends authentication to facebook social network
	 */
	public void authenticateFacebook() {
		Logger.logTagged(LOG_TAG, "onAuthenticationSocialNetwork");
		Session session = Session.getActiveSession();
		// A missing or closed session is replaced by a new one built with the app's Facebook ID
		// and made the active session.
		if (session == null || session.getState().isClosed()) {
			Logger.logTagged(LOG_TAG, "Session = null");
			session = new Session.Builder(activity).setApplicationId(getResources().getString(R.string.facebook_id))
					.build();
			Session.setActiveSession(session);
		}
		if (!session.isOpened()) {
			Session.OpenRequest openRequest = null;
			// Opening needs an activity. If none is attached, openRequest stays null and nothing
			// happens.
			if (activity instanceof Activity) {
				openRequest = new Session.OpenRequest(activity);
			}
			if (openRequest != null) {
				// The result returns to the activity under this request code; onActivityResult
				// passes it on to the active session.
				openRequest.setRequestCode(65432);
				// When the session opens, sessionCallback sends the "me" request.
				openRequest.setCallback(sessionCallback);
				openRequest.setPermissions(MyApplication.facebookPermissions);
				session.openForRead(openRequest);
			}
		} else {
			// If the session is already open, the "me" request goes out directly and
			// FacebookMeCallback continues the authentication.
			Request.executeBatchAsync(Request.newMeRequest(session, facebookMeCallback));
		}
	}

	/**
	 * Hides the current view and executes dialog_dismiss animation.
	 */
	public final void dismiss() {
		// Only panels given a parent layout hide themselves. A panel built from XML and never
		// attached ignores dismiss.
		if (parentLayout != null) {
			this.setVisibility(View.GONE);
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_dismiss);
			this.startAnimation(animation);
		}
	}

	/**
	 * Refreshes the translatable texts in the layout
	 */
	public void refreshTexts() {
		((TextView)findViewById(R.id.profile_gift_title))
				.setText(LocalizedText.getLocalizedString(getContext(), R.string.profile_gifts));
		// Both texts are looked up through LocalizedText with the view's context, so they follow
		// the language currently selected in the app.
		authButton.setText(LocalizedText.getLocalizedString(getContext(), R.string.free_chip_authentication));
	}
}
