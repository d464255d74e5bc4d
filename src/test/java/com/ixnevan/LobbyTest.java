/*
 * Robolectric tests of LobbyActivity_v2, opened through EnterGameTest.openLobby after signing in,
 * checked against the tables the test server's LobbyHandlers holds. The table list is read by
 * walking only the visible part of the view tree for lobby_table_bet labels, so filtered or hidden
 * rows drop out. redrawn tells a rebuilt list from the old one by comparing the identity of the
 * first seat_state view. Tests steer the app by changing server tables and accounts directly, and
 * they reset the static UserCashPanel.TYPE_HIDDEN when they need a value a fresh process would
 * have. Started screens are taken from the application shadow's intent queue, as in HomeTest.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.UserCashPanel;
import com.ixnevan.testserver.LobbyHandlers;
import com.ixnevan.ui.LobbyActivity_v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lobby (LobbyActivity_v2 and its BaseLobby buttons), reached from home's game folder. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    /**
     * Set by each test or by phomLobby, and closed by tearDown.
     */
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /**
     * Signs in and opens the Phom lobby, leaving run set for the test.
     */
    private LobbyActivity_v2 phomLobby() throws Exception {
        run = new AppRun();
        return EnterGameTest.openLobby(run, run.signIn("tester", "secret"), "Phom");
    }

    /** The bet labels of the tables the lobby shows. */
    private static List<String> bets(LobbyActivity_v2 lobby) {
        List<String> out = new ArrayList<String>();
        collectBets(lobby.findViewById(R.id.scroll_list_table), out);
        return out;
    }

    private static void collectBets(View view, List<String> out) {
        // An invisible view ends the walk for its whole subtree, so hidden rows never add labels.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A bet view still has its children walked; the loop below stops at once for a view that
        // is not a ViewGroup.
        if (view.getId() == R.id.lobby_table_bet) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectBets(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Whether a profile panel (ProfilePanelNew) shows under the view. */
    private static boolean panel(View view) {
        boolean found = view.getVisibility() == View.VISIBLE && view instanceof com.ixnevan.us.profile.ProfilePanelNew;
        // The walk stops at the first visible ProfilePanelNew found.
        for (int i = 0; !found && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = panel(((ViewGroup) view).getChildAt(i));
        }
        // The view's own visibility is checked after its children, so a panel inside a hidden
        // parent yields false at that parent.
        return found && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns a new Callable on each call. Each poll removes one intent, and intents of other
     * classes are dropped rather than kept.
     */
    private Callable<Boolean> started(final Class<?> screen) {
        return new Callable<Boolean>() {
            public Boolean call() {
                Intent i = shadowOf(run.app).getNextStartedActivity();
                return i != null && i.getComponent().getClassName().equals(screen.getName());
            }
        };
    }

    /** The text of the newest dialog (the app's messages and toasts show as one). */
    private boolean shows(final String text) throws Exception {
        // Only the latest dialog is looked at, and only while it is showing, so an older dialog
        // with the text does not count.
        return run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && AppRun.withText(d.getWindow().getDecorView(), text) != null;
            }
        });
    }

    /** Waits until the lobby has drawn its list anew (other row views than now) with this many tables. */
    private boolean redrawn(final LobbyActivity_v2 lobby, final int tables) throws Exception {
        // The first seat_state view at the time of the call. A redraw is seen when a different
        // view object takes its place.
        final View before = lobby.findViewById(R.id.scroll_list_table).findViewById(R.id.seat_state);
        return run.waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                View first = lobby.findViewById(R.id.scroll_list_table).findViewById(R.id.seat_state);
                // Both checks are needed: new row views alone may appear before the table count
                // has settled.
                return first != null && first != before && bets(lobby).size() == tables;
            }
        });
    }

    @Test
    public void tableListComesFromTheServerAndIsCached() throws Exception {
        final LobbyActivity_v2 lobby = phomLobby();
        // the list is stored once it is drawn
        assertTrue(bets(lobby).toString(), run.waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                // Bet labels come in pairs per level, as the expected string shows.
                return bets(lobby).toString().equals("[100, 100, 500, 500, 1000, 1000, 5000, 5000]")
                        && PreferenceManager.getDefaultSharedPreferences(run.app)
                                .getString("ib_" + "ib_game_table".hashCode() + "_" + "PHOM".hashCode(), "")
                                .startsWith("[[\"PHOM_1\",0,4,100");
            }
        }));
    }

    @Test
    public void betLevelSliderShowsOnlyThatLevel() throws Exception {
        final LobbyActivity_v2 lobby = phomLobby();
        final android.widget.Gallery slider = (android.widget.Gallery) lobby.findViewById(R.id.lobby_slider_bar);
        assertTrue("the slider's levels", run.waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                return AppRun.withText(slider, "500") != null;
            }
        }));
        View item = AppRun.withText(slider, "500");
        // The item's adapter position is used both to select it and to click it, the way a user's
        // tap on the slider would.
        int level = slider.getPositionForView(item);
        slider.setSelection(level);
        slider.performItemClick(item, level, level);
        assertTrue("level 500 only", run.waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                List<String> bets = bets(lobby);
                // The list must be non-empty and start and end with 500.
                return !bets.isEmpty() && bets.lastIndexOf("500") == bets.size() - 1 && bets.indexOf("500") == 0;
            }
        }));
    }

    /** Waits until the lobby shows exactly these bet labels. */
    private boolean showing(final LobbyActivity_v2 lobby, final String labels) throws Exception {
        return run.waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                return bets(lobby).toString().equals(labels);
            }
        });
    }

    @Test
    public void filtersHideEmptyTablesAndAreKeptPerGame() throws Exception {
        run = new AppRun();
        final LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, run.signIn("tester", "secret"), "Empat Satu");
        // bob is seated after the lobby opened, so EMPATSATU_5 is the only table with a player
        // when the empty-table filter is applied.
        run.server.lobby.tables.get("EMPATSATU_5").seats[0] = run.server.accounts.create("bob", "pw", 90000);
        AppRun.tap(lobby.findViewById(R.id.btn_select_table));
        // The filter option is found by its string resource in the popup, which is the top window.
        AppRun.tap(AppRun.withText(run.topWindow(), lobby.getString(R.string.lobby_filter_table_empty)));
        // a tap outside the popup closes it
        run.topWindow().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        // an odd row count repeats the last
        assertTrue("only the busy table", showing(lobby, "[1000, 1000]"));
        // Switching to the variant's tab shows all 8 of its tables, because the filter applied to
        // the game does not carry over.
        AppRun.tap(AppRun.withText(lobby.findViewById(R.id.tab_lobby), "Empat Satu Open"));
        assertTrue("the variant's own filters", redrawn(lobby, 8));
        AppRun.tap(AppRun.withText(lobby.findViewById(R.id.tab_lobby), "Empat Satu"));
        // Going back restores the game's own filter and again shows only bob's table.
        assertTrue("the game's filters again", showing(lobby, "[1000, 1000]"));
    }

    @Test
    public void seatFilterShowsOnlyTablesOfThatSize() throws Exception {
        run = new AppRun();
        final LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, run.signIn("tester", "secret"), "Poker");
        AppRun.tap(lobby.findViewById(R.id.btn_select_table));
        // seat_5 is found in the filter popup, which is the top window.
        AppRun.tap(run.topWindow().findViewById(R.id.seat_5));
        run.topWindow().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue("no five-seat table", showing(lobby, "[]")); // the server's poker tables seat nine
    }

    @Test
    public void ruleTabSwitchesToTheVariantsTables() throws Exception {
        run = new AppRun();
        final LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, run.signIn("tester", "secret"), "Empat Satu");
        AppRun.tap(AppRun.withText(lobby.findViewById(R.id.tab_lobby), "Empat Satu Open"));
        assertTrue("the variant's tables", redrawn(lobby, 8));
        // Tapping the first row's seat_state joins that table, which the server lists as
        // EMPATSATUOPEN_10.
        AppRun.tap(lobby.findViewById(R.id.scroll_list_table).findViewById(R.id.seat_state));
        run.until(com.ixnevan.games.songbai.EmpatSatuActivity.class);
        // Exactly one player on the variant's table proves the tap joined there.
        assertTrue(run.server.lobby.tables.get("EMPATSATUOPEN_10").players() == 1);
    }

    @Test
    public void playNowSeatsAtTheHighestAffordableLevel() throws Exception {
        LobbyActivity_v2 lobby = phomLobby();
        AppRun.tap(lobby.findViewById(R.id.btn_playnow));
        run.until(com.ixnevan.games.songbai.PhomActivity.class);
        LobbyHandlers.Table seated = null;
        // Keeps the last table with players in map order; only the tester is seated, so that is
        // the tester's table.
        for (LobbyHandlers.Table t : run.server.lobby.tables.values()) {
            seated = t.players() > 0 ? t : seated;
        }
        // 5000 is the highest bet the Phom lobby lists, and the tester's cash is enough for it.
        assertEquals(5000, seated.bet);
    }

    @Test
    public void createTableIsComingSoon() throws Exception {
        LobbyActivity_v2 lobby = phomLobby();
        AppRun.tap(lobby.findViewById(R.id.btn_create_table));
        assertTrue(shows(lobby.getString(R.string.general_coming_soon)));
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        final LobbyActivity_v2 lobby = phomLobby();
        // Clears the intents queued while signing in and opening the lobby, so each wait sees only
        // what its tap starts.
        shadowOf(run.app).clearNextStartedActivities();
        AppRun.tap(lobby.findViewById(R.id.friends));
        assertTrue("friends", run.waitFor(started(com.ixnevan.ui.FriendListActivity.class)));
        AppRun.tap(lobby.findViewById(R.id.cashinfo));
        assertTrue("cash", run.waitFor(started(com.ixnevan.ui.BuyChipSelectCardProviderActivity.class)));
        AppRun.tap(lobby.findViewById(R.id.layout_vip));
        // VIP starts no screen; it only shows the coming-soon message.
        assertTrue("vip", shows(lobby.getString(R.string.general_coming_soon)));
        AppRun.tap(lobby.findViewById(R.id.layout_profile));
        assertTrue("profile panel", run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return panel(lobby.getWindow().getDecorView());
            }
        }));
        AppRun.tap(lobby.findViewById(R.id.btn_base_back));
        // Back finishes the lobby instead of starting another screen.
        assertTrue(lobby.isFinishing());
    }

    @Test
    public void marketingFlagOffersVipToRichUsers() throws Exception {
        UserCashPanel.TYPE_HIDDEN = UserCashPanel.TYPE_NONE; // a new process
        run = new AppRun();
        // The account holds exactly the server's vipCash, the amount this test uses for a rich
        // user.
        run.server.accounts.create("rich", "secret", run.server.lobby.vipCash);
        run.signIn("rich", "secret");
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return UserCashPanel.TYPE_HIDDEN == UserCashPanel.TYPE_VIP;
            }
        }));
    }

    @Test
    public void languageChangeRefreshesThePanels() throws Exception {
        final LobbyActivity_v2 lobby = phomLobby();
        ((com.ixnevan.ui.MyApplication) run.app).setUserCash(77000);
        // The broadcast action string must match the one the lobby listens for, or nothing is
        // refreshed.
        run.app.sendBroadcast(new Intent("com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE"));
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // 77000 shows as "77K".
                return AppRun.texts(lobby).contains("77K");
            }
        }));
    }
}
