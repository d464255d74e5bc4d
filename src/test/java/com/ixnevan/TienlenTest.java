package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameChipController;
import com.ixnevan.games.songbai.TienlenActivity;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.object.Card;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.LobbyHandlers;
import com.ixnevan.testserver.TienlenHandlers;
import com.ixnevan.ui.LobbyActivity_v2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tien len (Big Two): ready, start and the deal, plays, passes, quick pick, sort, the result, continue, the turn timer's refresh. */
@RunWith(RobolectricTestRunner.class)
public class TienlenTest {
    private AppRun run;
    private LobbyHandlers.Table table;
    private Accounts.User me;
    private Accounts.User bob;

    @After
    public void tearDown() {
        TienlenHandlers.think = 100;
        if (run != null) {
            run.close();
        }
    }

    /**
     * Bob (ready) sits at a Big Two table, and the others (90000 each) from its second seat on;
     * "play now" seats the user there, its owner unless bob holds the first seat.
     */
    private TienlenActivity sit(boolean owner, String... others) throws Exception {
        run = new AppRun();
        LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, run.signIn("tester", "secret"), "Big Two");
        me = run.server.accounts.find("tester");
        bob = run.server.accounts.create("bob", "pw", 90000);
        table = BaiVietTest.table(run, "BIG2");
        table.seats[owner ? 3 : 0] = bob;
        table.baiviet.ready.add(bob);
        for (int i = 0; i < others.length; i++) {
            table.seats[i + 1] = run.server.accounts.create(others[i], "pw", 90000);
        }
        AppRun.tap(lobby.findViewById(R.id.btn_playnow));
        final TienlenActivity tl = run.until(TienlenActivity.class);
        assertTrue(run.waitFor(() -> tl.seats.size() == 2 + others.length));
        return tl;
    }

    /** The owner starts: start, the confirm (his own seat counts as not ready), the deal of 13 cards. */
    private void start(final TienlenActivity tl) throws Exception {
        AppRun.tap(tl.findViewById(R.id.batdau));
        assertTrue(run.waitFor(() -> run.inDialog(tl.getString(R.string.general_accept)) != null));
        AppRun.tap(run.inDialog(tl.getString(R.string.general_accept)));
        assertTrue(run.waitTicking(() -> hand(tl).getChildCount() == 13 && TienlenHandlers.hand(table) != null));
    }

    /** The user's card views, in the hand's order. */
    static ViewGroup hand(TienlenActivity tl) {
        return (ViewGroup) tl.seats.get("tester").findViewById(R.id.cardsarray1);
    }

    /** The card views in the group (all, or only the selected ones), in order. */
    static List<CardView> cards(ViewGroup group, boolean selected) {
        List<CardView> cards = new ArrayList<CardView>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof CardView && (v.isSelected() || !selected)) {
                cards.add((CardView) v);
            } else if (v instanceof ViewGroup) {
                cards.addAll(cards((ViewGroup) v, selected));
            }
        }
        return cards;
    }

    /** Adds the cards that the view shows in the table's centre, as the server counts them. */
    static Set<Integer> centre(View view, Set<Integer> ids) {
        if (view instanceof com.ixnevan.customviews.game.CardView && ((com.ixnevan.customviews.game.CardView) view).getCard() != null) {
            Card card = ((com.ixnevan.customviews.game.CardView) view).getCard();
            ids.add(card.getIntValue() * 4 + card.getType());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            centre(((ViewGroup) view).getChildAt(i), ids);
        }
        return ids;
    }

    /** A card as the server counts it (value * 4 + type). */
    static int id(CardView card) {
        return card.getCard().getIntValue() * 4 + card.getCard().getType();
    }

    /**
     * Waits until the user has the turn (the server's and the client's, with his last move shown),
     * or the round is over: the hand or null.
     */
    private TienlenHandlers.Hand turn(final TienlenActivity tl) throws Exception {
        assertTrue(run.waitTicking(() -> {
            TienlenHandlers.Hand h = TienlenHandlers.hand(table);
            return h == null || h.onTurn() == me && "tester".equals(tl.currentPlayerId)
                    && hand(tl).getChildCount() == h.cards.get(me).size() && tl.findViewById(R.id.danh).getVisibility() == View.VISIBLE;
        }));
        return TienlenHandlers.hand(table);
    }

    /**
     * A whole hand against bob, the server's seat: the user leads a tapped card when he can, passes
     * the first time he follows, else plays the quick pick's first choice or passes; the result
     * ranks the two, moves the bet and offers continue, which shows the table ready for the next.
     */
    @Test
    public void aWholeHandFromTheDealToTheResult() throws Exception {
        final TienlenActivity tl = sit(true);
        start(tl);
        boolean passed = false;
        for (TienlenHandlers.Hand hand = turn(tl); hand != null; hand = turn(tl)) {
            final TienlenHandlers.Hand h = hand;
            final long moved = h.moved;
            List<List<Integer>> choices = TienlenHandlers.choices(h, me, false);
            if (!passed && !h.table.isEmpty() || choices.isEmpty()) {
                passed = true;
                TienlenHandlers.think = 600000; // bob waits while the user's seat shows the pass
                AppRun.tap(tl.findViewById(R.id.boluot));
                assertTrue(run.waitFor(() -> h.moved != moved));
                assertTrue(run.waitTicking(() -> AppRun.texts(tl).contains(tl.getString(R.string.gamecontrol_tienlen_boluot))));
                TienlenHandlers.think = 100;
            } else if (h.cards.get(me).size() == 13 && h.table.isEmpty()) {
                final CardView lowest = cards(hand(tl), false).stream().filter(c -> id(c) == choices.get(0).get(0)).findFirst().get();
                AppRun.tap(lowest);
                assertEquals(java.util.Arrays.asList(lowest), cards(hand(tl), true));
                AppRun.tap(tl.findViewById(R.id.danh));
                assertTrue(run.waitFor(() -> h.moved != moved));
                assertFalse(h.cards.get(me).contains(id(lowest)));
            } else {
                AppRun.tap(tl.findViewById(R.id.chonnhanh));
                assertTrue(run.waitFor(() -> cards(hand(tl), true).size() == choices.get(0).size()));
                AppRun.tap(tl.findViewById(R.id.danh));
                assertTrue(run.waitFor(() -> h.moved != moved));
                assertFalse(h.cards.get(me).contains(choices.get(0).get(0)));
            }
        }
        assertTrue(passed);
        assertTrue(run.waitTicking(() -> tl.findViewById(R.id.tieptuc).getVisibility() == View.VISIBLE));
        final boolean won = me.cash > 50000;
        assertEquals(won ? 55000 : 45000, me.cash);
        assertEquals(won ? 85000 : 95000, bob.cash);
        // the seats show the bet moved
        assertTrue(run.waitTicking(() -> AppRun.texts(tl).containsAll(won ? java.util.Arrays.asList("$55K", "$85K") : java.util.Arrays.asList("$45K", "$95K"))));
        AppRun.tap(tl.findViewById(R.id.tieptuc));
        // continue: the seats as they stand, the user's ready button
        assertTrue(run.waitTicking(() -> tl.findViewById(R.id.sansang).getVisibility() == View.VISIBLE));
    }

    /**
     * The user plays and bob, the server's seat, stays silent: after 35 s (the table's 15 s and 20 s)
     * the client asks for the table again and draws the running round from its record: the user's
     * hand, the cards he played in the centre, bob on turn.
     */
    @Test
    public void aSilentServerHasTheRunningRoundRedrawnFromTheTableRecord() throws Exception {
        final TienlenActivity tl = sit(true);
        start(tl);
        TienlenHandlers.Hand h = turn(tl);
        while (TienlenHandlers.choices(h, me, false).isEmpty()) { // nothing beats the table: pass
            final TienlenHandlers.Hand passing = h;
            final long moved = h.moved;
            AppRun.tap(tl.findViewById(R.id.boluot));
            assertTrue(run.waitFor(() -> passing.moved != moved));
            h = turn(tl);
        }
        TienlenHandlers.think = 600000; // bob stays silent
        final TienlenHandlers.Hand hand = h;
        final long moved = h.moved;
        AppRun.tap(tl.findViewById(R.id.chonnhanh));
        assertTrue(run.waitFor(() -> !cards(hand(tl), true).isEmpty()));
        AppRun.tap(tl.findViewById(R.id.danh));
        assertTrue(run.waitTicking(() -> hand.moved != moved && "bob".equals(tl.currentPlayerId)
                && hand(tl).getChildCount() == hand.cards.get(me).size()));
        final View seat = tl.seats.get("tester");
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // frames only with the clock: an endless animation spins in idleFor
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36));
        assertTrue(run.waitTicking(() -> tl.seats.get("tester") != seat && "bob".equals(tl.currentPlayerId)
                && hand(tl).getChildCount() == hand.cards.get(me).size()
                && centre(tl.findViewById(R.id.gamesendcard), new HashSet<Integer>()).equals(new HashSet<Integer>(hand.table))));
    }

    /**
     * Two chips paid to the user at once, as the table moves them (bob's and carol's chips fly to
     * his seat together): both amounts reach his cash, and each payer loses his own.
     */
    @Test
    public void twoChipsPaidToOneSeatAtOnceBothCount() throws Exception {
        final TienlenActivity tl = sit(true, "carol");
        final SeatGeneral mine = tl.seats.get("tester");
        final SeatGeneral bobs = tl.seats.get("bob");
        final SeatGeneral carols = tl.seats.get("carol");
        final long cash = mine.getCashValue();
        GameChipController chips = (GameChipController) tl.findViewById(R.id.gamegatherchip);
        chips.sendChipBetweenPlayers(bobs, mine, 1000, null, tl.isActive);
        chips.sendChipBetweenPlayers(carols, mine, 2000, null, tl.isActive);
        // both chips have arrived once both payers' cash is down
        assertTrue(run.waitTicking(() -> bobs.getCashValue() == 89000 && carols.getCashValue() == 88000));
        assertEquals(cash + 3000, mine.getCashValue());
    }

    /** Not the owner: ready shows cancel ready, which shows ready again; the server follows. */
    @Test
    public void readyAndCancelReady() throws Exception {
        final TienlenActivity tl = sit(false);
        final View ready = tl.findViewById(R.id.sansang);
        final View notReady = tl.findViewById(R.id.bosansang);
        assertEquals(View.VISIBLE, ready.getVisibility());
        AppRun.tap(ready);
        assertTrue(run.waitFor(() -> notReady.getVisibility() == View.VISIBLE && ready.getVisibility() == View.GONE));
        assertTrue(table.baiviet.ready.contains(me));
        AppRun.tap(notReady);
        assertTrue(run.waitFor(() -> ready.getVisibility() == View.VISIBLE));
        assertFalse(table.baiviet.ready.contains(me));
    }

    /** Sort orders the dealt hand by value (3 up to 2); play with no card selected is refused without asking the server. */
    @Test
    public void sortAndAPlayWithNothingSelected() throws Exception {
        TienlenHandlers.think = 600000; // bob waits
        final TienlenActivity tl = sit(true);
        start(tl);
        AppRun.tap(tl.findViewById(R.id.tuxepbai));
        assertTrue(run.waitTicking(() -> {
            List<CardView> cards = cards(hand(tl), false);
            for (int i = 1; i < cards.size(); i++) {
                if ((id(cards.get(i)) / 4 + 10) % 13 < (id(cards.get(i - 1)) / 4 + 10) % 13) {
                    return false;
                }
            }
            return cards.size() == 13;
        }));
        TienlenHandlers.Hand h = TienlenHandlers.hand(table);
        long moved = h.moved;
        AppRun.tap(tl.findViewById(R.id.danh));
        assertTrue(run.shows(tl.getString(R.string.game_phom_havent_select_card_yet)));
        assertEquals(moved, h.moved);
        assertEquals(13, h.cards.get(me).size());
    }
}
