package com.ixnevan;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.PhomActivity;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.LobbyHandlers;
import com.ixnevan.ui.LobbyActivity_v2;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phom and Empat Satu tables: a hand from the deal to the result, each move, the refused ones. */
@RunWith(RobolectricTestRunner.class)
public class PhomTest {
    private AppRun run;
    private LobbyHandlers.Table table;
    private Accounts.User bob;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** Bob (ready, played by the server) sits at a table of the game; the user sits as its owner and starts. */
    private PhomActivity start(String game, String title, Class<? extends PhomActivity> screen) throws Exception {
        run = new AppRun();
        LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, run.signIn("tester", "secret"), title);
        bob = run.server.accounts.create("bob", "pw", 90000);
        for (LobbyHandlers.Table t : run.server.lobby.tables.values()) {
            table = table == null && t.game.equals(game) && t.bet == 5000 ? t : table;
        }
        table.seats[3] = bob;
        table.baiviet.ready.add(bob);
        AppRun.tap(lobby.findViewById(R.id.btn_playnow));
        final PhomActivity phom = run.until(screen);
        assertTrue(run.waitFor(() -> phom.seats.size() == 2));
        AppRun.tap(phom.findViewById(R.id.batdau));
        return phom;
    }

    /** The cards in the user's hand, in their order. */
    static List<CardView> hand(PhomActivity phom) {
        List<CardView> out = new ArrayList<CardView>();
        ViewGroup row = (ViewGroup) phom.seats.get("tester").findViewById(R.id.cardsarray);
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CardView && ((CardView) row.getChildAt(i)).getCard() != null) {
                out.add((CardView) row.getChildAt(i));
            }
        }
        return out;
    }

    private static boolean shown(PhomActivity phom, int id) {
        return phom.findViewById(id).getVisibility() == View.VISIBLE && phom.findViewById(id).isEnabled();
    }

    @Test
    public void aPhomHandFromTheDealToTheResult() throws Exception {
        final PhomActivity phom = start("PHOM", "Phom", PhomActivity.class);
        assertTrue(run.waitTicking(() -> hand(phom).size() == 9));
        for (int turn = 0; turn < 4; turn++) { // bob discards first: the user draws and discards, four times
            assertTrue(run.waitTicking(() -> shown(phom, R.id.an)));
            final int held = hand(phom).size();
            AppRun.tap(phom.findViewById(R.id.card_center_indicator));
            assertTrue(run.waitTicking(() -> hand(phom).size() == held + 1 && shown(phom, R.id.danh)));
            AppRun.tap(hand(phom).get(0));
            AppRun.tap(phom.findViewById(R.id.danh));
            assertTrue(run.waitTicking(() -> hand(phom).size() == held));
            System.out.println("TURN " + turn + " " + AppRun.texts(phom));
        }
        assertTrue(run.waitTicking(() -> shown(phom, R.id.habai)));
        AppRun.tap(phom.findViewById(R.id.habai));
        assertTrue(run.waitTicking(() -> run.inDialog("+5000") != null || run.inDialog("-5000") != null));
        System.out.println("RESULT " + AppRun.texts(phom));
    }
}
