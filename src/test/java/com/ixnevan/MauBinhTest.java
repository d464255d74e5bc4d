/*
 * Plays Mau binh hands between the user and the test server's player bob, checking the app's
 * seats, buttons and timer against the server's MauBinhHandlers round: the cards dealt, the
 * arrangement submitted and the cash after the result. sit prepares the lobby table and seats the
 * user, dealt waits for the full hand, and drag and ticking advance the main looper's clock so
 * animations and timed stages run. The fields table, part, me and bob are set in sit and shared by
 * the helpers and assertions, so every test must call sit first.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.MauBinhActivity;
import com.ixnevan.games.songbai.baicao.customviews.TimeCounterMessage;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.LobbyHandlers;
import com.ixnevan.testserver.MauBinhHandlers;
import com.ixnevan.ui.LobbyActivity_v2;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Mau binh table: join, ready and start, the deal, arranging the three rows, submit, the result. */
@RunWith(RobolectricTestRunner.class)
public class MauBinhTest {
    private AppRun run;
    /**
     * The server-side table the user lands on; tests write its seats array and ready set directly
     * to set up the game and change it mid-round.
     */
    private LobbyHandlers.Table table;
    private MauBinhHandlers part;
    private Accounts.User me;
    private Accounts.User bob;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** Bob (ready) sits at a Mau binh table of the user's level; "play now" seats the user, its owner unless bob sits first. */
    private MauBinhActivity sit(boolean owner) throws Exception {
        run = new AppRun();
        LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, run.signIn("tester", "secret"), "Mau Binh");
        me = run.server.accounts.find("tester");
        bob = run.server.accounts.create("bob", "pw", 90000);
        // The server's Mau binh handler, which keeps one round per table and the random source the
        // deal draws from.
        part = (MauBinhHandlers) run.server.baiviet.games.get("MAUBINH");
        table = BaiVietTest.table(run, "MAUBINH");
        // Bob at seat 3 leaves the first seat to the user, who then owns the table; bob at seat 0
        // owns it himself. Bob is marked ready only when the user owns, so the user can start at
        // once.
        table.seats[owner ? 3 : 0] = bob;
        if (owner) {
            table.baiviet.ready.add(bob);
        }
        AppRun.tap(lobby.findViewById(R.id.btn_playnow));
        final MauBinhActivity mb = run.until(MauBinhActivity.class);
        // Two seats, the user's and bob's, show that the client has joined the table.
        assertTrue(run.waitFor(() -> mb.seats.size() == 2));
        return mb;
    }

    /** The user's 13 cards as the seat holds them, once all are dealt. */
    private List<String> dealt(MauBinhActivity mb) throws Exception {
        final PlayerSeat seat = (PlayerSeat) mb.seats.get("tester");
        // Waits until all 13 cards are held and the done button shows, which means the deal is
        // over and arranging can begin.
        assertTrue(run.waitTicking(() -> seat.getCards().size() == 13 && mb.findViewById(R.id.done_binh).isShown()));
        List<String> keys = new ArrayList<String>();
        for (Card c : seat.getCards()) {
            // Keys in the same form that keys() builds from the server's cards, so both sides
            // compare as strings.
            keys.add(c.toKey());
        }
        return keys;
    }

    /** Waits with the main looper's clock running, up to 40 s (the result's stages pause the game thread in real time). */
    private boolean ticking(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        return run.waitFor(() -> {
            // Each poll advances the main looper by 20 ms, so timers and posted stages run while
            // waitFor spends up to 40000 ms of real time.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.call();
        }, 40000);
    }

    /** Drags the card onto a slot of the rows (touch down on the card, up on the slot), then lets its snap end. */
    private void drag(MauBinhActivity mb, String card, int slot) {
        ViewGroup rows = (ViewGroup) mb.seats.get("tester").findViewById(R.id.panel_user_card);
        // Slots are found by resource name from the slot number; for example, slot 12 is
        // place_card_12.
        View target = rows.findViewById(rows.getResources().getIdentifier("place_card_" + slot, "id", mb.getPackageName()));
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i);
            // Only the first card with that key is dragged; a key not in the rows sends no touch
            // at all.
            if (v instanceof CardView && ((CardView) v).getCard().toKey().equals(card)) {
                long t = SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getLeft(), v.getTop(), 0));
                // Down at the card's top-left, then up 50 ms later at the slot's top-left: the
                // drop point decides the slot.
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, target.getLeft(), target.getTop(), 0));
                break;
            }
        }
        // One second on the looper clock lets the card's snap finish before the caller reads the
        // rows.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static List<String> keys(List<int[]> cards) {
        List<String> keys = new ArrayList<String>();
        for (int[] c : cards) {
            // A server card is a pair, and the key puts element 1 before element 0; for example,
            // {13, 3} becomes 3-13.
            keys.add(c[1] + "-" + c[0]);
        }
        return keys;
    }

    @Test
    public void aHandFromTheDealToTheResult() throws Exception {
        final MauBinhActivity mb = sit(true);
        assertEquals(View.VISIBLE, mb.findViewById(R.id.buttonLock).getVisibility()); // the owner's
        // As owner, with bob already ready, the user's start button begins the hand.
        AppRun.tap(mb.findViewById(R.id.batdau));
        List<String> cards = dealt(mb);
        final MauBinhHandlers.Round round = part.rounds.get(table);
        // The seat holds the server's deal in the same order.
        assertEquals(keys(round.dealt.get(me)), cards);
        AppRun.tap(mb.findViewById(R.id.done_binh));
        // Tapping done submits; the hand is over once the app stops playing and shows the start
        // button again.
        assertTrue(ticking(() -> !mb.isPlaying && mb.findViewById(R.id.batdau).isShown()));
        // The submission is the dealt order unchanged, since nothing was rearranged.
        assertEquals(cards, keys(round.submitted.get(me)));
        assertEquals(me.cash, mb.seats.get("tester").getCashValue());
        // The result only moves cash between the two players: the total stays at bob's 90000 plus
        // 50000.
        assertEquals(90000 + 50000, me.cash + bob.cash);
    }

    @Test
    public void aPlayerGetsReadyAndTheServersOwnerDealsWithTheCountdown() throws Exception {
        final MauBinhActivity mb = sit(false);
        assertEquals(View.GONE, mb.findViewById(R.id.buttonLock).getVisibility());
        // Here bob owns the table, so the user only gets ready and the server side starts the
        // hand.
        AppRun.tap(mb.findViewById(R.id.sansang));
        List<String> cards = dealt(mb);
        assertEquals(keys(part.rounds.get(table).dealt.get(me)), cards);
        final TimeCounterMessage timer = (TimeCounterMessage) mb.findViewById(R.id.timer);
        assertTrue(timer.isCounting());
        assertEquals(View.GONE, timer.getVisibility()); // the sort layout takes its place
        // Tapping mark_wrapper brings the timer back into view with its message.
        AppRun.tap(mb.findViewById(R.id.mark_wrapper));
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("Arrange your cards", ((TextView) timer.findViewById(R.id.message)).getText().toString());
        final TextView time = (TextView) timer.findViewById(R.id.time);
        // The timer shows seconds and must reach 55 or below, which proves it counts down as the
        // clock ticks.
        assertTrue(ticking(() -> time.getText().length() > 0 && Integer.parseInt(time.getText().toString()) <= 55));
    }

    /**
     * The seed deals the user front K 10 9, middle 3 Q K 2 9, back Q K 7 J 3 (all high cards). The K
     * dragged from the front to the back's 3 makes a pair there; dragged on into the middle's 2 it
     * makes the middle the stronger: the client calls the rows binh lung ("Misset").
     */
    @Test
    public void draggingACardSwapsItWithTheSlotsCardAndAStrongerMiddleIsBinhLung() throws Exception {
        final MauBinhActivity mb = sit(true);
        // The seed is set before start, so the deal repeats and gives the hand described above.
        part.random.setSeed(7);
        AppRun.tap(mb.findViewById(R.id.batdau));
        List<String> cards = dealt(mb);
        assertEquals("3-13", cards.get(0));
        PlayerSeat seat = (PlayerSeat) mb.seats.get("tester");
        // Slot 12 holds the back's 3, and after the drag that 3 sits at index 0: dropping on a
        // slot swaps the two cards.
        drag(mb, "3-13", 12);
        assertEquals("1-3", seat.getCards().get(0).toKey());
        assertEquals("3-13", seat.getCards().get(12).toKey());
        assertEquals(mb.getString(R.string.maubinh_alert_one_pair), ((TextView) seat.findViewById(R.id.name_chi3)).getText().toString());
        assertEquals(View.GONE, seat.findViewById(R.id.name_set).getVisibility());
        // After this drop the name_set label shows binh lung, and the middle row's own name is
        // hidden.
        drag(mb, "3-13", 6);
        assertEquals("3-13", seat.getCards().get(6).toKey());
        TextView rows = (TextView) seat.findViewById(R.id.name_set);
        assertTrue(rows.isShown());
        assertEquals(mb.getString(R.string.maubinh_alert_binh_lung), rows.getText().toString());
        assertEquals(View.GONE, seat.findViewById(R.id.name_chi2).getVisibility());
    }

    @Test
    public void theServersSuggestionIsSubmittedAndResortTakesItBack() throws Exception {
        final MauBinhActivity mb = sit(true);
        AppRun.tap(mb.findViewById(R.id.batdau));
        final List<String> cards = dealt(mb);
        final PlayerSeat seat = (PlayerSeat) mb.seats.get("tester");
        AppRun.tap(mb.findViewById(R.id.auto_binh));
        assertTrue(run.shows("Suggested"));
        List<String> suggested = new ArrayList<String>();
        int last = 0;
        for (Card c : seat.getCards()) {
            suggested.add(c.toKey());
            // An ace, value 1, counts as 14, so the check requires ascending rank with the ace
            // highest.
            int high = c.getIntValue() == 1 ? 14 : c.getIntValue();
            assertTrue(high >= last); // by rank, low to high
            last = high;
        }
        final MauBinhHandlers.Round round = part.rounds.get(table);
        // Holds the lock on the lobby's tables while the test thread edits the round.
        synchronized (run.server.lobby.tables) {
            round.submitted.remove(bob); // bob arranges again (what his MAU/3 [1] does)
        }
        AppRun.tap(mb.findViewById(R.id.done_binh));
        // With bob's submission removed the round cannot finish, so the app shows the waiting text
        // and keeps resort available.
        assertTrue(run.shows("Done: waiting for the others"));
        assertEquals(suggested, keys(round.submitted.get(me)));
        assertTrue(mb.findViewById(R.id.resort).isShown());
        AppRun.tap(mb.findViewById(R.id.resort));
        // Resort withdraws the submission on the server and brings the done button back.
        assertTrue(run.waitFor(() -> !round.submitted.containsKey(me) && mb.findViewById(R.id.done_binh).isShown()));
    }

    /** The user submits, then waits past the sort time limit on the round's clock: resort is refused, and the submission stays. */
    @Test
    public void aLateResortIsRefused() throws Exception {
        final MauBinhActivity mb = sit(true);
        AppRun.tap(mb.findViewById(R.id.batdau));
        dealt(mb);
        final MauBinhHandlers.Round round = part.rounds.get(table);
        synchronized (run.server.lobby.tables) {
            round.submitted.remove(bob); // bob arranges again: the round waits for him
        }
        AppRun.tap(mb.findViewById(R.id.done_binh));
        assertTrue(run.waitFor(() -> round.submitted.containsKey(me) && mb.findViewById(R.id.resort).isShown()));
        // Advances the looper clock 3 seconds past SORT_SECONDS; the round's time limit is judged
        // on that clock.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(MauBinhHandlers.SORT_SECONDS + 3));
        AppRun.tap(mb.findViewById(R.id.resort));
        assertTrue(run.shows(mb.getString(R.string.gamecontrol_maubinh_sort_card_timeout)));
        // The refused resort leaves the submission in place.
        assertTrue(round.submitted.containsKey(me));
    }

    @Test
    public void whenTheOtherPlayerLeavesTheOneWhoStayedTakesTheStake() throws Exception {
        final MauBinhActivity mb = sit(true);
        AppRun.tap(mb.findViewById(R.id.batdau));
        dealt(mb);
        synchronized (run.server.lobby.tables) {
            // Emptying bob's seat mid-round is how the server sees him leave.
            table.seats[3] = null; // bob stands up during the round
        }
        assertTrue(ticking(() -> !mb.isPlaying && mb.findViewById(R.id.batdau).isShown()));
        // After bob's departure ends the round, the server and the app's seat agree on 55000.
        assertEquals(55000, me.cash);
        assertEquals(55000, mb.seats.get("tester").getCashValue());
    }
}
