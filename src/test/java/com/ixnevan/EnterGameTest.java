/*
 * Drives the signed-in app from the home screen's SONGBAI folder into game lobbies and then onto
 * game tables, all against the in-process server that AppRun holds. openLobby is the shared path:
 * it taps a folder entry, waits for the lobby screen, waits for a table row and waits for the
 * table list to be saved in the default preferences. The tests add to that path. One starts from a
 * game list already cached with a linked entry, one pages through a folder of forty games, and one
 * walks every table screen and checks that a second player's seat shows. Each test makes its own
 * AppRun, and tearDown closes it.
 */
package com.ixnevan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.LobbyHandlers;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.LobbyActivity_v2;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entering a game: home tile, the game folder, the lobby's table tap, the game's table screen. */
@RunWith(RobolectricTestRunner.class)
public class EnterGameTest {
    private AppRun run;

    @After
    public void tearDown() {
        // run stays null when a test throws before it builds its AppRun, so there is nothing to
        // close.
        if (run != null) {
            run.close();
        }
    }

    /** Opens the SONGBAI folder on home, taps the game and waits for its lobby. */
    static LobbyActivity_v2 openLobby(final AppRun run, final HomeActivity home, final String title) throws Exception {
        // The tap goes through the folder on the given home screen, so the caller must already be
        // signed in, and title must be the label the folder shows.
        run.tapInFolder(home, "SONGBAI", title);
        // The boolean this wait returns is not checked; the wait only gives the folder time to
        // start the lobby, which run.until then takes up.
        run.waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                return org.robolectric.Shadows.shadowOf(run.app).peekNextStartedActivity() != null;
            }
        });
        final LobbyActivity_v2 lobby = run.until(LobbyActivity_v2.class);
        // A seat_state view inside the table list means at least one table row has been bound; the
        // lobby counts as ready only once one exists.
        assertTrue("no tables", run.waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                return lobby.findViewById(R.id.scroll_list_table).findViewById(R.id.seat_state) != null;
            }
        }));
        // the list's reply ends by storing the list under the lobby's game: a tab tapped before that
        // stores it under the tab's game, whose tables the tab then shows before its own reply
        assertTrue(run.waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                // The keys are joined into one string and searched, so any key with this prefix
                // and a trailing underscore passes, whatever text follows it.
                return android.preference.PreferenceManager.getDefaultSharedPreferences(run.app).getAll().keySet()
                        .toString().contains("ib_" + "ib_game_table".hashCode() + "_");
            }
        }));
        return lobby;
    }

    @Test
    public void cachedListWithALinkedGameStillOpensItsGames() throws Exception {
        // The cached list is written before sign-in, so home starts from it; the test passes if
        // Lieng still opens its lobby with that linked, icon-less entry present.
        run = new AppRun();
        // a game with a web link (index 4) and no icon (index 5)
        android.preference.PreferenceManager.getDefaultSharedPreferences(run.app).edit().putString(
                com.ixnevan.customviews.v2.ListGameView.GAME_LIST_KEY,
                "[[\"LIENG\",\"Lieng\"],[\"EVENT\",\"Event\",null,null,\"http://127.0.0.1/event\"]]").commit();
        HomeActivity home = run.signIn("tester", "secret");
        openLobby(run, home, "Lieng");
    }

    @Test
    public void folderNextButtonReachesTheLastPage() throws Exception {
        run = new AppRun();
        // Forty short game entries give the folder enough to page through: the loop below taps
        // Next three times and expects pages 1, 2 and 3 to be reached.
        String[][] games = new String[40][];
        for (int i = 0; i < games.length; i++) {
            games[i] = new String[] { "GAME" + i, "Game " + i };
        }
        run.server.songbaiGames = games;
        final HomeActivity home = run.signIn("tester", "secret");
        final View[] tile = new View[1];
        assertTrue("no tile", run.waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                for (View v : home.getWindow().getDecorView().getTouchables()) {
                    // The ternary keeps an earlier match when the current view isn't the tile, so
                    // after the loop tile[0] holds the last touchable described as SONGBAI, or
                    // null.
                    tile[0] = "SONGBAI".equals(v.getContentDescription()) ? v : tile[0];
                }
                return tile[0] != null;
            }
        }));
        AppRun.tap(tile[0]);
        assertTrue("no folder", run.waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                return AppRun.withText(run.topWindow(), "Game 0") != null;
            }
        }));
        // The pager is looked up once, before any tap; each wait below reads its current item
        // after a Next tap.
        final android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) run.topWindow().findViewById(R.id.pager_panel);
        for (int page = 1; page < 4; page++) {
            AppRun.tap(run.topWindow().findViewById(R.id.next_page));
            // The anonymous Callable can only read a final local, so the loop counter is copied
            // for each page.
            final int expected = page;
            assertTrue("page " + page, run.waitTicking(new Callable<Boolean>() {
                public Boolean call() {
                    return pager.getCurrentItem() == expected;
                }
            }));
        }
    }

    @Test
    public void everyGameOpensItsTableWithItsSeats() throws Exception {
        // Each row holds the server's game code, the title the folder shows, and the table
        // screen's class name below com.ixnevan.games, which Class.forName loads further down.
        String[][] games = { { "LIENG", "Lieng", "songbai.LiengActivity" }, { "POKER", "Poker", "songbai.PokerActivity" },
                { "PHOM", "Phom", "songbai.PhomActivity" }, { "MAUBINH", "Mau Binh", "songbai.MauBinhActivity" },
                { "BIG2", "Big Two", "songbai.TienlenActivity" },
                { "MAUBINH3", "Poker 3 Cards", "songbac.Poker3CardsActivity" },
                { "BACCARAT", "Baccarat", "songbac.BaccaratActivity" },
                { "SICBO", "Dewa Dadu", "songbac.SicboGameActivity" },
                { "EMPATSATU", "Empat Satu", "songbai.EmpatSatuActivity" }, { "REMI", "Remi", "songbai.RemiActivity" },
                { "REMI2", "Remi 2", "songbai.RemiStandardActivity" },
                { "CANGKULAN", "Cangkulan", "songbai.CangKuLanActivity" },
                { "DOMINO99", "Domino 99", "songbai.Domino99Activity" } };
        run = new AppRun();
        HomeActivity home = run.signIn("tester", "secret");
        // frames come only with the clock: the songbac tables' timers spin without end
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // One extra account with 90000 is made once and then seated at the tables of every game in
        // turn.
        Accounts.User bob = run.server.accounts.create("bob", "pw", 90000);
        // Failures are collected rather than asserted at once, so one broken game doesn't hide the
        // others; the single assert at the end lists them all.
        StringBuilder failed = new StringBuilder();
        for (String[] game : games) {
            try {
                LobbyActivity_v2 lobby = openLobby(run, home, game[1]);
                // another player sits at each of the game's tables
                for (LobbyHandlers.Table t : run.server.lobby.tables.values()) {
                    if (t.game.equals(game[0])) {
                        // Only the last seat is overwritten, and only on tables of this game,
                        // before the tap that opens a table, so the screen has a second player to
                        // show when it loads.
                        t.seats[t.seats.length - 1] = bob;
                    }
                }
                AppRun.tap(lobby.findViewById(R.id.scroll_list_table).findViewById(R.id.seat_state));
                @SuppressWarnings("unchecked")
                Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName("com.ixnevan.games." + game[2]);
                final Activity table = run.until(screen);
                boolean seated = run.waitFor(new Callable<Boolean>() {
                    public Boolean call() {
                        // at Sicbo the house dealer's table hides the players' seats (its players dialog lists them)
                        return AppRun.texts(table).contains("bob") || ((com.ixnevan.games.GameActivity) table).seats.containsKey("bob")
                                && game[0].equals("SICBO");
                    }
                });
                System.out.println("GAME " + game[0] + " " + AppRun.texts(table));
                if (!seated) {
                    failed.append(game[0]).append(' ');
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // A thrown error clears run.crash before the next game, and the game is marked
                // with "!" to tell it apart from a table that loaded without the seat.
                run.crash = null;
                failed.append(game[0]).append("! ");
            }
        }
        assertTrue("not seated in " + failed, failed.length() == 0);
    }
}
