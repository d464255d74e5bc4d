/*
 * Adds poker play on top of the Lieng table: shared center cards, a per-game display language, and
 * pacing of incoming server packets. Async packets with flag 4 are posted to the UI thread as a
 * PokerEventTask while the receiving thread waits up to 4 s on waitLock, and flag 8 packets are
 * posted as a PokerJsonTask without waiting. The static helpers take the activity as an argument
 * and forward into its instance steps. The language stored under langPrefKey is applied in
 * setContentView and onResume, and the default language is put back in onPause and onDestroy.
 */
package com.ixnevan.games.songbai;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.GameNames;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.TournamentRound;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.games.songbai.poker.customviews.GameActionControlsPoker;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class PokerActivity extends LiengActivity {
    /**
     * Language code in use. It starts as AppLocale.defaultLanguage and is replaced by a non-empty
     * stored preference; bindViews compares it with "in" to choose the toggle button's icon.
     */
    String language = AppLocale.defaultLanguage;

    /**
     * Preference key for the stored language. setContentView assigns it too, so its lookup does
     * not depend on onCreate having assigned it already.
     */
    String langPrefKey;
    ImageButton changeLangButton;
    /**
     * Registered in onCreate for "action_change_game_lang", the same action applyLanguage
     * broadcasts, and unregistered in onDestroy.
     */
    protected BroadcastReceiver languageReceiver = new RefreshReceiver(PokerActivity.this);

    /**
     * Monitor that onAsyncMessage waits on for at most 4 s after posting a flag-4 event. The wait
     * ends sooner only if something calls notify on this object.
     */
    Object waitLock = new Object();
    /**
     * Guarded by the activity's own monitor. It is true only while the parent's onTurnMessage
     * runs.
     */
    boolean responseInProgress = false;

    // Starts a new betting round and opens the dealt center cards
    static void processCenterCards(PokerActivity activity, ArrayPacket msg) {
        // Bet and raise go back to zero so the next betting street starts empty.
        activity.roundBetAmount = 0L;
        activity.roundRaiseAmount = 0L;
        activity.isRoundClosed = false;
        // Every seat's status text from the previous street is cleared, even when no center cards
        // follow.
        Enumeration<SeatGeneral> seatList = activity.seats.elements();
        while (seatList.hasMoreElements()) {
            ((BaiToSeat) seatList.nextElement()).setStatusText("");
        }
        try {
            // Element 2 holds the center cards, each a JSON array parsed by Card. An empty array
            // leaves only the resets above.
            JSONArray cardArray = msg.getJsonArray(2);
            if (cardArray.length() > 0) {
                // The own seat is looked up by the user's id. A spectator has no seat, so ownCards
                // is null and no duplicate check runs.
                LiengSeat selfSeat = (LiengSeat) activity.seats.get(activity.app.getUserProfile().message);
                ArrayList<Card> ownCards;
                if (selfSeat != null) {
                    ownCards = selfSeat.getCards();
                } else {
                    ownCards = null;
                }
                Card[] cards = new Card[cardArray.length()];
                // Once a match is found the flag stays true, and later cards are still parsed but
                // no longer compared. For center cards A, K, Q where K is an own card: A finds no
                // match, K matches and breaks, Q is skipped.
                boolean duplicate = false;
                for (int i = 0; i < cardArray.length(); i++) {
                    cards[i] = new Card(cardArray.getJSONArray(i));
                    if (!duplicate && ownCards != null) {
                        for (int j = 0; j < ownCards.size(); j++) {
                            duplicate = cards[i].isSameAs(ownCards.get(j));
                            if (duplicate) {
                                Logger.logTagged("LiengActivity", "duplicate: " + cards[i].toString());
                                break;
                            }
                        }
                    }
                }
                // A center card equal to one of the own cards means the table state is out of sync
                if (duplicate) {
                    // The last argument is true only when the user holds a seat at this table.
                    activity.onGameResult(activity.gameId, activity.tableId,
                            activity.seats.containsKey(activity.app.getUserProfile().message));
                }
                // The callback receives the packet and the duplicate flag, so it runs after the
                // cards are opened.
                activity.cardController.openCenterCards(cards, new PokerSeatCallback(activity, msg, duplicate));
                // Element 1 is read as a long and becomes the raise amount shown by the controls.
                activity.actionControls.setRaiseAmount(msg.getLong(1));
                activity.actionControls.showAmount(true);
            }
        } catch (JSONException e) {
            // On a parse or game error the rest of this packet's handling is skipped and only a
            // log entry remains.
            Logger.logError(activity.getClass().getName(), "Error:" + e.getMessage(), e);
        } catch (GameException e) {
            Logger.logError(activity.getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }

    /**
     * Reaches the parent's handleGameMessage and skips this class's override, which would start
     * another WaitThread.
     */
    static void callSuperGameResult(PokerActivity activity, ObjectPacket msg) throws JSONException {
        activity.superOnGameResult(msg);
    }

    static void changeLanguage(PokerActivity activity, String lang) {
        activity.applyLanguage(lang);
    }

    /**
     * Hands the packet's raw array to handleJsonUpdate unchanged.
     */
    static void applyMessagePayload(PokerActivity activity, ArrayPacket msg) throws JSONException {
        activity.handleJsonUpdate(msg.array);
    }

    /**
     * Switches the JVM default locale and the base context's resource configuration, then
     * broadcasts "action_change_game_lang" and reports the language through ApiService. onPause
     * and onDestroy call it with the default language, so other screens get the default back.
     */
    private void applyLanguage(String lang) {
        // Built from the bare language code, for example "in", with no country part.
        Locale local = new Locale(lang);
        Locale.setDefault(local);
        Configuration config = new Configuration();
        config.locale = local;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext()
                .getResources().getDisplayMetrics());
        sendBroadcast(new Intent("action_change_game_lang"));

        ApiService.sendLanguageSource(new PokerEmptyListener(this), lang);
    }

    @Override
    protected final void resetTable() {
        super.resetTable();

        cardController.clearCenterCards();

        actionControls.resetAmount();
    }

    /**
     * Sets the text that was resolved in the previous language again. The blinds show as half the
     * bet and the full bet: bet 1000 gives "500/1000" after compact formatting.
     */
    protected final void refreshLanguageViews() {
        Logger.logDebug("LiengActivity", gameId+" CHANGE LANGUAGE: "+language+"-----------");
        tableInfo.setText(GameNames.getGameName(gameId, getApplicationContext()) + ": "
                + NumberFormatUtils.formatCompact(tableData.bet >> 1) + "/" + NumberFormatUtils.formatCompact(tableData.bet));
        ((GameActionControlsPoker) actionControls).resetLabels();
        refreshSeats();
        // Clearing the image first makes the next call load the drawable again, instead of being
        // skipped as the same resource, so the new locale's version is used.
        seatOrderButton.setImageResource(0);
        seatOrderButton.setImageResource(R.drawable.btn_src_seat_order_img);
    }

    @Override
    public final void onAsyncMessage(ArrayPacket msg) throws JSONException {
        super.onAsyncMessage(msg);

        // Flag 4 blocks this non-UI thread for up to 4 s, and only while isActive. This keeps the
        // next packet from being handled before the posted event has run. An interrupt simply ends
        // the wait.
        if (msg.flag == 4) {
            uiHandler.post(new PokerEventTask(this, msg));

            if (isActive)
                synchronized (waitLock) {
                    try {
                        waitLock.wait(4000);
                    } catch (InterruptedException e) {
                    }
                }
        } else if (msg.flag == 8) {
            // Flag 8 is posted without waiting.
            uiHandler.post(new PokerJsonTask(this, msg));
        }
    }

    @Override
    public final void applyRecord(GameRecord data) {
        super.applyRecord(data);

        cardController.openCenterCards(((TournamentRound) data).hands, null);

        actionControls.setRaiseAmount(data.expiry);
        tableInfo.setText(GameNames.getGameName(gameId, getApplicationContext()) + ": "
                + NumberFormatUtils.formatCompact(data.bet >> 1) + "/" + NumberFormatUtils.formatCompact(data.bet));
    }

    @Override
    protected final void handleGameMessage(ObjectPacket msg) {
        (new WaitThread(PokerActivity.this, msg)).start();
    }

    @Override
    protected final void onTurnMessage(ArrayPacket msg) {
        // The flag is raised before the parent's handling. Setting it false and calling notify
        // afterwards wakes any thread waiting on this activity's monitor.
        synchronized (this) {
            responseInProgress = true;
        }

        super.onTurnMessage(msg);

        synchronized (this) {
            responseInProgress = false;
            notify();
        }
    }

    @Override
    protected final void onDealMessage(ArrayPacket msg) throws JSONException {
        // The round is reopened before the parent deals. UpdateSeatsTask is queued only after the
        // deal has been processed.
        isRoundClosed = false;

        super.onDealMessage(msg);

        uiHandler.post(new UpdateSeatsTask(this));
    }

    @Override
    protected final void bindViews() {
        super.bindViews();

        seatHolderView.setGameType("POKER");

        ImageButton showRule = (ImageButton) findViewById(R.id.buttonhelp);
        // The help button's click is handled by ExitClickListener.
        showRule.setOnClickListener(new ExitClickListener(this));

        changeLangButton = (ImageButton) findViewById(R.id.buttonChangeLang);
        // "in" selects one icon; any other code selects the English one.
        changeLangButton.setImageResource(language.equals("in") ?
                R.drawable.btn_src_change_lang : R.drawable.btn_src_change_lang_en);
        changeLangButton.setOnClickListener(new LanguageToggleListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DimensUtils.calculateRatio(this);

        super.onCreate(savedInstanceState);

        dialogState = 2;
        dealRounds = 2; // two cards each
        // Set again here after super.onCreate, so onResume sees the key even if setContentView was
        // not called.
        langPrefKey = "POKER" + ".change_lang";
        registerReceiver(languageReceiver, new IntentFilter("action_change_game_lang"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(languageReceiver);

        // The default locale is restored after the receiver is removed, so this activity's own
        // broadcast no longer reaches it.
        applyLanguage(AppLocale.defaultLanguage);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // When the activity leaves the foreground, the default language is put back; onResume
        // applies the stored choice again.
        applyLanguage(AppLocale.defaultLanguage);
    }

    @Override
    protected void onResume() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // An empty default means no stored choice, and the current language is kept.
        String lang = pref.getString(langPrefKey, "");
        if (lang.length() > 0) {
            language = lang;
            // Applied before super.onResume, so the parent's resume work already sees the chosen
            // locale.
            applyLanguage(lang);
        }

        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        langPrefKey = "POKER" + ".change_lang";

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String lang = pref.getString(langPrefKey, "");
        if (lang.length() > 0) {
            language = lang;
            applyLanguage(lang);
        }
        // The language is applied before the layout is inflated, so its resources resolve in the
        // chosen locale.
        super.setContentView(layoutResID);
    }

    @Override
    protected final void adjustAlertView() {
	    // The alert view must sit in a RelativeLayout for this cast to succeed. Its top margin is
	    // the scaled dimen173.
	    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) alertView.getLayoutParams();
        lp.setMargins(0, DimensUtils.getScaledDimen(getApplicationContext(), R.dimen.dimen173), 0, 0);
        DimensUtils.scaleView(alertView);
    }

	@Override
	protected final int getLayoutId() {
		return R.layout.game_poker;
	}

    /**
     * Private bridge to the parent's handleGameMessage, used by callSuperGameResult.
     */
    private void superOnGameResult(ObjectPacket msg) throws JSONException {
        super.handleGameMessage(msg);
    }
}
