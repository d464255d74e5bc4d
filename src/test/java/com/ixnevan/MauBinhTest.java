package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.MauBinhActivity;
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
        part = (MauBinhHandlers) run.server.baiviet.games.get("MAUBINH");
        for (LobbyHandlers.Table t : run.server.lobby.tables.values()) {
            table = table == null && t.game.equals("MAUBINH") && t.bet == 5000 ? t : table;
        }
        table.seats[owner ? 3 : 0] = bob;
        if (owner) {
            table.baiviet.ready.add(bob);
        }
        AppRun.tap(lobby.findViewById(R.id.btn_playnow));
        final MauBinhActivity mb = run.until(MauBinhActivity.class);
        assertTrue(run.waitFor(() -> mb.seats.size() == 2));
        return mb;
    }

    /** The user's 13 cards as the seat holds them, once all are dealt. */
    private List<String> dealt(MauBinhActivity mb) throws Exception {
        final PlayerSeat seat = (PlayerSeat) mb.seats.get("tester");
        assertTrue(run.waitTicking(() -> seat.getCards().size() == 13 && mb.findViewById(R.id.done_binh).isShown()));
        List<String> keys = new ArrayList<String>();
        for (Card c : seat.getCards()) {
            keys.add(c.toKey());
        }
        return keys;
    }

    /** Waits with the main looper's clock running, up to 40 s (the result's stages pause the game thread in real time). */
    private boolean ticking(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        return run.waitFor(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.call();
        }, 40000);
    }

    private static List<String> keys(List<int[]> cards) {
        List<String> keys = new ArrayList<String>();
        for (int[] c : cards) {
            keys.add(c[1] + "-" + c[0]);
        }
        return keys;
    }

    @Test
    public void aHandFromTheDealToTheResult() throws Exception {
        final MauBinhActivity mb = sit(true);
        AppRun.tap(mb.findViewById(R.id.batdau));
        List<String> cards = dealt(mb);
        final MauBinhHandlers.Round round = part.rounds.get(table);
        assertEquals(keys(round.dealt.get(me)), cards);
        AppRun.tap(mb.findViewById(R.id.done_binh));
        assertTrue(ticking(() -> !mb.isPlaying && mb.findViewById(R.id.batdau).isShown()));
        assertEquals(cards, keys(round.submitted.get(me)));
        assertEquals(me.cash, mb.seats.get("tester").getCashValue());
        assertEquals(90000 + 50000, me.cash + bob.cash);
    }
}
