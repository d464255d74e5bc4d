/*
 * Tests behaviour every table shares, at a Lieng table: standing up, sitting down, leaving, the
 * back menu, and what the server pushes to a seated player. sitDown sets the shared fields (the
 * test user, a second player seated at the table, the server's table record and the game screen),
 * and the other helpers work from them. Each check reads both sides: the screen's seats map and
 * toasts or dialogs, and the server's seat array and balances.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.game.GameAlertExp;
import com.ixnevan.customviews.game.GameLevelAlert;
import com.ixnevan.games.songbai.LiengActivity;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.LobbyHandlers;
import com.ixnevan.testserver.TableHandlers;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.LobbyActivity_v2;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What every table offers, run at a Lieng table: seats, leaving, the back menu and the server's pushes. */
@RunWith(RobolectricTestRunner.class)
public class TableTest {
    private AppRun run;
    /**
     * The signed-in user's server account; the tests change its cash and exp directly to set up a
     * case.
     */
    private Accounts.User me;
    private Accounts.User bob;
    /**
     * The server's record of the table the screen joined, found by the screen's tableId.
     */
    private LobbyHandlers.Table table;
    private LiengActivity game;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** Signs in, opens the Lieng lobby and joins its first table, where bob sits (and a hand is on, if so). */
    private void sitDown(boolean handOn) throws Exception {
        run = new AppRun();
        HomeActivity home = run.signIn("tester", "secret");
        me = run.server.accounts.find("tester");
        // Created with 90000 cash, so this second player never runs short of chips during a test.
        bob = run.server.accounts.create("bob", "pw", 90000);
        game = joinLieng(run, home, bob, handOn);
        table = run.server.lobby.tables.get(game.tableId);
    }

    /** Opens the Lieng lobby and joins its first table, where bob sits (and a hand is on, if so); bob sits at no other. */
    static LiengActivity joinLieng(AppRun run, HomeActivity home, Accounts.User bob, boolean handOn) throws Exception {
        LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, home, "Lieng");
        for (LobbyHandlers.Table t : run.server.lobby.tables.values()) {
            // The tap below picks a table in the list, and it is not known in advance which one.
            // Every table gets this player in its last seat, so the chosen table has a second
            // player either way.
            t.seats[t.seats.length - 1] = bob;
            t.playing = handOn;
        }
        AppRun.tap(lobby.findViewById(R.id.scroll_list_table).findViewById(R.id.seat_state));
        final LiengActivity game = run.until(LiengActivity.class);
        // Once the chosen table is known, the player is taken off every other table, which keeps
        // the server's state tied to one table.
        for (LobbyHandlers.Table t : run.server.lobby.tables.values()) {
            t.seats[t.seats.length - 1] = t.id.equals(game.tableId) ? bob : null;
        }
        // The screen counts as ready only when both players' seats are drawn.
        assertTrue(run.waitFor(() -> game.seats.containsKey("tester") && game.seats.containsKey("bob")));
        return game;
    }

    /** Opens the back menu and taps one of its items. */
    private void menu(String item) throws Exception {
        AppRun.tap(game.findViewById(R.id.buttonBack));
        // The menu opens in a window above the game; this waits until the item appears there
        // before tapping it.
        assertTrue(item, run.waitFor(() -> AppRun.withText(run.topWindow(), item) != null));
        AppRun.tap(AppRun.withText(run.topWindow(), item));
    }

    /** Waits for the confirm dialog with this message and taps one of its buttons. */
    private void confirm(String message, String button) throws Exception {
        // Waits first, because the dialog appears only after a round trip.
        assertTrue(message, run.waitFor(() -> run.inDialog(message) != null));
        AppRun.tap(run.inDialog(button));
    }

    private boolean seated(Accounts.User user) {
        // Reads the server's seat array, not the screen's.
        return Arrays.asList(table.seats).contains(user);
    }

    @Test
    public void standUpChatNeedsASeatSitAtAnEmptySeatAndLeaveWhileIdle() throws Exception {
        sitDown(false);
        menu("Stand up");
        assertTrue(run.shows("tester stood up"));
        assertTrue(run.waitFor(() -> !game.seats.containsKey("tester")));
        assertFalse(seated(me));
        // Tapped right after standing up, when the player has no seat, so the app shows a toast
        // instead of opening chat.
        AppRun.tap(game.findViewById(R.id.buttonChat)); // chatting needs a seat
        assertTrue(run.waitFor(() -> "Sit down to chat".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // After standing up, the first touchable in the seat holder is an empty seat.
        View empty = game.seatHolderView.getTouchables().get(0);
        AppRun.tap(empty);
        assertTrue(run.waitFor(() -> game.seats.containsKey("tester")));
        assertTrue(seated(me));
        // Standing up and sitting back down between hands costs nothing: the balance is still the
        // 50000 start.
        assertEquals(50000, me.cash);
        menu("Leave table");
        assertTrue(run.waitFor(() -> game.isFinishing()));
        assertFalse(seated(me));
    }

    @Test
    public void standUpDuringAHandAsksAndLosesTheBetThenHome() throws Exception {
        sitDown(true);
        menu("Stand up");
        // During a hand, standing up asks first and costs the table's bet.
        confirm("You are playing. Leave the table and lose your bet?", "OK");
        assertTrue(run.shows("You lost your bet of " + table.bet));
        assertTrue(run.waitFor(() -> !game.seats.containsKey("tester")));
        assertEquals(50000 - table.bet, me.cash);
        menu("Home");
        run.until(HomeActivity.class);
    }

    @Test
    public void leavingDuringAHandAsksFirstAndHardwareBackCanBeCancelled() throws Exception {
        sitDown(true);
        game.onBackPressed();
        // Cancel must leave the player seated, which the menu's Leave table below still relies on.
        confirm("You are playing. Leave the table and lose your bet?", "Cancel");
        menu("Leave table");
        confirm("You are playing. Leave the table and lose your bet?", "OK");
        assertTrue(run.waitFor(() -> game.isFinishing()));
        assertFalse(seated(me));
        assertEquals(50000 - table.bet, me.cash);
    }

    @Test
    public void hardwareBackWhileSeatedConfirmsTheLeave() throws Exception {
        sitDown(false);
        game.onBackPressed();
        // Between hands, the back button also asks before leaving, but the balance is unchanged.
        confirm("Do you want to leave the table?", "OK");
        assertTrue(run.waitFor(() -> game.isFinishing()));
        assertFalse(seated(me));
        assertEquals(50000, me.cash);
    }

    @Test
    public void theTableShowsWhatTheServerPushes() throws Exception {
        sitDown(false);
        // The final argument makes this a message that reaches the ticker at the table.
        run.server.friends.message(me, "Double chips tonight", true);
        // the ticker's text (it shows while its marquee runs)
        ViewGroup ticker = (ViewGroup) game.findViewById(R.id.panel_game_noti);
        // The ticker holds the text only while its marquee runs, so this waits for a child and
        // reads the text inside it.
        assertTrue(run.waitFor(() -> ticker.getChildCount() > 0 && "Double chips tonight"
                .equals(((android.widget.TextView) ((ViewGroup) ticker.getChildAt(0)).getChildAt(0)).getText().toString())));
        run.server.friends.say(bob, "Good luck");
        assertTrue(run.waitFor(() -> AppRun.texts(game).contains("Good luck")));
        Accounts.User alice = run.server.accounts.create("alice", "pw", 90000);
        // null means the server found nothing wrong with the seat; the screen must then show the
        // new player.
        assertEquals(null, run.server.table.sit(alice, table, 2));
        assertTrue(run.waitFor(() -> AppRun.texts(game).contains("alice")));
        bob.cash = 77000;
        // The gift makes the server send the giver's balance, which the seat shows in short form:
        // 77000 becomes $77K.
        run.server.table.gift(bob, new JSONObject().put("to", new JSONArray().put("tester")).put("url", "")
                .put("url_large", ""));
        assertTrue(run.waitFor(() -> AppRun.texts(game).contains("$77K")));
        // a hand that tester wins: a level reached, the bets of bob and alice won
        me.exp = TableHandlers.LEVEL_EXP - 5;
        // The pop-ups remove themselves when their animation ends, so the listener records every
        // class that is added. The list tolerates being read while views are still being added.
        List<Class<?>> shown = new java.util.concurrent.CopyOnWriteArrayList<Class<?>>(); // the pop-ups go as their animation ends
        game.rootLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                shown.add(child.getClass());
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        run.server.table.endHand(table, me);
        assertTrue(run.waitFor(() -> shown.contains(GameAlertExp.class) && shown.contains(GameLevelAlert.class)));
        // Winning the bets of the two other players gives 50000 + 2 × bet.
        assertTrue(run.waitFor(() -> ((com.ixnevan.ui.MyApplication) run.app).getUserProfile().time == 50000 + 2 * table.bet));
        // a hand that bob wins: tester pays the bet and can no longer pay for the seat
        me.cash = table.bet * 10 + 50;
        run.server.table.endHand(table, bob);
        assertTrue(run.waitFor(() -> run.inDialog("You need " + table.bet * 10 + " chips to play at this table") != null));
        assertTrue(run.inDialog("Buy chips") != null);
        assertEquals(table.bet * 9 + 50, ((com.ixnevan.ui.MyApplication) run.app).getUserProfile().time);
        // Being short on chips also takes the player off the seat, besides showing the buy-chips
        // dialog.
        assertTrue(run.waitFor(() -> !game.seats.containsKey("tester")));
    }

    @Test
    public void aSlowServerShowsAWeakConnection() throws Exception {
        sitDown(false);
        // Standing up first means the back button below leaves without asking.
        menu("Stand up");
        assertTrue(run.waitFor(() -> !game.seats.containsKey("tester")));
        // nothing reaches the app for 7 s: the reply to its leave (back, without a seat: no question)
        // comes 7 s after the last packet
        run.server.accounts.connectionOf(me).quietUntil = System.currentTimeMillis() + 7000;
        game.onBackPressed();
        // The 20000 ms timeout leaves room for the 7 s delay and for the weak-connection notice to
        // appear before the leave completes.
        assertTrue(run.waitFor(() -> AppRun.texts(game).contains("Weak connection"), 20000));
        assertTrue(run.waitFor(() -> game.isFinishing()));
        // No dialog may be open, since a player without a seat leaves without being asked.
        assertTrue(run.inDialog("Do you want to leave the table?") == null);
    }

    @Test
    public void aDroppedConnectionReconnectsAndRejoinsTheTable() throws Exception {
        sitDown(false);
        // Kept so that a new seat view after the reconnect can be told apart from the old one.
        SeatGeneral before = game.seats.get("tester");
        table.seats[table.seats.length - 1] = null; // bob leaves while the app is away
        me.cash = table.bet; // too little to sit down anew: only the rejoin keeps the seat
        // Closes the server's side of the connection; the app has to notice this and reconnect on
        // its own.
        run.server.accounts.connectionOf(me).close();
        // A different seat view under the same name shows that the screen rebuilt its seats from
        // the rejoin, rather than keeping the old view.
        assertTrue(run.waitFor(() -> game.seats.get("tester") != before && game.seats.containsKey("tester")));
        assertFalse(game.seats.containsKey("bob"));
    }
}
