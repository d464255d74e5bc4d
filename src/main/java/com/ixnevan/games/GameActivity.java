/*
 * Runs the shared part of a multiplayer card-table screen. It binds the table's views, keeps the
 * seated players in a Hashtable keyed by player id, and turns server pushes into work posted to
 * the main thread; these pushes cover status, chat, gifts, notices, ping readings and balance
 * changes. Concrete games supply seat creation, turn handling and their action controls through
 * the abstract methods. Turns move through setNextPlayerId and then startNextPlayer or
 * onTimerTick. Leaving is steered by exitType, which is set before a leave or stand-up request and
 * read again in onGameState, handleBackAction, exitToHome and onDestroy. Background waits pair
 * with notify calls here: onStatus waits on pauseLock, and the help-image loader waits on
 * helpButton and on a per-call string.
 */
package com.ixnevan.games;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.AlertDialogWrapper;
import com.ixnevan.customviews.ChatListener;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.GameSeatHolderView;
import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SignalLevel;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.customviews.game.GameAlertExp;
import com.ixnevan.customviews.game.GameGiftController;
import com.ixnevan.customviews.game.GameLevelAlert;
import com.ixnevan.customviews.homenotification.HomeNotification;
import com.ixnevan.customviews.homenotification.NotificationView;
import com.ixnevan.customviews.popup.BackMenu;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.customviews.v2.GameNotificationText;
import com.ixnevan.games.customviews.EmotionView;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.songbac.customviews.ViewHelp;
import com.ixnevan.games.songbai.BaiVietActivity;
import com.ixnevan.net.ServerEventListener;
import com.ixnevan.net.ServerPush;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.net.request.InfoRequest;
import com.ixnevan.object.Announcement;
import com.ixnevan.object.ChatHistory;
import com.ixnevan.object.ChatMessage2;
import com.ixnevan.object.ShopItem;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.ChatFormActivity;
import com.ixnevan.ui.FriendListActivity;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.ShopActivity;
import com.ixnevan.us.profile.ProfilePanelNew;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.cache.ThemeBitmapCache;
import com.ixnevan.vip.VipHomeActivity;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GameActivity extends BaseActivity implements ServerEventListener {

  /**
   * Request code for the chip-purchase screen; when it returns OK, onActivityResult asks the
   * server for the balance again.
   */
  private static final int ACTIVITY_REQ_BUY_CHIP = 10000;
  /**
   * Request code used by openChatForm; on an OK result, the line stored under EXT is sent as the
   * player's chat.
   */
  private final static int ACTIVITY_REQ_CHAT = 100;
  /**
   * Request code used by openShop; its result carries the bought item and the recipients of the
   * gift.
   */
  public static final int ACTIVITY_REQ_SHOP = 700;
  /**
   * Extra key under which the chat form returns the line to send.
   */
  private final static String EXT = "com.ixnevan8.chatform.send_message";

  protected boolean tableReady = false, isLoading = false;
  public boolean isPlaying = false;

  protected String pendingMessage = "";
  protected int pendingAction2 = Integer.MIN_VALUE;

  /**
   * Number of seats at the table. It defaults to 5 and is replaced by initTable. It is the modulus
   * of both seat-index conversions and the length of the free-seat map in refreshSeats, so it must
   * be above zero.
   */
  protected int seatCount2 = 5;
  // vars
  public String tableId = "";
  public String gameId = "";

  /**
   * Monitor that onStatus waits on for at most 1.5 s and that onPause notifies, so pausing
   * releases a waiting push thread early.
   */
  public final Object pauseLock = new Object();

  /**
   * Seated players keyed by player id. Every "is the local user seated" test here is containsKey
   * on the local profile's message field. Enumeration order of a Hashtable is not seat order.
   */
  public Hashtable<String, SeatGeneral> seats = new Hashtable<>();

  // game screen controls
  protected HomeNotification notification;

  public RelativeLayout rootLayout;
  public SeatWrapperManager seatManager;
  public SignalLevel signalLevel;
  protected TextView tableInfo;
  protected ImageButton screenshotButton;
  protected ImageButton chatButton;
  public ImageButton backButton;
  protected LinearLayout chipLayout;
  public GameSeatHolderView seatHolderView;
  public GameChatController chatController;
  public GameActionControls actionControls2;
  public ImageView seatOrderButton;
  protected GameGiftController giftController;

  protected long retryInterval = 4L;
  public SharedPreferences preferences2;

  /**
   * Callback for sit-down requests. selectSeat checks whether the transport already holds it as a
   * listener before sending another request.
   */
  protected GameState seatCallback = new GameState(this);

  protected Observer seatObserver = new GameActivityObserver(this);

  public ChatListener chatListener = new SeatSelectCallback(this);

  /**
   * Exit intent read by several methods. handleBackAction sends a leave for 0 or 1 and a stand-up
   * for 2. exitToHome opens the home screen only for 1, onDestroy frees table images only for 1,
   * and onGameState resets any value other than 0 or 1 back to -1.
   */
  int exitType = -1;
  /**
   * Cleared by onDestroy and by an exitType 1 exit, and set again in onResume; showExpAlert shows
   * nothing while it is false.
   */
  public boolean isActive = true;

  ScrollView chatHistoryScroll;

  TextView historyText;

  /**
   * Draft text put into the chat dialog's editor; openChatForm hands it to the chat form and
   * empties it.
   */
  String chatDraft = "";

  protected ImageButton helpButton;

  public BackMenu backMenu;

  public CountDownTimer serverCheckTimer;

  Toast toast;

  public View activePanel;

  ProfilePanelNew profilePanel;

  public AlertDialogWrapper chatDialog;

  /**
   * Filled by setNextPlayerId and consumed by startNextPlayer, which copies it into
   * currentPlayerId and then empties it.
   */
  public String nextPlayerId = "";
  public String currentPlayerId = "";

  public final TransportCallback serverListener = new GameCallback(this);

  /**
   * Stacks a full-width button under the previous one with a top margin of half the spacing. For
   * example, a spacing of 13 px gives 6 px, because the shift drops the remainder.
   */
  static void addChatButton(LinearLayout column, Button button,int spacing){
    LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT );
    dlp.setMargins(0, spacing>>1, 0, 0);
    column.addView(button, dlp);
  }

  /**
   * Appends one chat line as HTML, with the name in yellow and the text in white. A line break is
   * prepended unless the view holds only whitespace, so the first line has no blank line above it.
   * A null item appends nothing. Types other than 0 and 1 leave both color and name empty.
   */
  static void appendChatMessage(TextView editor, ChatMessage2 item) {
    if (item != null) {
      String color = "", username = "";
      switch (item.type) {
        case 0:
          color = "#FFFF00";
          username = item.sender;
          break;
        case 1:
          color = "#FFFF00";
          username = "console:";
          break;
      }

      if (editor.getText().toString().trim().length() == 0) {

        editor.append(Html.fromHtml("<font color=\"" + color + "\">"
          + username + ": </font><font color=\"#FFFFFF\">" + item.text
          + "</font>"));
      } else {

        editor.append(Html.fromHtml("<br /><font color=\"" + color + "\">"
          + username + ": </font><font color=\"#FFFFFF\">" + item.text
          + "</font>"));
      }
    }
  }

  /**
   * Walks the whole view tree depth first, so every nested background gets the same partial alpha.
   * Views without a background are skipped, but their children are still visited.
   */
  void fadeBackground(View v) {
    if(v.getBackground()!=null)
    v.getBackground().setAlpha(100);// number between 0-255 representing alpha
                        // [transparent-opaque]
    if (v instanceof ViewGroup) {
      ViewGroup container = (ViewGroup) v;
      final int cnt = container.getChildCount();

      for (int i = 0; i < cnt; i++) {
        fadeBackground(container.getChildAt(i));
      }
    }
  }

  /**
   * The current panel runs a 200 ms fade but is set GONE at once. The new panel slides in from 320
   * px to the right over 200 ms with deceleration. activePanel is updated to the panel now shown.
   */
  void switchPanel(View current,View newPanel) {
    TranslateAnimation translate = new TranslateAnimation(320f, 0.0f,
      0.0f, 0.0f);
    translate.setDuration(200);
    translate.setInterpolator(getApplicationContext(),android.R.anim.decelerate_interpolator);

    AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
    alpha.setDuration(200);
    alpha.setInterpolator(getApplicationContext(),android.R.anim.accelerate_interpolator);
    current.startAnimation(alpha);
    current.setVisibility(View.GONE);

    newPanel.startAnimation(translate);
    newPanel.setVisibility(View.VISIBLE);

    activePanel = newPanel;
  }

  /**
   * Opens a second dialog over the chat dialog for adding a chat template. The soft keyboard is
   * forced open here, and the dismiss listener receives the same InputMethodManager and dialog. A
   * single ChatTemplateClickListener is shared by the cancel, accept and add buttons. It is given
   * both dialogs, the template columns and the chat editor, and it is wired after show().
   */
  void showAddTemplateDialog(Dialog parentDialog, LinearLayout[] templateLayout, EditTextWithClear chatEditor) {
    CustomDialogBuilder builder = new CustomDialogBuilder(this);
    View group = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
      .inflate(R.layout.dialog_chat_add_template, null);
    EditTextWithClear templateEditor = (EditTextWithClear) group.findViewById(R.id.chat_editor);
    templateEditor.findViewById(R.id.editext_layout).setBackgroundResource(R.drawable.bg_chat_edit_text_img);
    builder.setCustomView(group);
    builder.setWrapContent(true);
    builder.setCloseListener(new AddTemplateCloseListener(this));

    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    AlertDialogWrapper templateDialog = builder.createRelativeDialog();
    templateDialog.setOnDismissListener(new HideKeyboardOnDismissListener(this, imm, templateDialog));
    templateDialog.show();

    Button addButton = (Button) group.findViewById(R.id.chat_btn_add);
    Button cancelButton = (Button) group.findViewById(R.id.btn_cancel_add);
    Button acceptButton = (Button) group.findViewById(R.id.btn_accept_add);
    ChatTemplateClickListener templateClickListener = new ChatTemplateClickListener(this, templateDialog, imm,
        acceptButton, addButton, templateEditor, templateLayout, chatEditor, parentDialog);
    cancelButton.setOnClickListener(templateClickListener);
    acceptButton.setOnClickListener(templateClickListener);
    addButton.setOnClickListener(templateClickListener);
  }

  /**
   * Shows nothing unless the activity is active. The alert is centered horizontally on the bottom
   * edge of the seat area and lifted 70 dp; on a screen of density 2 that is 140 px. Its animation
   * runs through FloatUpRunnable on the UI thread.
   */
  void showExpAlert(int exp) {
    if (isActive) {
      GameAlertExp alert = new GameAlertExp(getApplicationContext(), exp);
      DimensUtils.scaleView(alert);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.seat_wrapper);
      params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
      params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0f,
        getResources().getDisplayMetrics());
      rootLayout.addView(alert, params);
      runOnUiThread(new FloatUpRunnable(this, alert));
    }
  }

  /**
   * Centers the level alert in the root layout. Unlike showExpAlert it is not gated by isActive.
   * FadeOutRunnable, run on the UI thread, drives its animation.
   */
  void showLevelAlert(int level) {
    GameLevelAlert alert = new GameLevelAlert(getApplicationContext(), level);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
    rootLayout.addView(alert, params);
    runOnUiThread(new FadeOutRunnable(this, alert));
  }

  /**
   * Builds a fresh menu on every call. The stand-up item (id 0) appears only when the local user
   * holds a seat; leave (1) and home (2) always appear, each as wide as dimen150. The item
   * listener is attached after show().
   */
  public final void showBackMenu() {
    int itemWidth = getResources().getDimensionPixelOffset(R.dimen.dimen150);
    backMenu = new BackMenu(getApplicationContext());
    if (seats.containsKey(app.getUserProfile().message)) {
      SpinnerValueItem standUpItem = new SpinnerValueItem(0,
        LocalizedText.getLocalizedString(this, R.string.backmenu_standup));
      backMenu.addItem(standUpItem, itemWidth);
    }
    SpinnerValueItem leaveItem = new SpinnerValueItem(1,
      LocalizedText.getLocalizedString(this, R.string.backmenu_leave_table));
    SpinnerValueItem homeItem = new SpinnerValueItem(2,
      LocalizedText.getLocalizedString(this, R.string.backmenu_to_home));
    backMenu.addItem(leaveItem, itemWidth);
    backMenu.addItem(homeItem, itemWidth);
    backMenu.show(backButton);
    backMenu.setItemListener(new GameStateListener(this));
  }

  protected void onNextTurn(){}

  /**
   * Passes the turn to the player in nextPlayerId. After hiding the progress it returns early if
   * that id is empty or has no seat, and nextPlayerId then stays as it was. Otherwise it refreshes
   * every seat and restarts the countdown on the next seat with the given seconds. It then calls
   * onTurnStarted for the local user or waitForTurn for anyone else. Finally the id moves to
   * currentPlayerId and is cleared, so calling again without a new setNextPlayerId only hides the
   * progress.
   */
  public void startNextPlayer(int seconds){

    Logger.logDebug("GameActivity",
      "startNextPlayer----------------------");
    
    hideProgress();  
    
    
    if(nextPlayerId == null || nextPlayerId.length() == 0)return;
    SeatGeneral seat = seats.get(nextPlayerId);
    if(seat==null) return ;
    Enumeration<SeatGeneral> observers = seats.elements();
    while (observers.hasMoreElements())
      observers.nextElement().onUpdate();
    seat.refreshName();
    seat.onTimeChanged(seconds);

    Logger.logDebug("GameActivity",
      "startTimeCounting----------------------");

    if (nextPlayerId.equals(app.getUserProfile().message)) {
      onTurnStarted(seat);
    } else {
      waitForTurn();
    }// end if.

    currentPlayerId = nextPlayerId;
    nextPlayerId = "";
  }
  
  /**
   * Turns ProgressView.totalDuration from milliseconds into whole seconds by integer division, for
   * example 15500 into 15, and starts the next turn with that full time.
   */
  public final void onTimerTick() {
    int totalDurationInSeconds = ProgressView.totalDuration/1000;
    startNextPlayer(totalDurationInSeconds);
  }
  
  /**
   * exitType 0 or 1 means a leave was already asked for from the back key or menu, so the leave
   * request goes out now; any other value is reset to -1. The free-seat taps are rebuilt in both
   * cases.
   */
  protected void onGameState(JSONArray data){
    if (exitType != 1 && exitType != 0) {
      exitType = -1;
    } else {
      sendLeaveRoom();
    }
    refreshSeats();
  }

  protected void bindListeners() {
    // The chat button gets one listener instance for taps and a separate one for long presses. The
    // seat-order button is optional in a layout, so it is wired only when present.
    backButton.setOnClickListener(new ToolbarRefreshClickListener(this));
    screenshotButton.setOnClickListener(new ScreenshotClickListener(this));
    chatButton.setOnClickListener(new SitdownClickListener(this));
    chatButton.setOnLongClickListener(new SitdownClickListener(this));
    chipLayout.setOnClickListener(new BuyChipClickListener2(this));
    if (seatOrderButton != null)
    seatOrderButton.setOnClickListener(new LoadDataClickListener(this));
  }

  /**
   * Registers a tap target for one empty seat. The same action value goes both to the holder view
   * and to the SeatClickListener; refreshSeats passes 1 when the local user is seated and 0
   * otherwise.
   */
  public final void bindSeatTap(int seatIndex,int action){
      seatHolderView.addSeat(seatIndex,action,new SeatClickListener(this,action,seatIndex));
  }

  /**
   * Finds the shared views of the table layout. In VIP mode the chat button, chat controller and
   * gift controller are taken out of the root layout, but the fields still reference them.
   * initActionControls runs as soon as the controls view is found, letting the subclass configure
   * it during binding.
   */
  protected void bindViews() {
    rootLayout = (RelativeLayout) findViewById(R.id.activity_root);
    seatManager = new SeatWrapperManager(this, (RelativeLayout) findViewById(R.id.seat_wrapper));
    backButton = (ImageButton) findViewById(R.id.buttonBack);
    signalLevel = (SignalLevel) findViewById(R.id.signal_level);
    tableInfo = (TextView) findViewById(R.id.game_table_info);

    screenshotButton = (ImageButton) findViewById(R.id.btn_screenshot);
    chatButton = (ImageButton) findViewById(R.id.buttonChat);
    chatController = (GameChatController) findViewById(R.id.chatcontroller);
    chipLayout = (LinearLayout) findViewById(R.id.buttonGetChip);

    if(AppConfig.vipMode) {
      chatButton.setVisibility(View.GONE);
      rootLayout.removeView(chatButton);
      rootLayout.removeView(chatController);
    }

    seatHolderView = ((GameSeatHolderView) this
      .findViewById(R.id.gameSeatHolderView));

    actionControls2 = (GameActionControls)findViewById(R.id.gameControlsView);

    initActionControls(actionControls2);

    giftController = (GameGiftController)findViewById(R.id.giftcontroller);

    if(AppConfig.vipMode) {
      giftController.setVisibility(View.GONE);
      rootLayout.removeView(giftController);
    }

    this.notification = (HomeNotification)findViewById(R.id.panel_game_noti);

    seatOrderButton = (ImageView) findViewById(R.id.btn_seat_order);
    helpButton = (ImageButton) findViewById(R.id.buttonhelp);

    // The help button is optional. When present, the help view is scaled on screens whose ratio is
    // above 1, and both its exit and the button are wired.
    if (helpButton != null) {
      if (DimensUtils.ratio > 1f) {
        DimensUtils.scaleView((ViewHelp) findViewById(R.id.help));
      }

      ((ViewHelp) findViewById(R.id.help)).setExitListener(new NotifyClickListener(this));
      helpButton.setOnClickListener(new ToolbarBackClickListener(this));
    }
  }

  /**
   * Detaches every seat: observer removed, click listener cleared and view removed from the seat
   * manager, after which the map is emptied. Unlike removePlayer and onDestroy, it does not call
   * onUpdate on the seats.
   */
  public void clearSeats() {
    Enumeration<SeatGeneral> seatsEnum = seats.elements();
    while (seatsEnum.hasMoreElements()) {
      SeatGeneral seatGeneral = seatsEnum.nextElement();
      // remove ALL listeners
      seatGeneral.removeObserver(seatObserver);
      seatGeneral.setOnClickListener(null);
      seatManager.removeSeat(seatGeneral);
    }
    seats.clear();
  }

  /**
   * Factory each game implements to build its own seat view from the player's id, level, cash,
   * seat index, name, caller id and active flag.
   */
  protected abstract SeatGeneral createSeat(String userId,long level,long cash,int seatIndex,String username,String callerId,boolean isActive);

  /**
   * Converts the tapped on-screen seat into the server's seat position and sends the sit request.
   * On an empty table position 0 is sent whatever was tapped. Otherwise the first seat in the
   * enumeration is the reference, since each seat carries both its screen and server index. When
   * the transport already holds seatCallback, the tap sends nothing and the loading view stays
   * hidden.
   */
  protected final void selectSeat(int seatIndex) {
    Logger.logTagged("GameActivity", "Seat position = " + String.valueOf(seatIndex));
    int seatPosition;
    if(seats.isEmpty())
    {
      seatPosition = 0;
    }
    else
    {
      seatPosition = getSeatIndex(seats.elements().nextElement(), seatIndex);
    }
    Logger.logDebug("GameActivity", "selectSeat - Server position: "+ seatPosition);
    if(!ServerTransport.getInstance().hasListener(seatCallback)){
      setLoadingVisible(true);
      GameRequest.sendGameAction(seatCallback,gameId,tableId,seatPosition,0);
    }
  }
  /**
   * Maps a screen index to a server index by adding the reference seat's offset and wrapping into
   * 0..seatCount2-1. With 5 seats, stateFlag 3 and screen index 1, tapping 4 gives 3+(4-1)=6, then
   * 6%5=1. With stateFlag 0 and screen index 3, tapping 1 gives -2, then -2+5=3. The single
   * addition handles differences down to -seatCount2.
   */
  protected int getSeatIndex(final SeatGeneral slot, final int seatIndex){
    int serverIndex = slot.stateFlag + (seatIndex - slot.seatIndex);
    if (serverIndex < 0) serverIndex += seatCount2;
    return Math.abs(serverIndex) % seatCount2;
  }
  /**
   * Reverse mapping, from a server index to a screen index, based on slot.getSeatIndex(). With
   * getSeatIndex() 1, stateFlag 3 and server index 1, it computes 1+(1-3)=-1, then 4; getSeatIndex
   * maps screen index 4 back to server index 1.
   */
  protected int getRelativeSeatPosition(final SeatGeneral slot, final int seatIndex)
  {
    int relativeServerIndex = slot.getSeatIndex() + (seatIndex - slot.stateFlag);
    if (relativeServerIndex < 0) { relativeServerIndex += seatCount2; }
    return Math.abs(relativeServerIndex)%seatCount2;
  }

  /**
   * Notifying helpButton wakes a loginWithDeviceId thread blocked waiting for the help list; with
   * nothing cached, that thread then returns null.
   */
  protected void exitToHome() {

    if (helpButton != null) {
      synchronized (helpButton) {
        helpButton.notify();
      }
    }

    // Only exitType 1 opens a home screen, the VIP one in VIP mode. Every path then detaches the
    // seats and finishes this activity.
    switch (exitType) {
      case 1:
        isActive = false;
        Intent intent;
        if (AppConfig.vipMode) {
          intent = new Intent(getApplicationContext(), VipHomeActivity.class);
        }
        else {
          intent = new Intent(getApplicationContext(), HomeActivity.class);
        }

        // A saved account type of "demo" marks the session as a guest. The static flag is set
        // before the intent so the home screen sees it, and the extra carries the same answer.
        HomeActivity.loggedIn = !PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
          .getString(getString(R.string.pref_saved_acc_type), "").equals("demo");

        intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        break;

      default:
        break;
    }

    Enumeration<SeatGeneral> observers = seats.elements();
    while (observers.hasMoreElements()) {
      SeatGeneral seat = observers.nextElement();
      seat.onUpdate();
      seat.removeObserver(seatObserver);
    }

    finish();
  }

  /**
   * Builds and shows the chat dialog. It holds an editor prefilled with chatDraft, two columns of
   * template buttons, an emotion panel and the message history, and it opens on the history tab.
   */
  public final void showChatDialog() {
    CustomDialogBuilder builder = new CustomDialogBuilder(this);
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View group = inflater.inflate(R.layout.dialog_chat, null);

    RelativeLayout root_chat = (RelativeLayout)group.findViewById(R.id.root_chat_layout);

    final EditTextWithClear chatEditor = (EditTextWithClear) group
      .findViewById(R.id.chat_editor);
    View autoComplete = chatEditor
      .findViewById(R.id.editext_layout);

    autoComplete.setBackgroundResource(R.drawable.bg_chat_edit_text_img);

    EditText ed = (EditText) autoComplete
      .findViewById(R.id.edittextwithclear_edittext);

    ed.setTextColor(Color.WHITE);

    chatEditor.setText(chatDraft);

    chatEditor.requestEditFocus();

    ScrollView templatePanel = (ScrollView) group
      .findViewById(R.id.scroll_chat_template);
    final EmotionView emotionPanel = (EmotionView) group
      .findViewById(R.id.emotion_content);

    final LinearLayout templateLayout[] = new LinearLayout[] {
      (LinearLayout) templatePanel.findViewById( R.id.template_column_left),
      (LinearLayout) templatePanel.findViewById( R.id.template_column_right), };

    
    String gId = gameId;
    String[] specificTemplateChats ;
    String[] items,temp;

    Resources res = getApplicationContext().getResources();
    
    // Template order is the game's own list first (for LIENG or POKER), then the general list;
    // every other game gets only the general list. The player's own templates are added after
    // both.
    String[] popularTemplateChats = res.getStringArray(R.array.template_chat_general);
    if(gId.equals("LIENG")){
      specificTemplateChats = res.getStringArray(R.array.template_chat_lie);
      
    	temp = new String[specificTemplateChats.length
    	                    + popularTemplateChats.length];
    	  System.arraycopy(specificTemplateChats, 0, temp, 0,
    	                   specificTemplateChats.length);
    	  System.arraycopy(popularTemplateChats, 0, temp,
    	                   specificTemplateChats.length,
    	                   popularTemplateChats.length);
      
      
    }
    else if(gId.equals("POKER")){
      specificTemplateChats = res.getStringArray(R.array.template_chat_poker);
      
    	temp = new String[specificTemplateChats.length
    	                    + popularTemplateChats.length];
    	  System.arraycopy(specificTemplateChats, 0, temp, 0,
    	                   specificTemplateChats.length);
    	  System.arraycopy(popularTemplateChats, 0, temp,
    	                   specificTemplateChats.length,
    	                   popularTemplateChats.length);
        
    }

    else{
    	temp = popularTemplateChats;
    }
   
    
    // Custom templates are stored as a JSON array string under "pref_chat_template_" plus the game
    // id. A missing key reads as "[]", and text that fails to parse leaves this array empty.
    String[] customsTemplateChats = new String[0];
    try {
      JSONArray tmp = new JSONArray(
        preferences2.getString("pref_chat_template_"+ this.gameId, "[]"));
  
      customsTemplateChats = new String[tmp.length()];
      
      for (int c = 0; c < customsTemplateChats.length; c++) {
        customsTemplateChats[c] = tmp.getString(c);
      }
  
  
    } catch (JSONException e1) {
    }
    
    items = new String[temp.length
            + customsTemplateChats.length];
        System.arraycopy(temp, 0, items, 0,
          temp.length);
        System.arraycopy(customsTemplateChats, 0, items,
          temp.length,
          customsTemplateChats.length);

    chatHistoryScroll = (ScrollView) group
        .findViewById(R.id.scroll_chat_history);

    final Button chatActionButton = (Button) group.findViewById(R.id.btn_chat_action);
    chatActionButton.setSelected(true);

    final Button historyActionButton = (Button) group
      .findViewById(R.id.btn_history_action);
    final Button emotionActionButton = (Button) group
      .findViewById(R.id.btn_emotion_action);
    TabClickListener tabClickListener = new TabClickListener(this, chatActionButton, historyActionButton,
        emotionActionButton,templatePanel ,emotionPanel);

    chatActionButton.setOnClickListener(tabClickListener);
    historyActionButton.setOnClickListener(tabClickListener);
    emotionActionButton.setOnClickListener(tabClickListener);

    builder.setCustomView(group);
    builder.setWrapContent(true);
    builder.setCloseListener(new NameInputOkListener(this, chatEditor));

    final AlertDialogWrapper dialog = builder.createRelativeDialog();

    chatDialog = dialog;
    
    // Buttons alternate between the two columns by index: item 0 goes left, 1 right, 2 left, and
    // so on. Each button sends its own text and receives the dialog.
    for (int i =0;i <items.length;i++) {
      Button chat = (Button) View.inflate(getApplicationContext(),
        R.layout.view_chat_btn_template, null);

      chat.setText(items[i]);

      addChatButton(templateLayout[i
        % templateLayout.length],chat,
        (int) getResources().getDimension(R.dimen.chat_spacing));

      chat.setOnClickListener(new TextSubmitButtonClickListener(this, chat,dialog));
    }

    emotionPanel.setListener(new TextSubmitCallback(this, dialog));


    Button addTemplate = (Button) View.inflate(getApplicationContext(), R.layout.view_chat_btn_template,
      null);

    // Puts the add button in the column that comes next after the last template: with 7 items,
    // 7%2=1 places it right; with 6 items it goes left.
    int idx = (items.length)
      % templateLayout.length;

    addTemplate.setText(getText(R.string.chat_add_template));
    addChatButton(templateLayout[idx],addTemplate,
      (int) getResources().getDimension(R.dimen.chat_spacing));
    addTemplate
        .setOnClickListener(new LayoutToggleClickListener(this, dialog, templateLayout, chatEditor));

    dialog.setOnDismissListener(new NameDialogDismissListener(this,chatEditor));

    dialog.show();

    Button sendButton = (Button) group.findViewById(R.id.chat_btn_send);
    sendButton.setOnClickListener(new SendChatClickListener(this, chatEditor,dialog));

    // The history is filled only after show(). switchPanel then slides it over the templates, and
    // the tab states are set to match, replacing the earlier selection of the chat tab.
    ArrayList<ChatMessage2> messages = chatController.getMessages();
    showChatHistory(chatHistoryScroll, messages);

    
    switchPanel(templatePanel, chatHistoryScroll);
    historyActionButton.setSelected(true);
    chatActionButton.setSelected(false);
    emotionActionButton.setSelected(false);

    //set background
    fadeBackground(root_chat);
  }
  /**
   * Clears the history view and replays the messages in order. The scroll is posted so it runs
   * after the new text is laid out. A null list leaves the view untouched.
   */
  void showChatHistory(ScrollView scroll, ArrayList<ChatMessage2> messages) {
    if (messages != null) {
      TextView editor = (TextView) scroll.findViewById(R.id.ln_chat_history);
      editor.setText("");
      for (int i = 0, iLen = messages.size(); i < iLen; i++)
        appendChatMessage(editor, messages.get(i));
      scroll.post(new ScrollToBottomRunnable(this, scroll));
    }
  }

  /**
   * Sends the local player's line, shows it as a bubble over their seat and adds it to the chat
   * history. The bubble and history entry come after the send, so an exception from the send skips
   * both and is only logged.
   */
  void updatePhase(final String string) {
    try {
      GameRequest.sendTokenRequest(loginCallback,string);
      chatController.showChatMessage(seats.get(app.getUserProfile().message),string);
      WindowManager wm = getWindowManager();
      Display display = wm.getDefaultDisplay();
      chatController.addMessage(app.getUserProfile().message, string);
    } catch (GameException ignore) {
      Logger.logError(getClass().getName(), "Error:" + ignore.getMessage(),
        ignore);
    } catch (JSONException ignore) {
      Logger.logError(getClass().getName(), "Error:" + ignore.getMessage(),
        ignore);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Dispatches on the request code: the chat form, the shop, the chip purchase, or any other
    // code, which is treated as a rejoin.
    switch (requestCode) {
      case ACTIVITY_REQ_CHAT:
        switch (resultCode) {
          case RESULT_OK:
            if (data != null) {
              updatePhase(data.getStringExtra(EXT));
            }
            break;

          default:
            break;
        }
        break;
      case ACTIVITY_REQ_SHOP:
        try {
          // A gift purchase is sent only on an OK result carrying recipients. The break inside the
          // if leaves the switch at once.
          if(resultCode == RESULT_OK && data.hasExtra("com.ixnevan.us.ShopActivity.EXTRA_TO")){
            ShopItem item = data.getParcelableExtra("com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM");
            String[] to =data.getStringArrayExtra("com.ixnevan.us.ShopActivity.EXTRA_TO");
            GameRequest.sendShopPurchase(item,to,new ShopItemCallback(this,item));break;
          }
        } catch (JSONException ignore) {
          Logger.logError("GameActivity", "Error@executeUserSendGift:"+ignore.getMessage(), ignore);
        }
        break;
      case ACTIVITY_REQ_BUY_CHIP:
        // The result flag defaults to true, so an OK result without that extra still asks the
        // server for the balance.
        if(resultCode == RESULT_OK && data != null && data.getBooleanExtra("com.ixnevan.buychipselectmethod.result_ok",true)){
          InfoRequest.sendNoParams(new MoneyUpdateCallback(this));
        }
        break;
      default:
        switch (resultCode) {
          case RESULT_OK:
            if (data != null) {
              String gId = data.getStringExtra("gameId");
              String TId = data.getStringExtra("tableId");

              // Rejoins only when both ids are present and non-empty.
              if (gId != null && TId != null && gId.length() > 0
                      && TId.length() > 0) {
                onGameResult(gId, TId, true);
              }

            }
            break;
          default:
            break;
        }
        break;
    }

  }

  /**
   * Posts the view removal first. When b is true, it asks for the given game and table with seat
   * -1 and flag 1, and GiftResponseCallback handles the reply. Otherwise it queries the user
   * against the activity's own tableId, so TId is not used on that path, and a JSON failure is
   * dropped.
   */
  @Override
  public final void onGameResult(String gId, String TId, boolean b) {

    Logger.logTagged("GameActivity", "processReconect : gameId :" + gId
      + " table id : " + TId);

    uiHandler.post(new RemoveViewRunnable(this));
    if (b) {
      GameRequest.sendGameAction(new GiftResponseCallback(this,gId,TId),gId,TId,-1,1);
    } else { // get balance
      MoneyRequestCallback callback = new MoneyRequestCallback(this);
      try {
        GameRequest.sendUserQuery(callback, tableId);
      } catch (JSONException ignore) {
      }
    }
  }

  @Override
  public void onBackPressed() {
    // if a panel is active. then first backpress only dismisses the panel.
    if (profilePanel != null && rootLayout.indexOfChild(profilePanel) != -1
      && profilePanel.getVisibility() == View.VISIBLE){
      profilePanel.dismiss();
    }
    else {
      // Marks the exit as coming from the back key, which onGameState and handleBackAction read. A
      // player without a seat leaves at once; a seated player first confirms through dialog 0.
      exitType = 0;
      if (!seats.containsKey(app.getUserProfile().message))
        sendLeaveRoom();
      else {
        showDialogById(0);
      }
    }
  }

  /**
   * Shows the profile panel for a seat, but never in VIP mode. The panel is created lazily, taken
   * from the layout if one exists and built otherwise, then reused on later calls.
   */
  public final void showSeatProfile(SeatGeneral seat) {

    if (AppConfig.vipMode)
      return;

    final String seatUserId = seat.playerInfo.message;

    // Lazy initialize the panel, try to lift it
    // from the inflated layout of activity.
    // If the inflated layout does not have
    // one, create and insert a new instance into
    // hierarchy of rootLayout.

    if (profilePanel == null) {
      profilePanel = (ProfilePanelNew) findViewById(R.id.ProfilePanelNew);
      if (profilePanel != null)
        profilePanel.attach(this,this.getApplication(),this.rootLayout);

    }

    if (profilePanel == null) {
      profilePanel = new ProfilePanelNew(this,null,this.getApplication(),this.rootLayout);
    } // end if.
    if (profilePanel != null) {
      profilePanel.setVisibility(View.VISIBLE);
      profilePanel.bindUser(seatUserId,-1L,seat.playerInfo.extra);
      if (seatUserId.equals(app.getUserProfile().message)) {
        profilePanel.hideAvatarEdit();
      } // end if.

      profilePanel.setOnClickListener(new NoOpClickListener(this));
      profilePanel.setCallback(new SeatProfileListener(this,seat));
    }// end if.

    // Kicking is offered only on a BaiViet table, and only when the local user is seated as
    // dealer. Every other case turns it off.
    if (this instanceof BaiVietActivity) {

      if (!seats.containsKey(app.getUserProfile().message)) {
        profilePanel.setKickEnabled(false);
      } else {
        final SeatGeneral slot = seats.get(app.getUserProfile().message);

        if (slot != null && slot.isDealer())
          profilePanel.setKickEnabled(true);
        else
          profilePanel.setKickEnabled(false);
      }
    } else
      profilePanel.setKickEnabled(false);

    // Attach the panel to root layout.
    if (rootLayout != null && rootLayout.indexOfChild(profilePanel) == -1) {
      RelativeLayout.LayoutParams panelLayoutParams = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.FILL_PARENT);
      panelLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
      rootLayout.removeView(profilePanel);
      rootLayout.addView(profilePanel, panelLayoutParams);
    }// end if.
    else
      Logger.logTagged("GameActivity", "ROOT IS NULL");

    Animation dialogShow = AnimationUtils.loadAnimation(
      getApplicationContext(), R.anim.dialog_show);
    profilePanel.startAnimation(dialogShow);

    // reset must come before postVipPoint below, or it would clear the balance just set.
    profilePanel.reset();

    // The player's own profile shows the balance from the local profile and can never be kicked.
    if (seat.playerInfo.message
      .equals(app.getUserProfile().message)) {
      profilePanel.setKickEnabled(false);

      profilePanel.postVipPoint(app.getUserProfile().time);
    }
    else
    // Load cached balance
      try {

        // Other players show a balance cached in a JSON object keyed by player id. A missing key
        // or bad JSON throws here and leaves the display as reset.
        String chipJsonTmp = preferences2.getString(
          "money_profile_cached", "{}");
        JSONObject chipJson = new JSONObject(chipJsonTmp);
        long chipTmp = chipJson.getLong(seat.playerInfo.message);

        profilePanel.postVipPoint(chipTmp);
      } catch (Exception ignored) {
      }

    // Fresh profile data is fetched on a background thread started for this seat.
    new ProfileLoadThread(this,seatUserId,seat).start();

  }

  /**
   * The profile panel's primary action, offered only to the dealer of a BaiViet table: kicks the
   * player of that seat (slot12 type 7 with the player's id; the seat change comes as a push).
   */
  final void handleSeatAction(SeatGeneral seat) {
    if (seat != null && seat.playerInfo != null) {
      GameRequest.sendWithoutCallback(seat.playerInfo.message);
    }
  }

  /**
   * Passes the gift's target player and the ids of all seated players in enumeration order. The
   * result comes back under ACTIVITY_REQ_SHOP.
   */
  public final void openShop(SeatGeneral seat) {
    if (seat != null) {
      Intent shopIntent = new Intent( getApplicationContext(), ShopActivity.class);
      shopIntent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_PLAYER",seat.playerInfo.message);

      String[] userIds = new String[seats.size()];
      int i = 0;
      for (Enumeration<SeatGeneral> e = seats.elements(); e
        .hasMoreElements();)
        userIds[i++] = ((SeatGeneral) e.nextElement()).playerInfo
          .message;

      shopIntent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_ALLPLAYERID",userIds);
      startActivityForResult(shopIntent, ACTIVITY_REQ_SHOP);
    }

  }

  /**
   * Music volume keys control the game sound. requestFeature must run before any content is set,
   * or Android throws. The screen registers for server pushes and becomes the transport's activity
   * only when connected; onStart repeats that step.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

    getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    preferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

    ServerPush.getInstance().setEventListener((ServerEventListener) this);
    if(ServerTransport.getInstance().isConnected())
    ServerTransport.getInstance().setActivity(this);

  }

  @Override
  protected Dialog onCreateDialog(int id) {
    // Only dialog 0, the leave confirmation, is built here. Its text warns about a running hand
    // when hasPendingBet is true.
    switch (id) {

      case 0:
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        if(hasPendingBet())
          builder.setMessage(getString(R.string.backmenu_message_when_playing));
        else
          builder.setMessage(getString(R.string.backmenu_message));

        builder.setPositiveButton(getString(R.string.general_ok),new ConfirmDialogListener(this));

        builder.setNegativeButton(getString(R.string.general_cancel),new ResetSeatDialogListener(this));

        builder.setCancelListener(new ResetSeatCancelListener(this));

        return builder.createLinearDialog();
    }

    return super.onCreateDialog(id);
  }

  /**
   * Stops receiving pushes, cancels the server check timer and detaches every seat.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    isActive = false;

    ServerPush.getInstance().removeEventListener(this);

    if(serverCheckTimer != null )
    {
      Logger.logTagged("GameActivity", "cdtCheckServer push  cancel");

      serverCheckTimer.cancel();
      serverCheckTimer = null;

    }

    Logger.logDebug("GameActivity", "Free Player Resource");

    Enumeration<SeatGeneral> seatsEnum = seats.elements();
    while (seatsEnum.hasMoreElements()) {
      SeatGeneral slot = seatsEnum.nextElement();
      // remove ALL listeners
      slot.removeObserver(seatObserver);
      slot.onUpdate();
      slot.setOnClickListener(null);
    }

    // Only after a home exit are the table background and table image cleared. On API levels below
    // HONEYCOMB_MR1 the theme bitmaps of this game are also released.
    if ( exitType == 1) {
      try {
        View root = findViewById(R.id.activity_root);
        root.setBackgroundDrawable(null);
        ((ImageView) findViewById(R.id.table_img))
                .setImageBitmap(null);

      } catch (NullPointerException npe) {
        npe.printStackTrace();
      }

      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1)
      {
        ThemeBitmapCache.getInstance().releaseBitmaps(gameId);
      }
    }
  }

  /**
   * Clears the transport's activity while paused, and wakes a push thread blocked in onStatus.
   */
  @Override
  protected void onPause() {
    super.onPause();
    ServerTransport.getInstance().setActivity((BaseActivity) null);
    synchronized (pauseLock) {
      pauseLock.notify();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    isActive = true;
  }

  @Override
  protected void onStart() {
    super.onStart();

    if(ServerTransport.getInstance().isConnected())
    ServerTransport.getInstance().setActivity(this);

    Logger.logDebug("GameActivity","Test Lang 0.5: " + getString(R.string.backmenu_leave_table)+", "+getResources().getConfiguration().locale.getLanguage()+", "+getResources().getConfiguration().toString());
  }

  /**
   * True only while a hand is in play, the local user is seated, and that seat reports itself
   * active.
   */
  protected boolean hasPendingBet() {return isPlaying && seats.containsKey(app.getUserProfile().message) && seats.get(app.getUserProfile().message).isActive(); }

  protected boolean isPlayingAtTable(){
    return isPlaying && seats.containsKey(app.getUserProfile().message);
  }

  /**
   * Shows loading, then asks to leave the table; LeaveTableCallback receives the reply.
   */
  protected final void sendLeaveRoom() {
    setLoadingVisible(true);
    try {
      GameRequest.sendTokenRequest(new LeaveTableCallback(this),tableId);

    } catch (JSONException ignore) {
      Logger.logError(getClass().getName(), "Error@sendLeaveRoom:"
        + ignore.getMessage(), ignore);
    }
  }

  /**
   * Does nothing for a user without a seat. Each call uses a new GameState callback rather than
   * seatCallback.
   */
  public final void sendStandUp() {
    if(seats.containsKey(app.getUserProfile().message)){
      setLoadingVisible(true);
      GameRequest.sendEmptyList(new GameState(this));
    }
  }

  /**
   * exitType 0 or 1 sends a leave and 2 sends a stand-up; other values do nothing.
   */
  protected final void handleBackAction() {
    switch (exitType) {
      case 0:
      case 1:
        sendLeaveRoom();break;
      case 2:
        sendStandUp();break;
    }

  }

  /**
   * Rebinds a tap target for every empty seat index. With 5 seats and players at 0 and 3, targets
   * are bound for 1, 2 and 4, with action 1 if the local user is seated and 0 if not.
   */
  public void refreshSeats() {

    // Kiem tra xem user da ngoi xuong choi hay chua
    boolean isUserPlaying = (seats.containsKey(app.getUserProfile().message)) ? true
      : false;

    seatHolderView.removeAllSeats();

    int[] mapping = new int[seatCount2];

    for (int i = 0; i < seatCount2; i++) {
      mapping[i] = i;

    }

    Enumeration<SeatGeneral> observers = seats.elements();

    SeatGeneral seat;

    while (observers.hasMoreElements()) {
      seat = observers.nextElement();
      // Each seat's seatIndex must lie in 0..seatCount2-1, or this store throws.
      mapping[seat.seatIndex] = -1;
    }

    for (int i = 0; i < seatCount2; i++) {
      if (mapping[i] != -1){
        bindSeatTap(mapping[i], (isUserPlaying) ? 1 : 0);
        
      }
    }
  }

  public final void setNextPlayerId(String playerId) {
    nextPlayerId = playerId;
  }

  /**
   * Posts one UI-thread load per help image URL, passing its index and the whole array.
   */
  public final void loadImages(final JSONArray helpImageUrls) throws JSONException{
    for (int uList = 0; uList < helpImageUrls.length(); uList++) {
      String imgUrl = helpImageUrls.getString(uList);
      runOnUiThread(new ImageLoadRunnable(this,uList,helpImageUrls,imgUrl));
    }
  }

  /**
   * Stores the first argument as tableId, maxPlayer as seatCount2 and the third argument as
   * gameId. The background and table images are looked up by that third argument, and a null view
   * or bitmap is only logged.
   */
  protected void initTable(String gId,int maxPlayer,String tId){
    Logger.logTagged("GameActivity",
      "initTable(String tableId, int tableType, String gameId, UserData user)");
    tableId = gId;
      seatCount2 = maxPlayer;
    gameId = tId;

    try {
      View root = findViewById(R.id.activity_root);
      BitmapDrawable bg = new BitmapDrawable(getResources(), (ThemeBitmapCache.getInstance().getBitmap(tId)));
      root.setBackgroundDrawable(bg);
      ((ImageView) findViewById(R.id.table_img)).setImageBitmap(ThemeBitmapCache.getInstance().getTableBitmap(tId));
    }
    catch(NullPointerException npe){
      npe.printStackTrace();
    }

    String cachedImgArrayString;
    String cachePayload = "";
    String lang = AppLocale.defaultLanguage;

    {
      // Help images are cached per game and language under the key "help_<gameId>_<lang>".
      cachedImgArrayString = "help_"+ this.gameId+"_" +lang;
      if (preferences2.contains(cachedImgArrayString)) {
        cachePayload = preferences2.getString(cachedImgArrayString, "[]");
        try {

          loadImages(new JSONArray(cachePayload));
          // With a cached list the method returns here, whether or not it parses, so showHelpOnce
          // runs only on the path that requests the list.
          return;
        } catch (JSONException ignore) {
          ignore.printStackTrace();
          return;
        }
      }

      ApiService.sendLanguageArray(new ResultCallback(this,cachedImgArrayString),this.gameId,lang);

    }

    showHelpOnce();
  }

  /**
   * Shows the help at most once per game, tracked by the preference "<gameId>-helpshowed". commit
   * writes the flag synchronously.
   */
  protected final void showHelpOnce(){
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    String key = this.gameId+"-helpshowed";
    boolean showed = pref.getBoolean(key,false);
    if(!showed){
      autoLogin();
      pref.edit().putBoolean(key,true).commit();
    }
  }

  /**
   * Resets the help view, makes it visible and starts a thread that fills it.
   */
  public final void autoLogin() {

    Logger.logDebug("GameActivity", "onHelpClicked---------------");

    ViewHelp help = (ViewHelp) findViewById(R.id.help);
    help.reset();

    help.setVisibility(View.VISIBLE);

    new AvatarLoadThread(this, help).start();


  }

  /**
   * Returns the help images as pairs of index and bitmap, or null when no list is cached or the
   * list is empty. It blocks while waiting, first for the list and then for each image, and every
   * image load is posted to the UI thread. It must therefore run off the UI thread: there
   * runOnUiThread would run the load before the wait, and the wait would never end.
   */
  protected final ArrayList<Pair<Integer, Bitmap>> loginWithDeviceId() {

    String lang = AppLocale.defaultLanguage;

    String cachedImgArray = "help_"+ this.gameId +"_" + lang;

    SharedPreferences pref = PreferenceManager
      .getDefaultSharedPreferences(getApplicationContext());
    String cache = pref.getString(cachedImgArray, "");

    if (cache == null || cache.length() == 0) {
      // wait until the help image list has been stored (checked again under the lock that
      // ResultCallback notifies on, so a list stored in between is not waited for)
      synchronized (helpButton) {
        try {
          // The wait has no loop. Any notify on helpButton ends it, including the one from
          // exitToHome, so the cache is read again below, and null is returned if it is still
          // empty.
          if (pref.getString(cachedImgArray, "").length() == 0)
          helpButton.wait();
        } catch (InterruptedException e) {

        }
      }

      cache = PreferenceManager.getDefaultSharedPreferences(
        getApplicationContext()).getString(cachedImgArray, "");

      if (cache == null || cache.length() == 0)
        return null;
    }

    JSONArray helpImageUrls;

    ArrayList<Pair<Integer, Bitmap>> helpImages = new ArrayList<Pair<Integer, Bitmap>>();

    try {
      helpImageUrls = new JSONArray(cache);

      if (helpImageUrls.length() == 0) {

        Logger.logDebug("GameActivity", "reshelp: " + cache);

        return null;
      }

      String imgUrl = null;

      // Images load one at a time, because each one waits for its runnable before the next is
      // posted. The list given to the runnables is returned as it stands after the last wait.
      for (int uList = 0; uList < helpImageUrls.length(); uList++) {
        imgUrl = helpImageUrls.getString(uList);

        // wait until the image has been loaded on the UI thread (posted under the lock, so the
        // runnable's notify cannot come before the wait)
        synchronized (cachedImgArray) {
          runOnUiThread(new BitmapLoadRunnable(this, helpImages, cachedImgArray, imgUrl));
          try {
            cachedImgArray.wait();
          } catch (InterruptedException e) {

          }
        }

      }

    } catch (JSONException ignore) {
      ignore.printStackTrace();
    }

    return helpImages;

  }

  /**
   * Called by startNextPlayer when the next player is someone other than the local user.
   */
  public abstract void waitForTurn();

  protected abstract void handleGameMessage(ObjectPacket message) throws JSONException;

  /**
   * Called by startNextPlayer with the local user's seat when their turn begins.
   */
  public abstract void onTurnStarted(SeatGeneral seat);

  public abstract void applyRecord(GameRecord lastRecord);

  /**
   * Called from bindViews as soon as the controls view is found.
   */
  protected abstract void initActionControls(GameActionControls controls);

  protected abstract void prepareGame();

  protected abstract void restoreRecord(GameRecord lastRecord);

  /**
   * Only pushes carrying the slot56 code are handled; the experience and level work runs on the UI
   * thread.
   */
  @Override
  public final void onNotify(ObjectPacket packet) {

    if (ServerPush.equalBytes(packet.code, CommandCodes.slot56)) {
      runOnUiThread(new ExpLevelRunnable(this,packet));
    }
  }

  /**
   * Gift push: the sender's seat is null when the sender is not seated at this table. A missing
   * field throws JSONException to the caller before anything is posted.
   */
  @Override
  public final void onMessage(ObjectPacket message) throws
    JSONException {

    JSONObject jsonObject = message.json;

    JSONArray to = jsonObject.getJSONArray("to");
    JSONObject from = jsonObject.getJSONObject("from");

    String urlSmall = jsonObject.getString("url");
    String urlBig = jsonObject.getString("url_large");

    String id = from.getString("userid");

    SeatGeneral seat = seats.get(id);
    
    Logger.logDebug("GameActivity","processServerPushSendGift: from = "+seat);

    uiHandler.post(new ProcessGiftPushRunnable(this,seat,from,to,urlSmall,urlBig));
  }

  /**
   * Wraps a server notice in an Announcement with id -1, type -1 and content "unknown". Its title
   * is the msg text with the app name filled in. A missing msg is logged and the notice dropped. A
   * missing disp_time only keeps the view's default repeat count.
   */
  @Override
  public final void onNotice(ObjectPacket message) {
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject()
        .put("id", -1)
        .put("content", "unknown")
        .put("type", -1)
        .put("title", LocalizedText.replaceAppName(getApplicationContext(), message.getString("msg")));
    }
    catch(JSONException e){
      Logger.logError("GameActivity",e.getMessage(),e);
      return;
    }
    Announcement notice = new Announcement(jsonObject);
    NotificationView view = new GameNotificationText(getApplicationContext());
    try {
      ((GameNotificationText)view).setRepeatCount(message.getInt("disp_time"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    view.setData(notice);
    runOnUiThread(new HomeNotifyRunnable(this, view));
  }

  /**
   * Every reading is posted to the UI. Readings above 6000 also show the weak-connection notice.
   */
  @Override
  public final void onPingInterval(long ping,String status){
    Logger.logDebug("GameActivity",status + ": interval = " + ping);

    uiHandler.post(new AmountUpdateRunnable(this,ping));
    if (ping > 6000) {

      Logger.logDebug("GameActivity","show net work notify: "+ping);

      showNetworkNotice(getString(R.string.weak_connect_message));
    }
  }

  /** The chat as a screen of its own: the table's messages and the draft; its result (request 100) says the line. */
  final void openChatForm() {
    // The history goes into a new list, so messages added later do not alter what the form
    // received. The draft is cleared because the form now holds it.
    Intent form = new Intent(getApplicationContext(), ChatFormActivity.class);
    form.putExtra("com.ixnevan8.chatform.all_message", new ChatHistory(new ArrayList<ChatMessage2>(chatController.getMessages())));
    form.putExtra("com.ixnevan8.chatform.pretext", chatDraft);
    chatDraft = "";
    startActivityForResult(form, ACTIVITY_REQ_CHAT);
    overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
  }

  /**
   * Opens the friend list in mode 1 for the given seat, not for a result; in VIP mode nothing
   * opens.
   */
  protected final void openFriendListForSeat(int seatIndex){
    if(AppConfig.vipMode)return;

    Intent friendlistIntent = new Intent(getApplicationContext(),FriendListActivity.class);
    friendlistIntent.putExtra("com.ixnevan.friendlistactivity.mode", 1);
    friendlistIntent.putExtra("com.ixnevan.friendlistactivity.position", seatIndex);
    startActivity(friendlistIntent);

    // Apply animation
    overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
  }

  /**
   * Runs the message dialog on the UI thread, with the server's reason code and text.
   */
  protected final void postMessageDialog(String message, int code) {
    runOnUiThread(new MessageDialogRunnable(this, code, message));
  }

  /**
   * A bubble is shown only for a seated sender, but every message enters the history. That history
   * add runs on the calling thread rather than being posted.
   */
  @Override
  public final void onPair(String from, String message) {
    if (seats.containsKey(from)) {
      SeatGeneral user = seats.get(from);
      uiHandler.post(new ReceiveChatMessageRunnable(this, user, message));
    }

    chatController.addMessage(from, message);
  }

  @Override
  public void onStatus(JSONArray data) throws JSONException {
    // A first element other than 0 marks the status as not idle; the seat update itself runs on
    // the UI thread.
    boolean isNotIdle = data.getInt(0) != 0;
    uiHandler.post(new SeatJoinRunnable(this,isNotIdle, data));
    // block until the status is applied or the activity pauses, at most 1.5 s
    synchronized (pauseLock) {
      try {
        pauseLock.wait(1500);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

  }

  /**
   * Sets the user's cash; on a PHOM table the local user's seat also shows the new amount.
   */
  public void updateTimer(long pk) {
    
    app.setUserCash(pk);

    if (seats.containsKey(app.getUserProfile().message) && gameId.equals("PHOM")) {
      seats.get(app.getUserProfile().message).setCash(pk);
    }
  }

  /**
   * Element 0 selects the case. Command 1 carries the new cash at index 4. Command 0 carries the
   * seat's player id at 2 and an optional status text at 5, and for the local user also a reason
   * code at 6, a message at 7 and the cash at 8. Other commands are ignored.
   */
  @Override
  public void onList2(JSONArray stuff) throws JSONException {
    int command = stuff.getInt(0);

    if (command == 1) {
      app.setUserCash(stuff.getLong(4));
    } else if (command == 0) {
      String chair = stuff.getString(2);

      // status text can be missing in data
      String statusText2 = (stuff.isNull(5)) ? "" : stuff.getString(5);

      // if it's me, update the balance and show the reason
      if (chair.equals(app.getUserProfile().message)) {
        int error_reason = stuff.getInt(6);
        String errortext = stuff.getString(7);
        app.setUserCash(stuff.getLong(8));

        postMessageDialog(errortext, error_reason);
      }
      uiHandler.post(new UpdateSeatStatusRunnable(this,chair,statusText2));
    }
  }

  /**
   * Detaches and removes the player's seat and returns its screen index. When the id has no seat,
   * it instead starts a rejoin via onGameResult, passing whether the local user is seated, and
   * returns -1.
   */
  public int removePlayer(String playerId) {
    SeatGeneral player = seats.get(playerId);
    int index;
    if (player == null){
      Logger.logTagged("GameActivity", "reconnect when remove player = null");
      onGameResult(this.gameId,this.tableId,seats.containsKey(app.getUserProfile().message));
      index = -1;
    }
    else {
      player.removeObserver(seatObserver);
      player.onUpdate();
      player.setOnClickListener(null);
      seats.remove(playerId);
      seatManager.removeSeat(player);
      index = player.getSeatIndex();
    }
    return index;
  }

  @Override
  public void onList(JSONArray data) {
  }

  /**
   * Hides the progress on the UI thread, so it may be called from any thread.
   */
  protected final void hideProgress(){
    runOnUiThread(new NetworkNotifyRunnable(this));
  }

  protected void onGameReset() {}
}
