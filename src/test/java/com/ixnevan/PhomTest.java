/*
 * Plays Phom and Empat Satu rounds in the app against the test server's PhomHandlers, with a
 * stacked deck so that every card the user holds and every move of the server-played opponent bob
 * is known in advance. start signs in, opens the lobby or its variant tab, seats bob, sets the
 * deck and returns the game screen once the user's hand is dealt. The tests then act through taps
 * and raw touch events and wait with tick, which advances the main looper by 100 ms per poll so
 * that card animations finish. Hands are compared as integer codes read in order from the seat's
 * CardViews, and the run, table and bob fields that start fills are used in the assertions.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.EmpatSatuActivity;
import com.ixnevan.games.songbai.PhomActivity;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.games.songbai.phom.customviews.DragLayer;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.LobbyHandlers;
import com.ixnevan.testserver.PhomHandlers;
import com.ixnevan.ui.LobbyActivity_v2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phom and Empat Satu tables: a hand from the deal to the result, and each move of the user's turn. */
@RunWith(RobolectricTestRunner.class)
public class PhomTest {
    /** The user's 9 cards (value * 4 + suit): K K, 7 7 7, a 10 and three singles, unsorted. */
    private static final List<Integer> MINE = Arrays.asList(53, 8, 28, 54, 13, 29, 18, 30, 43);
    /** Bob's 10 (he plays first and discards his highest card: the third K, then three Qs). */
    private static final List<Integer> BOBS = Arrays.asList(55, 48, 49, 50, 44, 45, 36, 40, 41, 42);

    /**
     * Set by start; tearDown closes it when present.
     */
    private AppRun run;
    /**
     * The server's table for the game, from BaiVietTest.table; start puts bob in seat 3.
     */
    private LobbyHandlers.Table table;
    /**
     * Server account created with 90000 cash; the tests check its cash after a round.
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
     * starts a round dealt from the stacked deck: MINE, BOBS, then the rest from the lowest up. The
     * title is the lobby's, then after a slash the tab of the game's variant.
     */
    private <T extends PhomActivity> T start(String game, String title, Class<T> screen) throws Exception {
        run = new AppRun();
        // Only the part of the title before any slash names the lobby, so "Empat Satu/Empat Satu
        // Open" opens the Empat Satu lobby.
        final LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, run.signIn("tester", "secret"), title.split("/")[0]);
        if (title.contains("/")) { // a variant: its tab
            // The first seat_state view of the current table list is kept so that the wait below
            // can tell when the list has been rebuilt for the variant's tab.
            final View first = lobby.findViewById(R.id.scroll_list_table).findViewById(R.id.seat_state);
            AppRun.tap(AppRun.withText(lobby.findViewById(R.id.tab_lobby), title.split("/")[1]));
            // The comparison is by identity: the wait ends once the first seat_state is a
            // different view object.
            assertTrue(run.waitTicking(() -> lobby.findViewById(R.id.scroll_list_table).findViewById(R.id.seat_state) != first));
        }
        // frames come only with the clock: after a result a frame callback spins without end
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        bob = run.server.accounts.create("bob", "pw", 90000);
        table = BaiVietTest.table(run, game);
        // Seat 3 plus an entry in the ready list make bob a seated, ready second player before the
        // user arrives.
        table.seats[3] = bob;
        table.baiviet.ready.add(bob);
        // The user's hand is nine cards in Phom and four in the other game, as the wait below
        // checks, so only the first four codes of MINE and BOBS are stacked for Empat Satu.
        List<Integer> deck = new ArrayList<Integer>(game.equals("PHOM") ? MINE : MINE.subList(0, 4));
        deck.addAll(game.equals("PHOM") ? BOBS : BOBS.subList(0, 4));
        // Codes 4 to 55 are the 52 cards, values 1 to 13 times 4 plus suits 0 to 3. Every card not
        // yet placed is appended in ascending order, so the draw pile is fixed as well.
        for (int c = 4; c < 56; c++) {
            if (!deck.contains(c)) {
                deck.add(c);
            }
        }
        // The game name selects the handler registered for it, and nextDeck is the order used for
        // its next deal.
        PhomHandlers server = (PhomHandlers) run.server.baiviet.games.get(game);
        server.nextDeck = deck;
        server.seatsWait = true; // bob plays once the user's hand is dealt
        AppRun.tap(lobby.findViewById(R.id.btn_playnow));
        final T phom = run.until(screen);
        // Two seats, the user's and bob's, must be on screen before the start button is tapped.
        assertTrue(run.waitFor(() -> phom.seats.size() == 2));
        AppRun.tap(phom.findViewById(R.id.batdau));
        // The deal animates card by card, so the hand reaches its full size only after the clock
        // has been advanced.
        assertTrue(tick(() -> hand(phom).size() == (game.equals("PHOM") ? 9 : 4)));
        // Cleared only after the whole hand is on screen, which lets the server make bob's first
        // move.
        server.seatsWait = false;
        return phom;
    }

    /** Waits with the clock running five times faster than waitTicking's (deals and moves animate card by card). */
    private boolean tick(final java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Each poll advances the main looper by 100 ms before checking, so timed animations and
        // posted callbacks run between checks. waitFor returns whether the condition ever became
        // true.
        return run.waitFor(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** The cards in the user's hand, in their order. */
    private static List<CardView> hand(PhomActivity phom) {
        List<CardView> out = new ArrayList<CardView>();
        // The user's seat is looked up by the account name tester, which start signs in with.
        ViewGroup row = (ViewGroup) phom.seats.get("tester").findViewById(R.id.cardsarray);
        for (int i = 0; i < row.getChildCount(); i++) {
            // Slots with no card are skipped, so the list holds only the cards actually in the
            // hand.
            if (((CardView) row.getChildAt(i)).getCard() != null) {
                out.add((CardView) row.getChildAt(i));
            }
        }
        return out;
    }

    /** The hand as value * 4 + suit. */
    private static List<Integer> codes(PhomActivity phom) {
        List<Integer> out = new ArrayList<Integer>();
        for (CardView v : hand(phom)) {
            // For example, value 13 with type 1 gives 53, the first code in MINE.
            out.add(v.getCard().getIntValue() * 4 + v.getCard().getType());
        }
        return out;
    }

    private static CardView card(PhomActivity phom, int code) {
        // Returns the CardView at the code's position in hand order. A code that is not held gives
        // index -1, and get then throws.
        return hand(phom).get(codes(phom).indexOf(code));
    }

    private static boolean shown(PhomActivity phom, int id) {
        // A button counts as offered only when it is both visible and enabled.
        return phom.findViewById(id).getVisibility() == View.VISIBLE && phom.findViewById(id).isEnabled();
    }

    /** The user draws from the deck and discards this card of the hand. */
    private void drawAndDiscard(final PhomActivity phom, int code) throws Exception {
        // The eat button is taken as the sign that the user's turn has begun.
        assertTrue(tick(() -> shown(phom, R.id.an)));
        // The size before drawing is kept so that the wait can tell when the drawn card has
        // arrived.
        final int held = hand(phom).size();
        // Tapping the centre deck indicator draws one card.
        AppRun.tap(phom.findViewById(R.id.card_center_indicator));
        assertTrue(tick(() -> hand(phom).size() == held + 1 && shown(phom, R.id.danh)));
        discard(phom, code);
    }

    private void discard(final PhomActivity phom, final int code) throws Exception {
        // Tapping a card selects it, and danh then discards the selection; the wait ends once the
        // code has left the hand.
        AppRun.tap(card(phom, code));
        AppRun.tap(phom.findViewById(R.id.danh));
        assertTrue(tick(() -> !codes(phom).contains(code)));
    }

    @Test
    public void aPhomHandFromTheDealToTheResult() throws Exception {
        final PhomActivity phom = start("PHOM", "Phom", PhomActivity.class);
        // The hand arrives in dealt order, equal to MINE, because nothing sorts it.
        assertTrue(tick(() -> codes(phom).equals(MINE)));
        // bob discards his K: the server names the two Ks that make a set with it, and the user eats it
        final PlayerSeat mine = (PlayerSeat) phom.seats.get("tester");
        // The wait needs both the eat button and the two cards in the seat, so the tap below does
        // not run before the server's message.
        assertTrue(tick(() -> shown(phom, R.id.an) && mine.getCards().size() == 2));
        AppRun.tap(phom.findViewById(R.id.an));
        // 55 is bob's discarded card. Once it is eaten, the discard button shows that the user
        // must now discard.
        assertTrue(tick(() -> codes(phom).contains(55) && shown(phom, R.id.danh)));
        discard(phom, 8);
        // Each call is one full turn: wait for the turn, draw from the deck, then discard the
        // given code.
        drawAndDiscard(phom, 13);
        drawAndDiscard(phom, 18);
        drawAndDiscard(phom, 10); // the fourth discard (the 2 just drawn)
        // bob has laid down his 10s; the user lays down the Ks and the 7s, and his 10 goes to bob's 10s
        assertTrue(tick(() -> shown(phom, R.id.habai)));
        AppRun.tap(phom.findViewById(R.id.habai));
        // After the lay-down only codes 5 and 7 remain in the hand.
        assertTrue(tick(() -> codes(phom).size() == 2 && codes(phom).containsAll(Arrays.asList(5, 7))));
        // bob kept two Js, a 9 and three small cards: the user has fewer points and takes the bet
        assertTrue(tick(() -> run.inDialog("+5000") != null && run.inDialog("-5000") != null));
        // Cash moves only by the bet. The user goes from 50000 to 55000 with +5000, and bob goes
        // from 90000 to 85000.
        assertEquals(55000, run.server.accounts.find("tester").cash);
        assertEquals(85000, bob.cash);
        // tieptuc closes the result and brings back batdau, ready for another round.
        assertTrue(tick(() -> shown(phom, R.id.tieptuc)));
        AppRun.tap(phom.findViewById(R.id.tieptuc));
        assertTrue(tick(() -> shown(phom, R.id.batdau)));
    }

    @Test
    public void aDiscardOfTwoCardsIsRefused() throws Exception {
        final PhomActivity phom = start("PHOM", "Phom", PhomActivity.class);
        final PlayerSeat mine = (PlayerSeat) phom.seats.get("tester");
        assertTrue(tick(() -> shown(phom, R.id.an) && mine.getCards().size() == 2)); // bob's K discarded
        // Drawing from the deck instead of eating also empties the seat's named cards, as the wait
        // checks.
        AppRun.tap(phom.findViewById(R.id.card_center_indicator));
        // Ten cards: the nine dealt plus the one drawn.
        assertTrue(tick(() -> hand(phom).size() == 10 && shown(phom, R.id.danh) && mine.getCards().isEmpty()));
        AppRun.tap(card(phom, 8));
        AppRun.tap(card(phom, 13));
        // Two cards are selected before danh, one more than a discard takes.
        AppRun.tap(phom.findViewById(R.id.danh));
        // the client sends nothing: it tells why, and the discard button comes back for one card
        assertTrue(tick(() -> run.inDialog(phom.getString(R.string.game_phom_too_many_card)) != null && shown(phom, R.id.danh)));
        // All ten cards stay in the hand, which shows that nothing was discarded.
        assertEquals(10, hand(phom).size());
    }

    @Test
    public void sortPutsTheHandInOrder() throws Exception {
        final PhomActivity phom = start("PHOM", "Phom", PhomActivity.class);
        final PlayerSeat mine = (PlayerSeat) phom.seats.get("tester");
        assertTrue(tick(() -> codes(phom).equals(MINE) && mine.getCards().size() == 2)); // bob's K discarded
        // tuxepbai sorts the hand. The expected order is the codes ascending, which is by value
        // first and then by suit.
        AppRun.tap(phom.findViewById(R.id.tuxepbai));
        List<Integer> sorted = new ArrayList<Integer>(MINE);
        java.util.Collections.sort(sorted);
        assertTrue(tick(() -> codes(phom).equals(sorted)));
    }

    /** One touch event on the seat's drag layer, at the middle of this card (a dragged card's point is taken 20 px lower). */
    private static void touch(DragLayer layer, CardView card, int action) {
        int[] at = new int[2];
        // getLocationInLayer writes the card's left and top, relative to the layer, into at.
        layer.getLocationInLayer(card, at);
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN lands at the card's centre. MOVE and UP aim 20 px higher, so once the layer takes
        // the dragged point 20 px lower, it falls on the target card's centre.
        int y = at[1] + card.getHeight() / 2 - (action == MotionEvent.ACTION_DOWN ? 0 : 20);
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + card.getWidth() / 2, y, 0));
    }

    @Test
    public void aCardDraggedInTheHandTakesItsNewPlace() throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a finger uses the screen
        final PhomActivity phom = start("PHOM", "Phom", PhomActivity.class);
        final PlayerSeat mine = (PlayerSeat) phom.seats.get("tester");
        assertTrue(tick(() -> codes(phom).equals(MINE) && mine.getCards().size() == 2)); // bob's K discarded
        DragLayer layer = (DragLayer) mine.findViewById(R.id.draglayer);
        // The fourth card view is taken as the drop target before any touch.
        CardView fourth = hand(phom).get(3);
        // the user holds the 2 (second card) until the drag starts, moves it over the fourth place and lets it go
        touch(layer, hand(phom).get(1), MotionEvent.ACTION_DOWN);
        // Advancing one second while the finger is held down gives the layer time to start the
        // drag.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        touch(layer, fourth, MotionEvent.ACTION_MOVE);
        touch(layer, fourth, MotionEvent.ACTION_MOVE);
        touch(layer, fourth, MotionEvent.ACTION_UP);
        // The 8 moves from second to fourth place, and 28 and 54 each shift one place to the left.
        assertTrue(tick(() -> codes(phom).equals(Arrays.asList(53, 28, 54, 8, 13, 29, 18, 30, 43))));
    }

    @Test
    public void aDroppedConnectionRejoinsWithTheHand() throws Exception {
        final PhomActivity phom = start("PHOM", "Phom", PhomActivity.class);
        assertTrue(tick(() -> shown(phom, R.id.an)));
        // The seat view is kept so that the wait can detect, by identity, that a new seat was
        // built after rejoining.
        final View before = phom.seats.get("tester");
        // Closing the server's connection for tester drops the client. The wait below expects a
        // new seat view holding nine cards.
        run.server.accounts.connectionOf(run.server.accounts.find("tester")).close();
        assertTrue(tick(() -> phom.seats.get("tester") != before && codes(phom).size() == 9));
        // The hands are compared as sets: the same nine cards must come back, in any order.
        assertEquals(new java.util.HashSet<Integer>(MINE), new java.util.HashSet<Integer>(codes(phom)));
        // The turn state returns too, so eating is offered again.
        assertTrue(tick(() -> shown(phom, R.id.an)));
    }

    @Test
    public void anEmpatSatuHandFromTheDealToTheResult() throws Exception {
        // the open game (its discards face up, so that the one eaten shows in the hand)
        final EmpatSatuActivity game = start("EMPATSATUOPEN", "Empat Satu/Empat Satu Open", EmpatSatuActivity.class);
        // bob discards his K: the user picks his two Ks and eats it, then draws at his next turn
        assertTrue(tick(() -> shown(game, R.id.an) && game.seats.get("bob") != null && codes(game).size() == 4));
        // In this game the user selects the two matching cards before tapping an, whereas in Phom
        // the server names them.
        AppRun.tap(card(game, 53));
        AppRun.tap(card(game, 54));
        AppRun.tap(game.findViewById(R.id.an));
        assertTrue(tick(() -> codes(game).contains(55) && shown(game, R.id.danh)));
        discard(game, 8);
        drawAndDiscard(game, 6); // the user keeps three Ks of three suits (10), bob a Q and an A of one (21)
        // at his next turn the user lays his hand down, which ends the round
        assertTrue(tick(() -> shown(game, R.id.habai) && shown(game, R.id.an)));
        AppRun.tap(game.findViewById(R.id.habai));
        // Laying down empties the hand, and the result dialog shows the bet lost by one side and
        // won by the other.
        assertTrue(tick(() -> codes(game).isEmpty() && run.inDialog("-5000") != null && run.inDialog("+5000") != null));
        // This time the user pays: 50000 falls to 45000, and bob's 90000 rises to 95000.
        assertEquals(45000, run.server.accounts.find("tester").cash);
        assertEquals(95000, bob.cash);
    }
}
