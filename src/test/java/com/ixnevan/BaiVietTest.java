/*
 * Drives the app under Robolectric against the in-process server held by AppRun, at a Phom table.
 * sit writes bob and carl straight into the server's table record (seats and the baiviet ready
 * set) before tapping play now, so the client joins a table that is already populated. start then
 * taps batdau and accepts the confirmation, which leaves a round without carl. Later steps change
 * server state while holding the lock on run.server.lobby.tables, then poll the client with
 * run.waitFor until its views match.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.PhomActivity;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.LobbyHandlers;
import com.ixnevan.ui.LobbyActivity_v2;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A BaiViet table (Phom): the owner's lock, the start with an unready seat, the result list, a new round. */
@RunWith(RobolectricTestRunner.class)
public class BaiVietTest {
    /**
     * Created by sit at the start of each test and closed in tearDown.
     */
    private AppRun run;
    /**
     * The server's record of the table the user was seated at; tests read its seats, ready set,
     * round and lock flag directly.
     */
    private LobbyHandlers.Table table;
    private Accounts.User bob;
    private Accounts.User carl;

    /** The lobby's first table of the game at the 5000 bet, where "play now" seats the user (null if none). */
    static LobbyHandlers.Table table(AppRun run, String game) {
        // The ternary keeps the first match, because once table is non-null every later pass
        // reassigns it to itself. When several tables fit, the iteration order of tables.values()
        // decides which one is returned; with no match the result stays null.
        LobbyHandlers.Table table = null;
        for (LobbyHandlers.Table t : run.server.lobby.tables.values()) {
            table = table == null && t.game.equals(game) && t.bet == 5000 ? t : table;
        }
        return table;
    }

    @After
    public void tearDown() {
        // run is still null when a test fails before sit creates it.
        if (run != null) {
            run.close();
        }
    }

    /**
     * Bob (ready) and carl sit at a Phom table of the user's level; the lobby's "play now" seats the
     * user there, in the first seat (its owner) unless bob holds it.
     */
    private PhomActivity sit(boolean owner) throws Exception {
        run = new AppRun();
        LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, run.signIn("tester", "secret"), "Phom");
        bob = run.server.accounts.create("bob", "pw", 90000);
        carl = run.server.accounts.create("carl", "pw", 90000);
        // Looked up only after the lobby is open. bob and carl are written into its seats before
        // play now, so the join already sees them.
        table = table(run, "PHOM");
        table.seats[2] = carl;
        // With owner true, bob takes seat 3 and leaves seat 0 to the user; otherwise bob holds
        // seat 0 and so owns the table.
        table.seats[owner ? 3 : 0] = bob;
        table.baiviet.ready.add(bob); // what bob's ready (SBI/3) sets
        AppRun.tap(lobby.findViewById(R.id.btn_playnow));
        final PhomActivity phom = run.until(PhomActivity.class);
        // Three seats (the user, bob, carl). Waiting for them makes sure the client has drawn the
        // whole table before any tap.
        assertTrue(run.waitFor(() -> phom.seats.size() == 3));
        return phom;
    }

    /** Taps start; carl isn't ready, so the client asks first: accepting starts a round of the user and bob. */
    private void start(PhomActivity phom) throws Exception {
        AppRun.tap(phom.findViewById(R.id.batdau));
        // The accept button exists only once the confirmation dialog is up, so its presence is
        // what the wait polls for.
        assertTrue(run.waitFor(() -> run.inDialog(phom.getString(R.string.general_accept)) != null));
        assertTrue(run.shows(phom.getString(R.string.gamebaiviet_confirmstart)));
        AppRun.tap(run.inDialog(phom.getString(R.string.general_accept)));
        // carl's seat turning inactive is the client's sign that the unready seat was left out of
        // the round.
        assertTrue(run.waitFor(() -> phom.isPlaying && !phom.seats.get("carl").active));
    }

    @Test
    public void theOwnerLocksAndUnlocksTheTable() throws Exception {
        PhomActivity phom = sit(true);
        final ImageButton lock = (ImageButton) phom.findViewById(R.id.buttonLock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        AppRun.tap(lock);
        // Waits until the button is enabled again and its drawable was built from gameiconlock;
        // only after that is the server's record checked.
        assertTrue(run.waitFor(() -> lock.isEnabled() && shadowOf(lock.getDrawable()).getCreatedFromResId() == R.drawable.gameiconlock));
        assertTrue(table.baiviet.locked);
        AppRun.tap(lock);
        assertTrue(run.waitFor(() -> lock.isEnabled() && shadowOf(lock.getDrawable()).getCreatedFromResId() == R.drawable.gameiconunlock));
        assertFalse(table.baiviet.locked);
    }

    @Test
    public void aPlayerWhoDoesNotOwnTheTableGetsReadyButHasNoLock() throws Exception {
        PhomActivity phom = sit(false);
        // For a non-owner the lock is removed from the layout, not just hidden.
        assertEquals(View.GONE, phom.findViewById(R.id.buttonLock).getVisibility());
        final View ready = phom.findViewById(R.id.sansang);
        final View notReady = phom.findViewById(R.id.bosansang);
        Accounts.User me = run.server.accounts.find("tester");
        AppRun.tap(ready);
        assertTrue(run.waitFor(() -> notReady.getVisibility() == View.VISIBLE && ready.getVisibility() == View.GONE));
        // baiviet.in reports 1 for the user after sansang and 0 after bosansang, so the server
        // state follows each tap.
        assertEquals(1, table.baiviet.in(me));
        AppRun.tap(notReady);
        assertTrue(run.waitFor(() -> ready.getVisibility() == View.VISIBLE));
        assertEquals(0, table.baiviet.in(me));
    }

    @Test
    public void startingWithAnUnreadySeatLeavesItOutOfTheRound() throws Exception {
        PhomActivity phom = sit(true);
        start(phom);
        // The round lists the user, then bob; carl is absent because he was never in the ready
        // set.
        assertEquals(Arrays.asList(run.server.accounts.find("tester"), bob), table.baiviet.round);
        assertTrue(phom.seats.get("bob").active);
    }

    @Test
    public void whenTheOtherPlayerStandsUpTheResultListShowsUntilClosed() throws Exception {
        final PhomActivity phom = sit(true);
        start(phom);
        // Server threads read the same tables map, so the seat is cleared under its lock.
        synchronized (run.server.lobby.tables) {
            table.seats[3] = null; // bob stands up during the hand
        }
        // The wait allows 30000 ms. "-5000" appears as bob's row in the result dialog.
        assertTrue(run.waitFor(() -> run.inDialog("-5000") != null, 30000)); // after the start's 5 s deal pause
        Dialog result = ShadowDialog.getLatestDialog();
        ListView rows = (ListView) result.findViewById(R.id.lst_board);
        assertEquals(2, rows.getAdapter().getCount());
        // Each adapter item is a String array whose first cell is the player's name; the user's
        // row comes first.
        assertEquals("tester", ((String[]) rows.getAdapter().getItem(0))[0]);
        assertTrue(run.inDialog("+5000") != null);
        // The 5000 bet moves from bob to the user: bob's 90000 becomes 85000, and the user ends
        // 5000 up at 55000.
        assertEquals(55000, run.server.accounts.find("tester").cash);
        assertEquals(85000, bob.cash);
        assertNull(table.baiviet.round); // carl isn't ready: no new round
        AppRun.tap(result.findViewById(R.id.btn_close));
        assertFalse(result.isShowing());
    }

    @Test
    public void aNewRoundFollowsTheResultWithTheSeatsStillThere() throws Exception {
        final PhomActivity phom = sit(true);
        start(phom);
        synchronized (run.server.lobby.tables) {
            // Both changes are made in one lock hold, so the server sees carl ready before bob's
            // seat empties.
            table.baiviet.ready.add(carl); // carl's ready during the hand, then bob stands up
            table.seats[3] = null;
        }
        // Polls the server first: a new round is formed that includes carl.
        assertTrue(run.waitFor(() -> table.baiviet.round != null && table.baiviet.round.contains(carl)));
        // Then the client: bob's seat is gone and carl's is active.
        assertTrue(run.waitFor(() -> !phom.seats.containsKey("bob") && phom.seats.get("carl").active, 30000));
        // the new round closes the result list (its own timer runs only with the clock)
        assertTrue(run.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.findViewById(R.id.lst_board) != null && !d.isShowing())));
        // The client is in play again for the new round.
        assertTrue(phom.isPlaying);
    }
}
