/*
 * Plays Remi and Remi standard hands against the test server with a stacked deck. start seats bob
 * as a ready, server-played opponent and builds the deck as MINE, then the given list, then every
 * other code. It starts the round and waits until the user holds 7 cards and the turn is bob's.
 * With the Choreographer paused, tick advances the main looper 20 ms per poll so that deals and
 * moves animate. hand, codes and select read and tap the user's CardViews by code (value * 4 +
 * suit).
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.BaiVietActivity;
import com.ixnevan.games.songbai.RemiActivity;
import com.ixnevan.games.songbai.RemiStandardActivity;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.LobbyHandlers;
import com.ixnevan.ui.LobbyActivity_v2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remi and Remi standard tables: a hand of each from the deal to the result, and the moves of the user's turn. */
@RunWith(RobolectricTestRunner.class)
public class RemiTest {
    /** The user's 7 cards (value * 4 + suit): three 2s, the 5 6 7 of a suit and a K. */
    private static final List<Integer> MINE = Arrays.asList(8, 9, 10, 20, 24, 28, 52);
    /** Bob's 7, then the pile's first card, bob's draw (a K he discards) and the user's draw (an 8 for the run). */
    private static final List<Integer> NEXT = Arrays.asList(13, 18, 33, 38, 43, 46, 51, 14, 53, 32);
    /** Bob's 7 (three aces he lays, two 5s), the pile's first card (a 2 for the user's 2s) and bob's draw (an 8 for the run, which he discards). */
    private static final List<Integer> MELDING = Arrays.asList(4, 5, 6, 13, 18, 21, 22, 11, 32);

    private AppRun run;
    /**
     * The server's table for the game, kept so takeFromThePile can read its pile.
     */
    private LobbyHandlers.Table table;
    /**
     * Bob's server account, kept so his cash can be checked after the result.
     */
    private Accounts.User bob;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /**
     * Bob (ready, played by the server) sits at a table of the game; the user sits as its owner and
     * starts a round dealt from the stacked deck: MINE, NEXT, then the rest from the lowest up.
     */
    private <T extends BaiVietActivity> T start(String game, String title, Class<T> screen) throws Exception {
        return start(game, title, screen, NEXT);
    }

    /**
     * The next list decides bob's hand and the draws: NEXT for a plain hand, MELDING for the pile
     * tests.
     */
    private <T extends BaiVietActivity> T start(String game, String title, Class<T> screen, List<Integer> next) throws Exception {
        run = new AppRun();
        LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, run.signIn("tester", "secret"), title);
        // frames come only with the clock: the turn's indicator and timers animate without end
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        bob = run.server.accounts.create("bob", "pw", 90000);
        table = BaiVietTest.table(run, game);
        // Bob takes seat 3, leaving the user as the owner who gets the start button; in
        // theUserGetsReady, bob in seat 0 makes the user a guest.
        table.seats[3] = bob;
        table.baiviet.ready.add(bob);
        List<Integer> deck = new ArrayList<Integer>(MINE);
        deck.addAll(next);
        // Codes 4 to 55 are the 52 cards, from 4 = 1 * 4 + 0 up to 55 = 13 * 4 + 3. The contains
        // check skips the 17 (MINE + NEXT) or 16 (MINE + MELDING) codes already placed, so each
        // card appears once.
        for (int c = 4; c < 56; c++) {
            if (!deck.contains(c)) {
                deck.add(c);
            }
        }
        run.server.remi.nextDeck = deck;
        run.server.remi.seatsWait = true; // bob plays once the user's hand is dealt and his turn shown
        AppRun.tap(lobby.findViewById(R.id.btn_playnow));
        final T remi = run.until(screen);
        // Two seats means the user and bob have both arrived.
        assertTrue(tick(() -> remi.seats.size() == 2));
        assertTrue(tick(() -> shown(remi, R.id.batdau)));
        AppRun.tap(remi.findViewById(R.id.batdau));
        // The deal is done once the user's row holds 7 real cards and the turn is bob's; only
        // after that is seatsWait cleared.
        assertTrue(tick(() -> hand(remi).size() == 7 && "bob".equals(remi.currentPlayerId)));
        run.server.remi.seatsWait = false;
        return remi;
    }

    /** Waits with the main looper's clock running (deals and moves animate card by card). */
    private boolean tick(final java.util.concurrent.Callable<Boolean> condition) throws Exception {
        return run.waitFor(() -> {
            // Each poll moves the paused clock 20 ms, so a condition that waits on an animation is
            // reached after enough polls, within waitFor's limit of 30000.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.call();
        }, 30000);
    }

    /** The cards in the user's hand, in their order. */
    private static List<CardView> hand(BaiVietActivity remi) {
        List<CardView> out = new ArrayList<CardView>();
        View seat = remi.seats.get("tester");
        // With no seat yet, as during a rejoin, the result is an empty list rather than a failure.
        ViewGroup row = seat == null ? null : (ViewGroup) seat.findViewById(R.id.cardsarrayremi);
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            // Empty slots in the row hold no Card and are skipped.
            if (((CardView) row.getChildAt(i)).getCard() != null) {
                out.add((CardView) row.getChildAt(i));
            }
        }
        return out;
    }

    private static List<Integer> codes(BaiVietActivity remi) {
        List<com.ixnevan.object.Card> cards = new ArrayList<com.ixnevan.object.Card>();
        for (CardView v : hand(remi)) {
            cards.add(v.getCard());
        }
        return codes(cards);
    }

    private static List<Integer> codes(List<com.ixnevan.object.Card> cards) {
        List<Integer> out = new ArrayList<Integer>();
        for (com.ixnevan.object.Card c : cards) {
            // The code of a card: the K of suit 0 is 13 * 4 + 0 = 52, matching the lists above.
            out.add(c.getIntValue() * 4 + c.getType());
        }
        return out;
    }

    private static void select(BaiVietActivity remi, Integer... cards) {
        for (int c : cards) {
            // Each card is looked up by its code in the current hand; a code not in the hand gives
            // indexOf -1, and get then throws and fails the test.
            AppRun.tap(hand(remi).get(codes(remi).indexOf(c)));
        }
    }

    /** The deck's indicator that the user taps to draw: the card controller's own, beside its inflated layout. */
    private static View indicator(BaiVietActivity remi) {
        ViewGroup controller = (ViewGroup) remi.findViewById(R.id.gamesendcard);
        View found = null;
        for (int i = 0; i < controller.getChildCount(); i++) {
            // The last ImageView child wins, so the indicator is the one added after the inflated
            // layout; with none, null is returned and callers fail on getVisibility.
            found = controller.getChildAt(i) instanceof android.widget.ImageView ? controller.getChildAt(i) : found;
        }
        return found;
    }

    private static boolean shown(BaiVietActivity remi, int id) {
        // A button counts as shown only when it is both visible and enabled.
        return remi.findViewById(id).getVisibility() == View.VISIBLE && remi.findViewById(id).isEnabled();
    }

    /** Bob has drawn and discarded: the user draws from the deck. */
    private void draw(final BaiVietActivity remi) throws Exception {
        assertTrue(tick(() -> indicator(remi).getVisibility() == View.VISIBLE));
        AppRun.tap(indicator(remi));
        // After the draw the hand holds 8 cards and the discard button is available.
        assertTrue(tick(() -> codes(remi).size() == 8 && shown(remi, R.id.danh)));
    }

    /** Bob draws and discards his K; the user draws the 8, lays the 2s and the run, and discards the K: his hand is empty. */
    private void playTheHand(final BaiVietActivity remi) throws Exception {
        draw(remi);
        // With NEXT, bob discards his drawn K (53) and the user draws 32, the 8 of suit 0; 8, 9
        // and 10 are the three 2s laid first.
        select(remi, 8, 9, 10);
        AppRun.tap(remi.findViewById(R.id.habai));
        // 8 - 3 = 5 cards stay, and the lay button is ready for the next meld.
        assertTrue(tick(() -> codes(remi).size() == 5 && shown(remi, R.id.habai)));
        // 20, 24, 28 and the drawn 32 are the 5, 6, 7 and 8 of suit 0, a run of four.
        select(remi, 20, 24, 28, 32);
        AppRun.tap(remi.findViewById(R.id.habai));
        // Only the K (52) remains, and discarding it empties the hand and ends the round.
        assertTrue(tick(() -> codes(remi).equals(Arrays.asList(52)) && shown(remi, R.id.danh)));
        select(remi, 52);
        AppRun.tap(remi.findViewById(R.id.danh));
        assertTrue(tick(() -> run.inDialog("+5000") != null && run.inDialog("-5000") != null));
        // 5000 moves from bob to the user, and bob's 90000 becomes 85000.
        assertEquals(55000, run.server.accounts.find("tester").cash);
        assertEquals(85000, bob.cash);
        // continue: the table as it stands, and the owner may start again
        assertTrue(tick(() -> shown(remi, R.id.tieptuc)));
        AppRun.tap(remi.findViewById(R.id.tieptuc));
        assertTrue(tick(() -> shown(remi, R.id.batdau)));
    }

    @Test
    public void aRemiHandFromTheDealToTheResult() throws Exception {
        final RemiActivity remi = start("REMI", "Remi", RemiActivity.class);
        playTheHand(remi);
    }

    @Test
    public void aRemiStandardHandFromTheDealToTheResult() throws Exception {
        // The same hand and checks at the standard variant.
        final RemiStandardActivity remi = start("REMI2", "Remi 2", RemiStandardActivity.class);
        playTheHand(remi);
    }

    /**
     * Bob lays his aces (the table's push shows them on the meld panel). The pile offers two
     * melds (its 2 with the user's 2s, bob's 8 with the run): the first is
     * selected, the quick button turns to the next, and taking it lays the run with the 8 (at Remi
     * standard the 8 joins the hand, and the user lays the run); the meld panel opens the
     * combinations. Bob takes the user's discard from the pile with a meld.
     */
    @Test
    public void theSuggestionsCycleAndTheUserTakesFromThePile() throws Exception {
        // With MELDING, bob holds aces 4, 5 and 6 and the 5s 21 and 22. The pile starts with 11, a
        // 2, and bob's drawn 32 is the 8 he discards.
        takeFromThePile(start("REMI", "Remi", RemiActivity.class, MELDING));
    }

    @Test
    public void theSuggestionsCycleAndTheUserTakesFromThePileAtRemiStandard() throws Exception {
        takeFromThePile(start("REMI2", "Remi 2", RemiStandardActivity.class, MELDING));
    }

    private void takeFromThePile(final BaiVietActivity remi) throws Exception {
        final com.ixnevan.games.songbai.remi.customviews.PlayerSeat mine =
                (com.ixnevan.games.songbai.remi.customviews.PlayerSeat) remi.seats.get("tester");
        // The seat's cards checked here start as [8, 9], two of the user's 2s that meld with the
        // pile's 11.
        assertTrue(tick(() -> shown(remi, R.id.chonnhanh) && codes(mine.getCards()).equals(Arrays.asList(8, 9))));
        AppRun.tap(remi.findViewById(R.id.chonnhanh));
        // The quick button moves to the next suggestion: 24 and 28, the 6 and 7 that make a run
        // with the 8 on the pile.
        assertEquals(Arrays.asList(24, 28), codes(mine.getCards()));
        AppRun.tap(remi.findViewById(R.id.an));
        if (remi instanceof RemiStandardActivity) { // the 8 joins the hand, the run selected, and the user lays it
            assertTrue(tick(() -> codes(mine.getCards()).equals(Arrays.asList(24, 28, 32)) && shown(remi, R.id.habai)));
            AppRun.tap(remi.findViewById(R.id.habai));
        }
        // After the 8 is taken and the run laid, the hand holds 8, 9, 10, 20 and 52.
        assertTrue(tick(() -> codes(remi).equals(Arrays.asList(8, 9, 10, 20, 52)) && shown(remi, R.id.danh)));
        // Only 32 left the pile, so the pile holds just its first card, 11.
        assertEquals(Arrays.asList(11), run.server.remi.pile(table));
        AppRun.tap(remi.findViewById(R.id.phom_panel));
        assertTrue(tick(() -> run.inDialog("Close") != null));
        ViewGroup columns = (ViewGroup) run.inDialog("Close").getRootView().findViewById(R.id.scroll_combinations);
        assertEquals(2, columns.getChildCount()); // bob's aces, laid before his discard, and the user's run
        // The user's column holds the three cards of the run: 24, 28 and 32.
        assertEquals(3, ((ViewGroup) columns.getChildAt(1)).getChildCount());
        AppRun.tap(run.inDialog("Close"));
        // the user discards his 5: bob takes it from the pile with his two 5s, and the table shows that meld too
        final ViewGroup panel = (ViewGroup) remi.findViewById(R.id.phom_panel);
        // The count is taken before the discard, so one more child means bob's new meld.
        final int melds = panel.getChildCount();
        select(remi, 20);
        AppRun.tap(remi.findViewById(R.id.danh));
        // Bob melds the user's 20 with his 21 and 22 and then discards 18, which joins 11 on the
        // pile.
        assertTrue(tick(() -> panel.getChildCount() == melds + 1 && run.server.remi.pile(table).equals(Arrays.asList(11, 18))));
        assertTrue(tick(() -> indicator(remi).getVisibility() == View.VISIBLE)); // bob discarded: the user's turn
    }

    /** Sorted, the hand is in order; a discard of two cards is refused by the client, which sends nothing; the turn ends when its time runs out. */
    @Test
    public void aDiscardOfTwoCardsIsRefusedAndTheTurnEndsWithItsTime() throws Exception {
        final RemiActivity remi = start("REMI", "Remi", RemiActivity.class);
        draw(remi);
        AppRun.tap(remi.findViewById(R.id.tuxepbai)); // the drawn 8 goes in order
        // Sorting puts the drawn 32 between 28 and 52, in ascending code order.
        assertTrue(tick(() -> codes(remi).equals(Arrays.asList(8, 9, 10, 20, 24, 28, 32, 52))));
        select(remi, 8, 9);
        AppRun.tap(remi.findViewById(R.id.danh));
        // the client sends nothing: it tells why, and the discard button comes back for one card
        assertTrue(tick(() -> run.inDialog(remi.getString(R.string.game_phom_too_many_card)) != null && shown(remi, R.id.danh)));
        // Nothing left the hand, so it still holds the 8 cards it had after the draw.
        assertEquals(8, codes(remi).size());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16)); // the turn's 15 s
        // Once the turn's time has passed, both the discard button and the draw indicator are
        // gone.
        assertTrue(tick(() -> !shown(remi, R.id.danh) && indicator(remi).getVisibility() != View.VISIBLE));
    }

    /** The connection drops on the user's turn: the app rejoins, and the table's record gives back the hand and the turn. */
    @Test
    public void aDroppedConnectionRejoinsWithTheHandAndTheTurn() throws Exception {
        final RemiActivity remi = start("REMI", "Remi", RemiActivity.class);
        // The indicator marks the user's turn before the drop.
        assertTrue(tick(() -> indicator(remi).getVisibility() == View.VISIBLE));
        final View before = remi.seats.get("tester");
        // Closing the server side of the user's connection is what drives the rejoin.
        run.server.accounts.connectionOf(run.server.accounts.find("tester")).close();
        // A seat view other than the one kept before marks the rebuilt table.
        assertTrue(tick(() -> remi.seats.get("tester") != before && codes(remi).size() == 7));
        // The hands are compared as sets, because the order of the rejoined hand is not checked.
        assertEquals(new java.util.HashSet<Integer>(MINE), new java.util.HashSet<Integer>(codes(remi)));
        // The draw still works, which shows the turn came back with the hand.
        draw(remi);
    }

    /** At bob's table the user isn't its owner: he gets ready, and takes it back. */
    @Test
    public void theUserGetsReadyAndTakesItBack() throws Exception {
        run = new AppRun();
        LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, run.signIn("tester", "secret"), "Remi");
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        table = BaiVietTest.table(run, "REMI");
        // Bob takes seat 0 and is not marked ready, unlike in start.
        table.seats[0] = run.server.accounts.create("bob", "pw", 90000);
        AppRun.tap(lobby.findViewById(R.id.btn_playnow));
        final RemiActivity remi = run.until(RemiActivity.class);
        assertTrue(tick(() -> shown(remi, R.id.sansang)));
        AppRun.tap(remi.findViewById(R.id.sansang));
        assertTrue(tick(() -> shown(remi, R.id.bosansang) && !shown(remi, R.id.sansang)));
        // in() gives 1 for the user once ready and 0 after he takes it back.
        assertEquals(1, table.baiviet.in(run.server.accounts.find("tester")));
        AppRun.tap(remi.findViewById(R.id.bosansang));
        assertTrue(tick(() -> shown(remi, R.id.sansang)));
        assertEquals(0, table.baiviet.in(run.server.accounts.find("tester")));
    }
}
