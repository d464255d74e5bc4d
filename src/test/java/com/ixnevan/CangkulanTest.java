/*
 * Plays Cangkulan against bob, whose moves come from the server. sit seeds the server's random
 * source, finds a table of the variant through the lobby's tab, seats bob as ready and lets play
 * now seat the user. myTurn and passing read the server's Hand and compare it with what the client
 * draws. playHand loops over the user's turns, choosing between the deck, a following card and
 * quick select, until the server drops the hand. Waits during play use run.waitTicking; the others
 * use run.waitFor. Each test builds its own AppRun, and tearDown closes it.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.CangKuLanActivity;
import com.ixnevan.games.songbai.cangkulan.customviews.CardView;
import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.CangkulanHandlers;
import com.ixnevan.testserver.LobbyHandlers;
import com.ixnevan.ui.LobbyActivity_v2;

import java.time.Duration;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Cangkulan table against bob, the server's own seat: the deal, play, draw, quick select, the result, continue, ready, the lock, the turn's end. */
@RunWith(RobolectricTestRunner.class)
public class CangkulanTest {
    /**
     * Created by sit, or directly in the lock test, and closed in tearDown.
     */
    private AppRun run;
    /**
     * The server's record of the user's table. Hands are looked up by it through
     * run.server.cangkulan.hand.
     */
    private LobbyHandlers.Table table;
    private Accounts.User me;
    private Accounts.User bob;
    /**
     * The client's game screen; its seats map is keyed by user name.
     */
    private CangKuLanActivity game;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /**
     * Opens the game's lobby on the variant's tab; bob (ready) sits at one of its tables of the
     * user's level, in the first seat (its owner) if so, and "play now" seats the user there.
     */
    private void sit(String tab, final String code, boolean bobOwns) throws Exception {
        run = new AppRun();
        // Seeds the server's deal. Tests that need a particular deal replace it after sit and
        // before start.
        run.server.cangkulan.random = new Random(7);
        final LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, run.signIn("tester", "secret"), "Cangkulan");
        // "Cangkulan" is the tab the lobby opens on; any other variant's tab is tapped by its
        // text.
        if (!tab.equals("Cangkulan")) {
            AppRun.tap(AppRun.withText(lobby.findViewById(R.id.tab_lobby), tab));
        }
        // Server threads change the tables map, so it is scanned under its lock, and the scan
        // repeats until a table of that code shows up.
        assertTrue(run.waitFor(() -> {
            synchronized (run.server.lobby.tables) {
                table = BaiVietTest.table(run, code);
            }
            return table != null;
        }));
        me = run.server.accounts.find("tester");
        bob = run.server.accounts.create("bob", "pw", 90000);
        // Seat 0 is the owner's: bob takes it when bobOwns, otherwise seat 3.
        table.seats[bobOwns ? 0 : 3] = bob;
        table.baiviet.ready.add(bob); // what bob's ready (SBI/3) sets
        AppRun.tap(lobby.findViewById(R.id.btn_playnow));
        game = run.until(CangKuLanActivity.class);
        // Two seats: the user and bob.
        assertTrue(run.waitFor(() -> game.seats.size() == 2));
    }

    private View view(int id) {
        return game.findViewById(id);
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** The card views of the user's hand. */
    private ViewGroup hand() {
        // The hand's cards are the children of row0 in the user's seat view.
        return (ViewGroup) game.seats.get("tester").findViewById(R.id.row0);
    }

    /** The user's turn, his hand drawn as the server holds it, the deck offered when he can't follow. */
    private boolean myTurn() {
        // hand is null whenever no hand is running at the table.
        CangkulanHandlers.Hand hand = run.server.cangkulan.hand(table);
        // The last test is an exclusive or: the deck indicator must show exactly when the user
        // holds no card of the led suit. For example, if follows(me) is true, the indicator must
        // be hidden.
        return hand != null && hand.turn == me && shown(view(R.id.danh)) && hand().getChildCount() == hand.cards.get(me).size()
                && shown(view(R.id.card_center_indicator)) != hand.follows(me);
    }

    /** The user's turn with no card of the led suit and the deck empty. */
    private boolean passing() {
        CangkulanHandlers.Hand hand = run.server.cangkulan.hand(table);
        // Checks only server state, because in this case no client move is expected.
        return hand != null && hand.turn == me && !hand.follows(me) && hand.deck.isEmpty();
    }

    /** The owner taps start; his seven cards are dealt. */
    private void start() throws Exception {
        AppRun.tap(view(R.id.batdau));
        // Seven cards in the user's row mean the deal has reached the client.
        assertTrue(run.waitTicking(() -> hand().getChildCount() == 7));
    }

    /**
     * Plays the user's turns to the hand's end: he follows by tapping his card of the led suit (a
     * first tap may only bring its row forward) and Play, leads with quick select and Play, and
     * taps the deck when no card follows. Counts [draws, leads after a trick he followed in,
     * follows (of bob's lead), turns passed for him (no card to follow, the deck empty)].
     */
    private int[] playHand() throws Exception {
        // Indices: 0 draws, 1 leads after following, 2 follows, 3 passes, as in the method
        // comment.
        final int[] counts = new int[4];
        boolean followed = false;
        while (true) {
            // Returns at the hand's end, when the server no longer has a hand for the table.
            assertTrue(run.waitTicking(() -> myTurn() || passing() || run.server.cangkulan.hand(table) == null));
            final CangkulanHandlers.Hand hand = run.server.cangkulan.hand(table);
            if (hand == null) {
                return counts;
            }
            // The wait ended with passing() true, so there is nothing to tap.
            if (!myTurn()) { // no card follows and the deck is empty: the server passes for him
                counts[3]++;
                // Waits for the server to move the turn on, so the same pass is not counted twice.
                assertTrue(run.waitTicking(() -> hand.turn != me));
                continue;
            }
            // followed comes from the previous turn. led() below 0 means no card is on the table,
            // so the user is leading.
            if (followed && hand.led() < 0) { // he won the trick that he followed in, and leads
                counts[1]++;
            }
            // The card count before the move; the final wait uses it to see that the move took
            // effect.
            final int held = hand().getChildCount();
            followed = false;
            if (shown(view(R.id.card_center_indicator))) { // no card follows: the deck
                counts[0]++;
                AppRun.tap(view(R.id.card_center_indicator));
            } else if (hand.led() >= 0) {
                followed = true;
                counts[2]++;
                final PlayerSeat seat = (PlayerSeat) game.seats.get("tester");
                View card = null;
                // Keeps the last card in the row whose type equals the led suit.
                for (int i = 0; i < hand().getChildCount(); i++) {
                    card = ((CardView) hand().getChildAt(i)).getCard().getType() == hand.led() ? hand().getChildAt(i) : card;
                }
                final View tapped = card;
                // A first tap may only bring the card's row forward, so the tap is repeated until
                // the seat's top card is that card.
                assertTrue(run.waitTicking(() -> {
                    boolean top = seat.getTopCard() == ((CardView) tapped).getCard();
                    if (!top) {
                        AppRun.tap(tapped);
                    }
                    return top;
                }));
                AppRun.tap(view(R.id.danh));
            } else { // quick select picks a card, then play
                // chonnhanh picks a card; play is tapped only once a top card is set.
                AppRun.tap(view(R.id.chonnhanh));
                assertTrue(run.waitTicking(() -> ((PlayerSeat) game.seats.get("tester")).getTopCard() != null));
                AppRun.tap(view(R.id.danh));
            }
            assertTrue(run.waitTicking(() -> hand().getChildCount() != held));
        }
    }

    @Test
    public void aHandFromTheDealToTheResultAndContinue() throws Exception {
        sit("Cangkulan", "CANGKULAN", false);
        run.server.cangkulan.random = new Random(14); // a deck in which the user wins tricks by following bob's lead, and bob wins and leads at once
        start();
        int[] counts = playHand();
        // With Random(14): at least one draw, at least one lead after a followed trick, and more
        // than one follow.
        assertTrue(counts[0] > 0 && counts[1] > 0 && counts[2] > 1);
        // bob emptied his hand first: the result list, the seats' cash, then continue
        assertTrue(run.waitTicking(() -> shown(view(R.id.tieptuc)) && run.inDialog("-5000") != null));
        assertTrue(run.inDialog("+5000") != null);
        // The 5000 bet goes from the user's 50000 to bob's 90000, giving 45000 and 95000; bob's
        // seat shows it as "$95K".
        assertEquals(45000, me.cash);
        assertEquals(95000, bob.cash);
        assertTrue(AppRun.texts(game).contains("$95K"));
        AppRun.tap(view(R.id.tieptuc)); // the table as the server has it, the user to get ready again
        assertTrue(run.waitTicking(() -> shown(view(R.id.sansang)) && !shown(view(R.id.tieptuc)) && game.seats.containsKey("bob")));
    }

    /** The deck runs out while the user has no card of the led suit: the server passes for him, and the hand goes on to its result. */
    @Test
    public void withTheDeckEmptyAndNoCardToFollowTheUserPasses() throws Exception {
        sit("Cangkulan", "CANGKULAN", false);
        run.server.cangkulan.random = new Random(8); // a deck that runs out while bob leads suits that the user lacks
        start();
        // At least one turn was passed for the user.
        assertTrue(playHand()[3] > 0);
        assertTrue(run.waitTicking(() -> shown(view(R.id.tieptuc))));
    }

    @Test
    public void whenBobLeavesDuringTheHandHisSeatGoesAndTheHandEnds() throws Exception {
        sit("Cangkulan", "CANGKULAN", false);
        start();
        // standUp reports true when bob held a seat.
        assertTrue(run.server.table.standUp(bob));
        assertTrue(run.waitTicking(() -> !game.seats.containsKey("bob") && shown(view(R.id.tieptuc)) && run.inDialog("+5000") != null));
        // bob's leaving ends the hand in the user's favour: 50000 plus 5000.
        assertEquals(55000, me.cash);
    }

    /**
     * The connection drops during the hand: the app rejoins by itself, and the table's record gives
     * back the user's cards, bob's card count and the turn (the user's, his seat's time running).
     */
    @Test
    public void aRejoinDuringTheHandBringsBackTheOwnCards() throws Exception {
        sit("Cangkulan", "CANGKULAN", false);
        start();
        // Waits for the user's turn, so a hand exists and the user holds cards.
        assertTrue(run.waitTicking(this::myTurn));
        final View before = game.seats.get("tester");
        // Closes the user's connection on the server side; the client must rejoin without help.
        run.server.accounts.connectionOf(me).close();
        final CangkulanHandlers.Hand hand = run.server.cangkulan.hand(table);
        // A rejoin builds a new seat view, so its identity differs from before. Its cards, bob's
        // card count and a turn timer under 15 s must match the server.
        assertTrue(run.waitTicking(() -> game.seats.get("tester") != before && hand().getChildCount() == hand.cards.get(me).size()
                && AppRun.withText(game.seats.get("bob"), String.valueOf(hand.cards.get(bob).size())) != null
                && game.seats.get("tester").getProgressView().getRemainingSeconds() < 15));
    }

    /**
     * The user joins bob's table from the lobby's list; bob, its owner, locks it (the others are
     * pushed its state) and stands up: his seat goes, and the user owns the table, locked.
     */
    @Test
    public void whenTheOwnerLocksAndStandsUpTheUserOwnsTheLockedTable() throws Exception {
        run = new AppRun();
        final LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, run.signIn("tester", "secret"), "Cangkulan");
        bob = run.server.accounts.create("bob", "pw", 90000);
        // Waits until the lobby list shows at least one seat_state to tap.
        assertTrue(run.waitFor(() -> lobby.findViewById(R.id.scroll_list_table).findViewById(R.id.seat_state) != null));
        // Puts bob into seat 0 of every Cangkulan table and clears seat 0 elsewhere, so whichever
        // table the first row leads to is owned by bob.
        for (LobbyHandlers.Table t : run.server.lobby.tables.values()) {
            t.seats[0] = t.game.equals("CANGKULAN") ? bob : null;
        }
        AppRun.tap(lobby.findViewById(R.id.scroll_list_table).findViewById(R.id.seat_state));
        game = run.until(CangKuLanActivity.class);
        table = run.server.lobby.tables.get(game.tableId);
        // Once the joined table is known, bob is kept only there.
        for (LobbyHandlers.Table t : run.server.lobby.tables.values()) {
            t.seats[0] = t == table ? bob : null;
        }
        // While bob owns the table, the user has no lock button.
        assertTrue(run.waitFor(() -> game.seats.size() == 2 && !shown(view(R.id.buttonLock))));
        // The lock is set through the server as bob's action, so the client learns of it only from
        // the server.
        run.server.baiviet.lock(table, bob, true);
        assertTrue(run.server.table.standUp(bob));
        final ImageButton lock = (ImageButton) view(R.id.buttonLock);
        // After bob leaves, the user owns the table: the lock shows the locked drawable, and
        // batdau is offered.
        assertTrue(run.waitFor(() -> !game.seats.containsKey("bob") && shown(lock) && shown(view(R.id.batdau))
                && shadowOf(lock.getDrawable()).getCreatedFromResId() == R.drawable.gameiconlock));
    }

    @Test
    public void aPlayerWhoDoesNotOwnTheTableGetsReadyAndNotReady() throws Exception {
        sit("Cangkulan", "CANGKULAN", true);
        assertTrue(run.waitFor(() -> shown(view(R.id.sansang))));
        AppRun.tap(view(R.id.sansang));
        assertTrue(run.waitFor(() -> shown(view(R.id.bosansang)) && !shown(view(R.id.sansang))));
        // baiviet.in reports 1 after sansang and 0 after bosansang.
        assertEquals(1, table.baiviet.in(me));
        AppRun.tap(view(R.id.bosansang));
        assertTrue(run.waitFor(() -> shown(view(R.id.sansang))));
        assertEquals(0, table.baiviet.in(me));
    }

    /** At a Cangkulan DL table: play with no card selected is refused, and the turn ends when its time runs out. */
    @Test
    public void aPlayWithoutACardIsRefusedAndTheTurnEndsWithItsTime() throws Exception {
        sit("Cangkulan DL", "CANGKULAN_DL", false);
        // The table's header names the variant and its bet.
        assertTrue(AppRun.texts(game).contains("Cangkulan DL: 5K"));
        start();
        assertTrue(run.waitTicking(this::myTurn));
        final CangkulanHandlers.Hand hand = run.server.cangkulan.hand(table);
        AppRun.tap(view(R.id.danh));
        // Play with nothing selected shows this message, keeps danh shown and leaves all 7 cards
        // in the server's hand.
        assertTrue(run.shows(game.getString(R.string.game_phom_havent_select_card_yet)));
        assertTrue(shown(view(R.id.danh)));
        assertEquals(7, hand.cards.get(me).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)); // the table's 15 s
        // Once the clock has moved past the turn's time, neither danh nor the deck indicator is
        // shown.
        assertTrue(run.waitFor(() -> !shown(view(R.id.danh)) && !shown(view(R.id.card_center_indicator))));
    }
}
