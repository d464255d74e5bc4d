package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbac.SicboGameActivity;
import com.ixnevan.games.songbac.sicbo.customviews.SicboTable;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.CasinoHandlers;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.LobbyActivity_v2;
import com.ixnevan.utils.NumberFormatUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The casino tables (Baccarat, Sicbo, Poker 3 cards), each joined from the lobby and played against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CasinoTest {
    private AppRun run;
    private Accounts.User me;
    private LobbyActivity_v2 lobby;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** Signs in, taps the game's first table in its lobby and waits for a round's bets to open there. */
    private <T extends Activity> T join(String title, Class<T> screen) throws Exception {
        run = run != null ? run : new AppRun(); // a test may set the server up first
        run.server.casino.betSeconds = 12;
        run.server.casino.pauseSeconds = 2;
        HomeActivity home = run.signIn("tester", "secret");
        me = run.server.accounts.find("tester");
        // the tables' countdown spinner and win icons turn without end (as they should): frames come only with the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        lobby = EnterGameTest.openLobby(run, home, title);
        AppRun.tap(lobby.findViewById(R.id.scroll_list_table).findViewById(R.id.seat_state));
        T table = run.until(screen);
        if (run.server.casino.shoeCards < run.server.casino.cutBelow) {
            return table; // the table's first round waits for its shoe's cut
        }
        // bets go out only while the client knows a round is on (its round start push came)
        assertTrue("no round", ticking(() -> round() != null && round().betting && round().ends - System.currentTimeMillis() > 7000
                && ((com.ixnevan.games.GameActivity) table).isPlaying, 60000));
        return table;
    }

    private CasinoHandlers.Round round() {
        return run.server.casino.rounds.isEmpty() ? null : run.server.casino.rounds.values().iterator().next();
    }

    /** A finger down and up on the view's corner (inside it even before a layout pass gives it a size). */
    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Waits with the main looper's clock running (the table's animations end and wake its game thread). */
    private boolean ticking(java.util.concurrent.Callable<Boolean> condition, long millis) throws Exception {
        return run.waitFor(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.call();
        }, millis);
    }

    /** The user's stake on a cell in the server's round on. */
    private long stake(String cell) {
        synchronized (round()) {
            java.util.Map<String, Long> own = round().bets.get("tester");
            return own == null || !own.containsKey(cell) ? 0 : own.get(cell);
        }
    }

    private String money(Activity table) {
        return ((TextView) table.findViewById(R.id.user_money)).getText().toString();
    }

    /** The newest showing dialog, as its root view. */
    private static View dialog() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        return shown.get(shown.size() - 1).getWindow().getDecorView();
    }

    /** The first time at a casino table its help opens by itself; the page list is kept for the next time. */
    @Test
    public void helpOpensByItselfAndItsPageListIsCached() throws Exception {
        final com.ixnevan.games.songbac.BaccaratActivity table = join("Baccarat", com.ixnevan.games.songbac.BaccaratActivity.class);
        final View help = table.findViewById(R.id.help);
        assertEquals(View.VISIBLE, help.getVisibility());
        assertTrue("pages not loaded", ticking(() -> help.findViewById(R.id.progressbar).getVisibility() == View.GONE, 20000));
        String cached = table.preferences2.getString("help_BACCARAT_" + com.ixnevan.utils.AppLocale.defaultLanguage, "");
        assertTrue(cached, new org.json.JSONArray(cached).getString(0).endsWith("/help/BACCARAT/" + com.ixnevan.utils.AppLocale.defaultLanguage + "/1.png"));
        help.findViewById(R.id.help_exit).performClick();
        assertEquals(View.GONE, help.getVisibility());
        table.findViewById(R.id.buttonhelp).performClick();
        assertEquals(View.VISIBLE, help.getVisibility());
        assertTrue(ticking(() -> help.findViewById(R.id.progressbar).getVisibility() == View.GONE, 20000));
    }

    /** The players button lists the players at the table (not the house dealer). */
    @Test
    public void playersDialogListsThePlayers() throws Exception {
        final com.ixnevan.games.songbac.BaccaratActivity table = join("Baccarat", com.ixnevan.games.songbac.BaccaratActivity.class);
        table.findViewById(R.id.show_out_player).performClick();
        assertTrue("no players", ticking(() -> AppRun.withText(dialog(), "tester") != null, 20000));
        assertTrue(AppRun.withText(dialog(), "cai_baccrat") == null);
    }

    /** Left by its back menu and joined again: the first table's end (after the new one shows) leaves the new table's image drawable. */
    @Test
    public void aTableLeftAndJoinedAgainKeepsItsImage() throws Exception {
        final com.ixnevan.games.songbac.BaccaratActivity first = join("Baccarat", com.ixnevan.games.songbac.BaccaratActivity.class);
        AppRun.tap(first.findViewById(R.id.buttonBack));
        AppRun.tap(AppRun.withText(run.topWindow(), "Leave table"));
        assertTrue("no question", run.waitFor(() -> run.inDialog("You are playing. Leave the table and lose your bet?") != null));
        AppRun.tap(run.inDialog("OK"));
        assertTrue("not left", ticking(first::isFinishing, 20000));
        run.current = lobby; // the lobby shows again
        AppRun.tap(lobby.findViewById(R.id.scroll_list_table).findViewById(R.id.seat_state));
        final com.ixnevan.games.songbac.BaccaratActivity second = run.until(com.ixnevan.games.songbac.BaccaratActivity.class);
        run.destroyFinished();
        android.graphics.Bitmap image = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) second.findViewById(R.id.table_img)).getDrawable()).getBitmap();
        assertTrue("the new table's image was recycled", image != null && !image.isRecycled());
    }

    /** Another player who sits down at the table gets a seat there. */
    @Test
    public void aPlayerWhoSitsDownGetsASeat() throws Exception {
        final com.ixnevan.games.songbac.BaccaratActivity table = join("Baccarat", com.ixnevan.games.songbac.BaccaratActivity.class);
        Accounts.User bob = run.server.accounts.create("bob", "pw", 90000);
        assertEquals(null, run.server.table.sit(bob, round().table, 4));
        assertTrue("bob not seated", ticking(() -> table.seats.containsKey("bob") && AppRun.texts(table).contains("bob"), 20000));
    }

    /** The dealer button refreshes the table: the zones' totals come from the server's round. */
    @Test
    public void tableRefreshShowsTheRoundsBets() throws Exception {
        final com.ixnevan.games.songbac.BaccaratActivity table = join("Baccarat", com.ixnevan.games.songbac.BaccaratActivity.class);
        synchronized (round()) { // a bet that no push told the client of
            round().bets.put("bob", new java.util.LinkedHashMap<String, Long>(java.util.Collections.singletonMap("HOA", 500L)));
        }
        final TextView total = (TextView) table.findViewById(R.id.bet_slot_hoa).findViewById(R.id.txt_total_bet);
        View dealer = table.findViewById(R.id.btn_lam_cai);
        assertTrue("no dealer button", ticking(dealer::isEnabled, 10000));
        dealer.performClick();
        assertTrue("not refreshed: " + total.getText(), ticking(() -> total.getText().toString().equals(NumberFormatUtils.formatAbbreviated(500)), 20000));
    }

    @Test
    public void sicboRoundFromBetToPayoutAndItsHistories() throws Exception {
        final SicboGameActivity table = join("Dewa Dadu", SicboGameActivity.class);
        SicboTable grid = (SicboTable) table.findViewById(R.id.grid);
        final long before = me.cash;
        touch(grid.getCell("SMALL"));
        assertTrue("bet not taken", ticking(() -> money(table).equals(NumberFormatUtils.formatAbbreviated(before - 100)), 30000));
        final int rounds = round().outcomes.size();
        assertTrue("no result", ticking(() -> round().outcomes.size() > rounds, 20000));
        final long expected;
        synchronized (round()) { // the payout is made under the round's lock
            expected = me.cash;
        }
        assertTrue(expected == before - 100 || expected == before + 100);
        assertTrue("payout not shown", ticking(() -> money(table).equals(NumberFormatUtils.formatAbbreviated(expected)), 50000));
        // the bet history lists the round: the player, the net and the outcome
        final String outcome = round().outcomes.get(rounds).getString(1);
        table.findViewById(R.id.show_bet_result).performClick();
        assertTrue("no bet history", ticking(() -> AppRun.withText(dialog(), outcome) != null, 20000));
        assertTrue(AppRun.withText(dialog(), "tester") != null && AppRun.withText(dialog(), String.valueOf(expected - before)) != null);
        // the dice history panel lists the round's dice total
        final String total = round().outcomes.get(rounds).getString(2);
        table.findViewById(R.id.btn_history).performClick();
        final View panel = table.findViewById(R.id.historypanel);
        final android.widget.ListView list = (android.widget.ListView) panel.findViewById(R.id.historylist);
        assertTrue("no dice history", ticking(() -> panel.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getCount() > 0
                && AppRun.withText(list.getAdapter().getView(0, null, list), total) != null, 20000));
        // hidden again (2 s after it shows), the panel asks anew: a round ended meanwhile is listed
        final int shown;
        synchronized (round()) {
            shown = round().outcomes.size();
            round().outcomes.add(new org.json.JSONArray().put(new org.json.JSONArray().put(6).put(6).put(5)).put("BIG").put(17));
        }
        assertTrue("not asked anew", ticking(() -> panel.getVisibility() == View.GONE && AppRun.withText(list.getAdapter().getView(shown, null, list), "17") != null, 20000));
    }

    /** A seated player's bet on a cell shows the cell's new total under it. */
    @Test
    public void sicboSeatedPlayersBetShowsTheCellsTotal() throws Exception {
        final SicboGameActivity table = join("Dewa Dadu", SicboGameActivity.class);
        Accounts.User bob = run.server.accounts.create("bob", "pw", 90000);
        assertEquals(null, run.server.table.sit(bob, round().table, java.util.Arrays.asList(round().table.seats).lastIndexOf(null)));
        assertTrue("bob not seated", ticking(() -> table.seats.containsKey("bob"), 20000));
        synchronized (round()) { // bob bets 100 on BIG: the server tells the table, as it does of each bet
            round().bets.put("bob", new java.util.LinkedHashMap<String, Long>(java.util.Collections.singletonMap("BIG", 100L)));
            bob.cash -= 100;
            run.server.accounts.connectionOf(me).push(com.ixnevan.net.request.CommandCodes.slot36, 1, new org.json.JSONArray()
                    .put(new org.json.JSONArray().put("bob").put("BIG").put(100).put(100).put(bob.cash)).put("").put(0));
        }
        assertTrue("no total", ticking(() -> AppRun.withText(table.findViewById(R.id.betll), NumberFormatUtils.formatCompact(100)) != null, 20000));
    }

    /** The client refuses a reset with 5 s or less left: a word on the table, and the bet stays for the round. */
    @Test
    public void sicboResetRefusedInTheLastSeconds() throws Exception {
        final SicboGameActivity table = join("Dewa Dadu", SicboGameActivity.class);
        final long before = me.cash;
        touch(((SicboTable) table.findViewById(R.id.grid)).getCell("SMALL"));
        final View reset = table.findViewById(R.id.reset_bet);
        assertTrue("bet not taken", ticking(() -> money(table).equals(NumberFormatUtils.formatAbbreviated(before - 100)), 30000));
        assertTrue("reset not offered " + ((com.ixnevan.games.songbac.customviews.SongbacProgressView) table.findViewById(R.id.timer)).getSecondsLeft(), reset.isEnabled());
        final int rounds = round().outcomes.size();
        assertTrue(ticking(() -> ((com.ixnevan.games.songbac.customviews.SongbacProgressView) table.findViewById(R.id.timer)).getSecondsLeft() <= 5, 15000));
        reset.performClick();
        assertEquals(table.getString(R.string.xocdia_time_reset_bet_out), ((TextView) table.findViewById(R.id.alertmessage)).getText().toString());
        assertTrue("no result", ticking(() -> round().outcomes.size() > rounds, 20000));
        synchronized (round()) {
            assertTrue("the stake came back", me.cash == before - 100 || me.cash == before + 100);
        }
    }

    @Test
    public void baccaratRoundFromBetToPayout() throws Exception {
        final com.ixnevan.games.songbac.BaccaratActivity table = join("Baccarat", com.ixnevan.games.songbac.BaccaratActivity.class);
        final long before = me.cash;
        table.findViewById(R.id.bet_slot_nhacon).performClick();
        assertTrue("bet not taken", ticking(() -> money(table).equals(NumberFormatUtils.formatAbbreviated(before - 100)), 30000));
        final int rounds = round().outcomes.size();
        assertTrue("no result", ticking(() -> round().outcomes.size() > rounds, 20000));
        final long expected;
        synchronized (round()) {
            expected = me.cash;
        }
        assertTrue(expected == before - 100 || expected == before || expected == before + 100);
        assertTrue("payout not shown", ticking(() -> money(table).equals(NumberFormatUtils.formatAbbreviated(expected)), 60000));
    }

    /** Poker 3 cards: a bet on position 1, the deal with its dice, another player's cards shown, the user opens the seat's cards, the result pays. */
    @Test
    public void poker3CardsRoundFromBetToPayout() throws Exception {
        final com.ixnevan.games.songbac.Poker3CardsActivity table = join("Poker 3 Cards", com.ixnevan.games.songbac.Poker3CardsActivity.class);
        final long before = me.cash;
        final View slot = table.findViewById(R.id.slot_bet1);
        assertTrue("slot closed", ticking(slot::isEnabled, 10000));
        slot.performClick();
        assertTrue("bet not taken", ticking(() -> money(table).equals(NumberFormatUtils.formatAbbreviated(before - 100)), 30000));
        int seat = 0;
        for (com.ixnevan.testserver.LobbyHandlers.Table t : run.server.lobby.tables.values()) {
            seat = java.util.Arrays.asList(t.seats).contains(me) ? java.util.Arrays.asList(t.seats).indexOf(me) : seat;
        }
        final View card = table.findViewById(table.getResources().getIdentifier("slot_card_" + seat, "id", table.getPackageName())).findViewById(R.id.card0);
        int free = java.util.Arrays.asList(round().table.seats).lastIndexOf(null);
        assertEquals(null, run.server.table.sit(run.server.accounts.create("bob", "pw", 90000), round().table, free)); // he shows his cards at the deal
        final com.ixnevan.customviews.game.CardView bobs = (com.ixnevan.customviews.game.CardView) table.findViewById(
                table.getResources().getIdentifier("slot_card_" + free, "id", table.getPackageName())).findViewById(R.id.card0);
        final int rounds = round().outcomes.size();
        assertTrue("no cards to open", ticking(() -> card.getVisibility() == View.VISIBLE && table.findViewById(R.id.open_all).getVisibility() == View.VISIBLE, 60000));
        // the deal's dice show the server's roll
        final int[] faces = { R.drawable.src_poker3cards_dice_1, R.drawable.src_poker3cards_dice_2, R.drawable.src_poker3cards_dice_3,
                R.drawable.src_poker3cards_dice_4, R.drawable.src_poker3cards_dice_5, R.drawable.src_poker3cards_dice_6 };
        final int[] dice = { R.id.dice0, R.id.dice1, R.id.dice2 };
        for (int i = 0; i < 3; i++) {
            android.widget.ImageView die = (android.widget.ImageView) table.findViewById(R.id.coin_panel).findViewById(dice[i]);
            assertEquals(faces[round().dice.getInt(i) - 1], org.robolectric.Shadows.shadowOf(die.getDrawable()).getCreatedFromResId());
        }
        assertTrue("bob's cards not shown", ticking(bobs::isFlipped, 20000));
        card.performClick();
        assertTrue("no result", ticking(() -> round().outcomes.size() > rounds, 20000));
        final long expected;
        synchronized (round()) {
            expected = me.cash;
        }
        assertTrue(expected == before - 100 || expected == before + 100);
        assertTrue("payout not shown", ticking(() -> money(table).equals(NumberFormatUtils.formatAbbreviated(expected)), 90000));
    }

    /** At the next round pre-bet repeats the last round's bets and 2x doubles this round's; reset gives them back. */
    @Test
    public void baccaratPreBetDoubleAndReset() throws Exception {
        final com.ixnevan.games.songbac.BaccaratActivity table = join("Baccarat", com.ixnevan.games.songbac.BaccaratActivity.class);
        final long before = me.cash;
        table.findViewById(R.id.bet_slot_nhacon).performClick();
        assertTrue("bet not taken", ticking(() -> money(table).equals(NumberFormatUtils.formatAbbreviated(before - 100)), 30000));
        run.server.casino.betSeconds = 30; // time for three moves in the next round
        final int rounds = round().outcomes.size();
        final View preBet = table.findViewById(R.id.pre_bet), twice = table.findViewById(R.id.bet_2x), reset = table.findViewById(R.id.reset_bet);
        assertTrue("no pre-bet", ticking(() -> round().outcomes.size() > rounds && round().betting && preBet.isEnabled(), 120000));
        preBet.performClick();
        assertTrue("not repeated", ticking(() -> stake("NHACON") == 100 && twice.isEnabled(), 20000));
        twice.performClick();
        assertTrue("not doubled", ticking(() -> stake("NHACON") == 200 && reset.isEnabled(), 20000));
        final long cash = me.cash;
        reset.performClick();
        final TextView own = (TextView) table.findViewById(R.id.bet_slot_nhacon).findViewById(R.id.txt_user_bet);
        assertTrue("not reset", ticking(() -> stake("NHACON") == 0 && own.getText().toString().equals(NumberFormatUtils.formatAbbreviated(0)), 20000));
        assertEquals(cash + 200, me.cash);
    }

    /** When the shoe runs low the player seated cuts the new one: the card cut and the burn show, then bets open. */
    @Test
    public void baccaratPlayerCutsTheNewShoe() throws Exception {
        run = new AppRun();
        run.server.casino.shoeCards = 30;
        final com.ixnevan.games.songbac.BaccaratActivity table = join("Baccarat", com.ixnevan.games.songbac.BaccaratActivity.class);
        final com.ixnevan.games.songbac.customviews.ViewCatBai cut = (com.ixnevan.games.songbac.customviews.ViewCatBai) table.findViewById(R.id.view_cat_bai);
        assertTrue("no cut offered", ticking(() -> cut.getVisibility() == View.VISIBLE && cut.findViewById(R.id.holder_card_background).getWidth() > 0, 30000));
        cut.acceptCutButton.performClick();
        final TextView alert = (TextView) table.findViewById(R.id.alertmessage);
        assertTrue("not cut: " + alert.getText(), ticking(() -> alert.getText().toString().equals(table.getString(R.string.gamemessage_longho_bai_duoc_cat, "20") /* the least cut */), 30000));
        assertTrue("no round after the cut", ticking(() -> round().betting && table.isPlaying, 40000));
    }

    /** The 2x button at Sicbo's next round bets the last round's cells again (rebet). */
    @Test
    public void sicboRebet() throws Exception {
        final SicboGameActivity table = join("Dewa Dadu", SicboGameActivity.class);
        final SicboTable grid = (SicboTable) table.findViewById(R.id.grid);
        final long before = me.cash;
        touch(grid.getCell("SMALL"));
        assertTrue("bet not taken", ticking(() -> money(table).equals(NumberFormatUtils.formatAbbreviated(before - 100)), 30000));
        run.server.casino.betSeconds = 40; // the next round's bets stay open while the client shows this round's end
        final int rounds = round().outcomes.size();
        assertTrue("no next round", ticking(() -> round().outcomes.size() > rounds && round().betting && table.isPlaying, 90000));
        touch(grid.getCell("BIG"));
        final View twice = table.findViewById(R.id.bet_2x);
        assertTrue("no 2x", ticking(() -> stake("BIG") == 100 && twice.isEnabled(), 20000));
        twice.performClick();
        assertTrue("no rebet", ticking(() -> stake("SMALL") == 100, 20000));
    }
}
