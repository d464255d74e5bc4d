package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.view.ViewGroup;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.BaiToActivity;
import com.ixnevan.games.songbai.Domino99Activity;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;
import com.ixnevan.games.songbai.LiengActivity;
import com.ixnevan.games.songbai.PokerActivity;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.BaiToHandlers;
import com.ixnevan.testserver.LobbyHandlers;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.LobbyActivity_v2;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The betting tables (Lieng, Poker, Domino 99): buy-in, a hand from the deal to its result, each bet. */
@RunWith(RobolectricTestRunner.class)
public class BaiToTest {
    private AppRun run;
    private Accounts.User me;
    private Accounts.User bob;
    private LobbyHandlers.Table table;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** Signs in, joins the game's first table, where bob sits, and buys in, which starts a hand. */
    private <T extends BaiToActivity> T buyIn(String title, Class<T> screen) throws Exception {
        // The seat button is tapped, so the user takes the first table in the list.
        return buyChips(join(title, screen, R.id.seat_state));
    }

    /** Buys in from the dialog that shows (the amount it offers), which starts a hand if none is on. */
    private <T extends BaiToActivity> T buyChips(T game) throws Exception {
        assertTrue(ticking(() -> buyInDialog() != null, 15000)); // with the clock running: the Choreographer may be paused
        AppRun.tap(buyInDialog().findViewById(R.id.dialogbuychipjoinroom_submit));
        // The buy-in is done when the server has given the user a stack and the user's seat shows
        // that same amount.
        assertTrue(ticking(() -> me.stack > 0 && game.seats.get("tester").getCashValue() == me.stack, 15000));
        return game;
    }

    /** Signs in and joins the game's first table (or the one play now picks), where bob sits. */
    private <T extends BaiToActivity> T join(String title, Class<T> screen, int button) throws Exception {
        run = new AppRun();
        HomeActivity home = run.signIn("tester", "secret");
        // Domino's timer spins without end: its frames come with the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(screen == Domino99Activity.class);
        me = run.server.accounts.find("tester");
        // bob holds far more than the user's 50000, so he can always call the user's bets in these
        // hands.
        bob = run.server.accounts.create("bob", "pw", 900000);
        LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, home, title);
        // bob goes into the last seat of every table before the tap, since which table the screen
        // opens is only known afterwards.
        for (LobbyHandlers.Table t : run.server.lobby.tables.values()) {
            t.seats[t.seats.length - 1] = bob;
        }
        // The seat button is looked up inside the table list, so the first row's button is found;
        // any other button is on the lobby itself.
        AppRun.tap(button == R.id.seat_state ? lobby.findViewById(R.id.scroll_list_table).findViewById(button) : lobby.findViewById(button));
        final T game = run.until(screen);
        // Once the screen names its table, bob stays only at that one, so no other table has a
        // second player.
        for (LobbyHandlers.Table t : run.server.lobby.tables.values()) {
            t.seats[t.seats.length - 1] = t.id.equals(game.tableId) ? bob : null;
        }
        table = run.server.lobby.tables.get(game.tableId);
        return game;
    }

    /** The buy-in dialog, if one shows. */
    private static android.app.Dialog buyInDialog() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // The buy-in dialog is recognised by its submit button, whatever its class.
            if (d.isShowing() && d.findViewById(R.id.dialogbuychipjoinroom_submit) != null) {
                return d;
            }
        }
        return null;
    }

    /** Waits (with the clock running: the deal is animated) until the bet panel offers this state. */
    private void waitForTurn(BaiToActivity game, int state) throws Exception {
        // The failure message carries the panel's state when the time ran out.
        assertTrue("state " + game.actionControls.getState(), ticking(() -> game.actionControls.getState() == state, 30000));
    }

    /** Waits as long as given with the clock running (the game's thread pauses for its animations). */
    private boolean ticking(java.util.concurrent.Callable<Boolean> condition, long millis) throws Exception {
        // Unlike AppRun.waitTicking, the timeout is given with each call.
        return run.waitFor(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.call();
        }, millis);
    }

    /** Waits (with the clock running) until a message shows this text. */
    private boolean shows(String text) throws Exception {
        return ticking(() -> run.inDialog(text) != null, 30000);
    }

    @Test
    public void liengHandWithARaiseEndsWithTheBestHandTakingThePot() throws Exception {
        LiengActivity game = buyIn("Lieng", LiengActivity.class);
        waitForTurn(game, 102); // bob called the table's bet: the user calls, raises or folds
        assertEquals(3, game.dealtCards.size());
        AppRun.tap(game.findViewById(R.id.raise));
        AppRun.tap(game.findViewById(R.id.raise_bar_2x_btn));
        AppRun.tap(game.findViewById(R.id.raise)); // twice the call: bob calls again and the cards are shown
        // Each side has two table bets in, the call and the doubled raise, so the pot is 2 × 2 = 4
        // bets, e.g. 4000 for a bet of 1000.
        long pot = table.bet * 4;
        assertTrue(run.waitFor(() -> !table.playing));
        // The user won if his cash ended above the 50000 he started with.
        Accounts.User winner = me.cash > 50000 ? me : bob;
        assertTrue(shows(winner.name + " wins " + pot));
        assertTrue(ticking(() -> game.seats.get(winner.name).getCashValue() == winner.stack, 30000));
        // The user paid two bets in and gets the whole pot only as the winner.
        assertEquals(50000 - table.bet * 2 + (winner == me ? pot : 0), me.cash);
        assertFalse(table.playing);
    }

    @Test
    public void pokerOpensTheCentreCardsByBettingRound() throws Exception {
        PokerActivity game = buyIn("Poker", PokerActivity.class);
        waitForTurn(game, 102);
        assertEquals(2, game.dealtCards.size());
        AppRun.tap(game.findViewById(R.id.call).findViewById(R.id.btn_game_btn));
        ViewGroup centre = game.findViewById(R.id.showcardcenter);
        // Flop, turn and river: the centre shows 3, then 4, then 5 cards, each after both players
        // check.
        for (int open = 3; open <= 5; open++) { // the user checks first in each round, then bob
            final int cards = open;
            assertTrue(ticking(() -> centre.getChildCount() == cards && game.actionControls.getState() == 103, 30000));
            AppRun.tap(game.findViewById(R.id.check).findViewById(R.id.btn_game_btn));
        }
        assertTrue(run.waitFor(() -> !table.playing));
        // Only the two called table bets were ever put in, since every round was checked.
        assertTrue(shows((me.cash > 50000 ? "tester" : "bob") + " wins " + table.bet * 2));
    }

    @Test
    public void pokerRaiseByThreeStepsOfTheBlindIsCalledAndTheFlopOpens() throws Exception {
        PokerActivity game = buyIn("Poker", PokerActivity.class);
        waitForTurn(game, 102);
        AppRun.tap(game.findViewById(R.id.raise));
        for (int step = 0; step < 3; step++) {
            AppRun.tap(game.findViewById(R.id.raise_bar_plus_btn));
        }
        AppRun.tap(game.findViewById(R.id.raise)); // the call and three big blinds: bob calls, the flop opens
        ViewGroup centre = game.findViewById(R.id.showcardcenter);
        assertTrue(ticking(() -> centre.getChildCount() == 3 && game.actionControls.getState() == 103, 30000));
        // Each side paid one bet to call plus three raise steps, so 4 × table.bet has left each
        // account.
        assertEquals(50000 - table.bet * 4, me.cash);
        assertEquals(900000 - table.bet * 4, bob.cash);
    }

    @Test
    public void pokerLanguageSwitchTellsTheServerAndIsKept() throws Exception {
        PokerActivity game = buyIn("Poker", PokerActivity.class);
        AppRun.tap(game.findViewById(R.id.buttonChangeLang));
        // The server hears "id" while the preference keeps "in"; the second tap switches the
        // server back to "en".
        assertTrue(run.waitFor(() -> "id".equals(run.server.accounts.connectionOf(me).language)));
        assertEquals("in", android.preference.PreferenceManager.getDefaultSharedPreferences(game)
                .getString("POKER.change_lang", ""));
        AppRun.tap(game.findViewById(R.id.buttonChangeLang));
        assertTrue(run.waitFor(() -> "en".equals(run.server.accounts.connectionOf(me).language)));
    }

    @Test
    public void liengFoldLeavesThePotToTheOther() throws Exception {
        LiengActivity game = buyIn("Lieng", LiengActivity.class);
        waitForTurn(game, 102);
        AppRun.tap(game.findViewById(R.id.fold).findViewById(R.id.btn_game_btn));
        // A fold before any raise leaves bob only the table bet, and the user's cash stays at
        // 50000.
        assertTrue(shows("bob wins " + table.bet));
        assertFalse(game.seats.get("tester").isActive());
        assertEquals(50000, me.cash);
    }


    @Test
    public void dominoHandFromTheDealThroughTheMixToTheResult() throws Exception {
        Domino99Activity game = join("Domino 99", Domino99Activity.class, R.id.seat_state); // it plays from the cash: no buy-in
        // No buy-in dialog: Domino 99 takes its bets from the account cash.
        assertTrue(buyInDialog() == null);
        waitForTurn(game, 102); // each paid the bet in, and bob called the table's bet
        PlayerSeat seat = (PlayerSeat) game.seats.get("tester");
        assertEquals(3, seat.getHandCards().size());
        String dealt = tiles(seat.getHandCards());
        AppRun.tap(game.findViewById(R.id.btn_mix)); // the tiles in another order, scored and kept by the server
        // The new order must differ from the deal and equal the tiles the server now holds for the
        // user.
        assertTrue(run.waitFor(() -> !tiles(seat.getHandCards()).equals(dealt)
                && tiles(seat.getHandCards()).equals(tiles(run.server.baito.hands.get(table).cards.get(me)))));
        // The left score shown is the first value the seat computes for its current tiles.
        assertEquals(String.valueOf(seat.computeHandScores()[0]), ((TextView) game.findViewById(R.id.user_panel).findViewById(R.id.left_score)).getText().toString());
        AppRun.tap(game.findViewById(R.id.call).findViewById(R.id.btn_game_btn));
        // the fourth tile, and the user bets first: all in, which bob calls
        assertTrue(ticking(() -> seat.getHandCards().size() == 4 && game.actionControls.getState() == 103, 30000));
        AppRun.tap(game.findViewById(R.id.raise));
        AppRun.tap(game.findViewById(R.id.raise_bar_allin_btn));
        AppRun.tap(game.findViewById(R.id.raise));
        assertTrue(run.waitFor(() -> !table.playing));
        // The all-in and bob's call set the user's 50000 against an equal amount, so the user ends
        // with 100000 or with nothing.
        Accounts.User winner = me.cash > 0 ? me : bob;
        assertEquals(winner == me ? 100000 : 0, me.cash);
        // the result's pauses hold the game's thread for some 15 s
        assertTrue(ticking(() -> game.seats.get(winner.name).getCashValue() == winner.cash, 40000));
    }

    @Test
    public void dominoMixClosesWhenTheTimeToArrangeRunsLow() throws Exception {
        Domino99Activity game = join("Domino 99", Domino99Activity.class, R.id.seat_state);
        waitForTurn(game, 102);
        android.view.View mix = game.findViewById(R.id.btn_mix);
        assertTrue(mix.isEnabled());
        String kept = tiles(run.server.baito.hands.get(table).cards.get(me));
        // a third of the server's 30 s is left: the client closes the mix and says why
        String why = game.getString(R.string.not_enough_to_mix);
        assertTrue(ticking(() -> !mix.isEnabled() && (why.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                || run.inDialog(why) != null), 40000));
        // a user's touch, which the closed button doesn't take (AppRun.tap clicks even a disabled view)
        long t = android.os.SystemClock.uptimeMillis();
        mix.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        mix.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // The server's tiles are unchanged, so the closed button sent nothing.
        assertEquals(kept, tiles(run.server.baito.hands.get(table).cards.get(me)));
    }

    @Test
    public void playNowOpensTheTableItSeatsAtAndLeavingDuringAHandLosesTheBet() throws Exception {
        Domino99Activity game = join("Domino 99", Domino99Activity.class, R.id.btn_playnow);
        assertTrue(Arrays.asList(table.seats).contains(me)); // the screen's table is the one the user sits at
        // Play now picked a table whose bet is 5000.
        assertEquals(5000, table.bet);
        assertTrue(ticking(() -> game.isPlaying && game.seats.get("tester").isActive(), 30000));
        game.onBackPressed();
        assertTrue(run.waitFor(() -> run.inDialog("You are playing. Leave the table and lose your bet?") != null));
        AppRun.tap(run.inDialog("OK"));
        assertTrue(run.waitFor(() -> !Arrays.asList(table.seats).contains(me)));
        assertTrue(ticking(game::isFinishing, 40000)); // after the fold's and the result's pauses
        assertFalse(table.playing); // the user folded first: bob takes the pot
        // Leaving costs the bet already paid in: 50000 − 5000 = 45000.
        assertEquals(50000 - table.bet, me.cash);
    }

    /** The connection drops on the user's turn: the app rejoins, and the table's record gives back the tiles, the bets and the turn. */
    @Test
    public void dominoReconnectBringsBackTheTilesAndTheTurn() throws Exception {
        Domino99Activity game = join("Domino 99", Domino99Activity.class, R.id.seat_state);
        waitForTurn(game, 102);
        // Dropped on the turn with the call offered, the app must come back to the same panel
        // state, 102.
        dropAndRejoin(game, 102);
        PlayerSeat seat = (PlayerSeat) game.seats.get("tester");
        assertEquals(tiles(run.server.baito.hands.get(table).cards.get(me)), tiles(seat.getHandCards()));
        assertTrue(game.isPlaying);
        android.view.View bobs = game.seats.get("bob"); // bob's three tile backs
        assertTrue(bobs.findViewById(R.id.card_2).getVisibility() == android.view.View.VISIBLE && bobs.findViewById(R.id.card_3).getVisibility() != android.view.View.VISIBLE);
        assertEquals(table.bet * 2, game.chipController.getTotalBet()); // the pot of the paid-in bets, and bob's call
        assertEquals(table.bet, game.chipController.getChipAmount("bob"));
        AppRun.tap(game.findViewById(R.id.call).findViewById(R.id.btn_game_btn)); // the hand goes on: the fourth tile
        assertTrue(ticking(() -> seat.getHandCards().size() == 4 && game.actionControls.getState() == 103, 30000));
    }

    @Test
    public void pokerCallAnyArmedWhileBobThinksCallsOnTheTurn() throws Exception {
        callsOnTheTurnAndTheFlopOpens(armWhileBobThinks("Poker", PokerActivity.class, R.id.callany));
    }

    @Test
    public void pokerCallArmedWhileBobThinksCallsOnTheTurn() throws Exception {
        PokerActivity game = armWhileBobThinks("Poker", PokerActivity.class, R.id.call);
        assertEquals(102, game.actionControls.getActionCode()); // the box stays ticked: armed, not sent
        callsOnTheTurnAndTheFlopOpens(game);
    }

    /** bob calls the table's bet, the user's armed call goes on his turn by itself, and the flop opens. */
    private void callsOnTheTurnAndTheFlopOpens(PokerActivity game) throws Exception {
        ViewGroup centre = game.findViewById(R.id.showcardcenter);
        assertTrue(ticking(() -> centre.getChildCount() == 3 && game.actionControls.getState() == 103, 30000));
        // Only the table bet was taken: the armed box called it and nothing more.
        assertEquals(50000 - table.bet, me.cash);
    }

    @Test
    public void liengFoldArmedWhileBobThinksFoldsOnTheTurn() throws Exception {
        LiengActivity game = armWhileBobThinks("Lieng", LiengActivity.class, R.id.fold);
        assertEquals(101, game.actionControls.getActionCode());
        assertTrue(shows("bob wins " + table.bet));
        assertEquals(50000, me.cash);
    }

    @Test
    public void liengCheckFoldArmedWhileBobThinksFoldsToHisBet() throws Exception {
        armWhileBobThinks("Lieng", LiengActivity.class, R.id.callfold);
        assertTrue(shows("bob wins " + table.bet)); // bob called: with a bet to call, check/fold folds
        assertEquals(50000, me.cash);
    }

    @Test
    public void dominoCheckFoldArmedWhileBobThinksChecksOnTheTurn() throws Exception {
        Domino99Activity game = armWhileBobThinks("Domino 99", Domino99Activity.class, R.id.callfold);
        // The cash before bob acts; any change to it, or the panel leaving state 100, means the
        // user's action went.
        long cash = me.cash;
        // bob checks, and the user's armed check goes on his turn, with no panel
        assertTrue(ticking(() -> me.cash != cash || game.actionControls.getState() != 100, 30000));
        assertEquals(cash - table.bet, me.cash); // Domino's check pays the table's bet
    }

    @Test
    public void liengRebuyAfterLosingAllChipsAsksOnceThenBuysByItself() throws Exception {
        LiengActivity game = join("Lieng", LiengActivity.class, R.id.seat_state);
        // the user's 10, J, Q count 0 points, bob's 9, 9, 8 count 6: bob wins each hand
        run.server.baito.nextDeck = Arrays.asList(new int[] { 10, 0 }, new int[] { 11, 0 }, new int[] { 12, 0 },
                new int[] { 9, 1 }, new int[] { 9, 2 }, new int[] { 8, 3 });
        buyChips(game);
        allInAndLose(game);
        assertTrue(ticking(() -> buyInDialog() != null, 30000)); // the server asks the user to buy in again
        // The box is ticked before the submit, so the choice goes in with this buy-in.
        AppRun.tap(buyInDialog().findViewById(R.id.buy_chip_autobuy_ckBox));
        buyChips(game);
        // The stack bought this time; the automatic buy must match it exactly.
        long bought = me.stack;
        allInAndLose(game);
        // asked again, the client buys the same chips by itself, and the next hand is dealt
        assertTrue(ticking(() -> me.stack == bought && table.playing, 30000));
        // No dialog showed for the automatic buy.
        assertTrue(buyInDialog() == null);
    }

    /** The connection drops on the user's turn: the app rejoins, and the table's record gives back the cards, the bets, the centre cards and the turn. */
    @Test
    public void pokerReconnectBringsBackTheCardsAndTheTurn() throws Exception {
        PokerActivity game = buyIn("Poker", PokerActivity.class);
        waitForTurn(game, 102);
        dropAndRejoin(game, 102);
        com.ixnevan.games.songbai.lieng.customviews.LiengSeat seat = (com.ixnevan.games.songbai.lieng.customviews.LiengSeat) game.seats.get("tester");
        assertEquals(tiles(run.server.baito.hands.get(table).cards.get(me)), tiles(seat.getCards()));
        assertTrue(game.isPlaying);
        assertEquals(table.bet, game.chipController.getChipAmount("bob")); // bob called the table's bet
        assertEquals(bob.stack, game.seats.get("bob").getCashValue());
        AppRun.tap(game.findViewById(R.id.call).findViewById(R.id.btn_game_btn)); // the hand goes on: the flop
        ViewGroup centre = game.findViewById(R.id.showcardcenter);
        assertTrue(ticking(() -> centre.getChildCount() == 3 && game.actionControls.getState() == 103, 30000));
        // A second drop after the flop checks that the centre cards come back too, now with check
        // (103) offered.
        dropAndRejoin(game, 103); // again, with the flop open
        assertEquals(3, centre.getChildCount());
        AppRun.tap(game.findViewById(R.id.check).findViewById(R.id.btn_game_btn));
        assertTrue(ticking(() -> centre.getChildCount() == 4 && game.actionControls.getState() == 103, 30000));
    }

    @Test
    public void liengTurnThatRunsOutFoldsToTheBet() throws Exception {
        LiengActivity game = buyIn("Lieng", LiengActivity.class);
        waitForTurn(game, 102);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the turn's timer spins: its frames come with the clock
        // The clock jumps by the whole turn length at once, so the turn's timer runs out without
        // real waiting.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(BaiToHandlers.TURN_SECONDS));
        assertTrue(shows("bob wins " + table.bet)); // bob called the table's bet: the user's turn ends in a fold
        assertEquals(50000, me.cash);
    }

    /** The connection drops: the app reconnects and rejoins by itself, and draws the table anew on this panel state. */
    private void dropAndRejoin(BaiToActivity game, int state) throws Exception {
        // The seat view before the drop; a redrawn table gives a new view object, which shows that
        // the rejoin happened.
        android.view.View before = game.seats.get("tester");
        // Closing the server's side of the user's connection makes the drop.
        run.server.accounts.connectionOf(me).close();
        assertTrue(ticking(() -> game.seats.get("tester") != before && game.actionControls.getState() == state, 30000));
    }

    /** Joins and buys in while bob thinks, arms the panel's check box of this button, then lets bob act. */
    private <T extends BaiToActivity> T armWhileBobThinks(String title, Class<T> screen, int button) throws Exception {
        T game = join(title, screen, R.id.seat_state);
        // seatsWait holds bob's action back, so the user can arm a box while it is bob's turn.
        run.server.baito.seatsWait = true;
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // his turn's timer spins: its frames come with the clock
        if (screen != Domino99Activity.class) {
            buyChips(game);
        } else {
            bob.cash = table.bet; // Domino 99 plays from the cash (dealt after the join): bob can pay in only his part, and then checks
        }
        // The panel reaches state 100 while bob's action is held, and the check box is tapped
        // then.
        waitForTurn(game, 100);
        AppRun.tap(game.findViewById(button).findViewById(R.id.btn_game_checkbox));
        // Releasing bob lets his action go, and the armed one after it.
        run.server.baito.seatsWait = false;
        return game;
    }

    /** The user goes all in on his turn; bob calls and takes the pot. */
    private void allInAndLose(LiengActivity game) throws Exception {
        waitForTurn(game, 102);
        AppRun.tap(game.findViewById(R.id.raise));
        AppRun.tap(game.findViewById(R.id.raise_bar_allin_btn));
        AppRun.tap(game.findViewById(R.id.raise));
        // A lost all-in leaves the stack at 0 and ends the hand.
        assertTrue(run.waitFor(() -> me.stack == 0 && !table.playing));
    }

    /** Tiles as text, in their order. */
    private static String tiles(java.util.List<?> tiles) {
        StringBuilder out = new StringBuilder();
        for (Object tile : tiles) {
            // int[] tiles print as [a,b] without spaces, and other tiles by toString, so lists of
            // either kind compare as strings.
            out.append(tile instanceof int[] ? java.util.Arrays.toString((int[]) tile).replace(" ", "") : tile.toString());
        }
        return out.toString();
    }
}
