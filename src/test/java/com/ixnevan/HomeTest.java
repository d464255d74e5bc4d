/*
 * Robolectric tests that run the app through AppRun against a test GameServer, sign in or enter as
 * a guest, and check the home screen by what it draws, stores in preferences or starts. Each test
 * keeps its AppRun in the run field, which the helpers home and guest also set, so tearDown can
 * close it. Started screens are read from the application shadow's queue of started intents. next
 * consumes that queue until the wanted class turns up, so a test that taps several buttons relies
 * on each tap's intent being taken before the next tap. Server fields such as homeGroups, accounts
 * and the client list are changed directly to steer what the app receives.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.GameServer;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.LoginActivity;
import com.ixnevan.ui.LoginHomeActivity;
import com.ixnevan.ui.NotificationDetailActivity;
import com.ixnevan.ui.RegisterActivity;
import com.ixnevan.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen after login: the game strip, announcements, tiles and buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The current run, created by each test or helper; tearDown closes it, so a test that fails
     * midway still stops its server and app.
     */
    private AppRun run;

    @After
    public void tearDown() {
        // Null when a test failed before it created a run.
        if (run != null) {
            run.close();
        }
    }

    /**
     * The groups are set on the server before signing in, because home asks for its game list
     * right after login; calling with no groups gives the server an empty array.
     */
    private HomeActivity home(String... groups) throws Exception {
        run = new AppRun();
        run.server.homeGroups = groups;
        return run.signIn("tester", "secret");
    }

    /** The labels of the strip's tiles. */
    private static List<String> tiles(HomeActivity home) {
        List<String> out = new ArrayList<String>();
        // Only touchable gallery item views count as tiles. String.valueOf turns a missing
        // description into "null" rather than throwing.
        for (View v : home.getWindow().getDecorView().getTouchables()) {
            if (v instanceof com.ixnevan.customviews.HomeGalleryItemView) {
                out.add(String.valueOf(v.getContentDescription()));
            }
        }
        return out;
    }

    private static View tile(HomeActivity home, String label) {
        for (View v : home.getWindow().getDecorView().getTouchables()) {
            // label.equals(null) is false, so views without a description are skipped; any
            // touchable view can match, not only tiles, and the first match wins.
            if (label.equals(v.getContentDescription())) {
                return v;
            }
        }
        // The failure lists the labels present, to show what the strip held instead.
        throw new AssertionError("no tile " + label + " in " + tiles(home));
    }

    private boolean started(final Class<?> screen) throws Exception {
        return next(screen) != null;
    }

    /** The next screen of this type that the app starts (others before it are passed over), or null. */
    private Intent next(final Class<?> screen) throws Exception {
        // A one-element array lets the anonymous Callable hand its result back, since it may only
        // capture final locals.
        final Intent[] found = new Intent[1];
        run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll removes one intent from the queue. An intent for another class is
                // dropped for good, so a later call looking for that class will not see it.
                Intent i = shadowOf(run.app).getNextStartedActivity();
                if (i != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
                return found[0] != null;
            }
        });
        // Null when waitFor gave up; waitFor's own return value is ignored and only found decides.
        return found[0];
    }

    /** Starts as a new user who taps "try out" on the login home. */
    private HomeActivity guest() throws Exception {
        run = new AppRun();
        // The language is chosen first, and only then does the run wait for LoginHomeActivity.
        run.chooseLanguage();
        AppRun.tap(run.until(LoginHomeActivity.class).findViewById(R.id.btn_try_out));
        return run.until(HomeActivity.class);
    }

    @Test
    public void stripShowsTheCachedListThenCachesTheServers() throws Exception {
        run = new AppRun();
        // The cached list is written before sign-in, so home first draws from the cache and only
        // later from the server's SONGBAI and FORUM.
        PreferenceManager.getDefaultSharedPreferences(run.app).edit().putString("gameList", "[[\"LEADERBOARD\"]]").commit();
        run.server.homeGroups = new String[] { "SONGBAI", "FORUM" };
        final HomeActivity home = run.signIn("tester", "secret");
        // SONGBAI appears ahead of LEADERBOARD although the cache holds only LEADERBOARD; FORUM
        // from the server is not drawn yet.
        assertEquals("[SONGBAI, LEADERBOARD]", tiles(home).toString());
        // The stored list is rewritten from the server's groups, each group becoming a two-element
        // array such as ["FORUM","FORUM"].
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return PreferenceManager.getDefaultSharedPreferences(run.app).getString("gameList", "")
                        .equals("[[\"SONGBAI\",\"SONGBAI\"],[\"FORUM\",\"FORUM\"]]");
            }
        }));
    }

    @Test
    public void announcementShowsInTheNotificationPanelAndOpens() throws Exception {
        run = new AppRun();
        final HomeActivity home = run.signIn("tester", "secret");
        final View panel = home.findViewById(R.id.panel_notification);
        // The screen's texts serve as the failure message, to show what the panel held instead.
        assertTrue(AppRun.texts(home).toString(), run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppRun.withText(panel, "News 10") != null; // the server's newest unread
            }
        }));
        AppRun.tap(AppRun.withText(panel, "News 10"));
        final NotificationDetailActivity detail = run.until(NotificationDetailActivity.class);
        // The detail text arrives after the screen opens, so it is polled rather than read once.
        assertTrue(AppRun.texts(detail).toString(), run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppRun.texts(detail).contains("News 10: details at http://forum.example/?news=10");
            }
        }));
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        final HomeActivity home = home("SONGBAI", "LEADERBOARD", "FORUM", "EVENT");
        // The result is not asserted; if the tiles never arrive, tile() fails and lists what the
        // strip holds.
        run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tiles(home).size() == 4;
            }
        });
        AppRun.tap(tile(home, "LEADERBOARD"));
        assertTrue("leaderboard", started(com.ixnevan.ui.LeaderBoardActivity.class));
        AppRun.tap(tile(home, "FORUM"));
        assertTrue("forum", started(com.ixnevan.ui.ForumActivity.class));
        AppRun.tap(tile(home, "EVENT"));
        // EVENT starts no activity. It is judged by a Lottery entry showing in the top window.
        assertTrue("event games", run.waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                return AppRun.withText(run.topWindow(), "Lottery") != null;
            }
        }));
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        HomeActivity home = home("SONGBAI");
        assertEquals("a signed-in user has no guest panel", View.GONE, home.findViewById(R.id.panel_login).getVisibility());
        // Drops the intents queued during sign-in, so each started() call only sees what the taps
        // start.
        shadowOf(run.app).clearNextStartedActivities();
        AppRun.tap(home.findViewById(R.id.btn_base_setting));
        assertTrue("settings", started(com.ixnevan.ui.PreferencesActivity.class));
        AppRun.tap(home.findViewById(R.id.btn_notification));
        assertTrue("notifications", started(com.ixnevan.ui.NotificationListActivity.class));
        AppRun.tap(home.findViewById(R.id.btn_free_chip));
        assertTrue("free chips", started(com.ixnevan.ui.FreeChipsActivity3.class));
    }

    @Test
    public void debugDialogReconnectsToTheTypedServer() throws Exception {
        // DEBUG is static and shared by all tests, so the finally block turns it off again even
        // when the test fails.
        AppConfig.DEBUG = true; // a debug build
        try {
            HomeActivity home = home("SONGBAI");
            // A second server, whose real port is read back after start and typed into the dialog.
            final GameServer other = new GameServer(0);
            other.start();
            try {
                // Menu item 0 is the one that opens the dialog holding dialog_ip_port_txt.
                assertTrue(shadowOf(home).clickMenuItem(0));
                Dialog dialog = ShadowDialog.getLatestDialog();
                ((TextView) dialog.findViewById(R.id.dialog_ip_port_txt)).setText(String.valueOf(other.getPort()));
                AppRun.tap(dialog.findViewById(R.id.dialog_default_positivebutton));
                // Confirming passes through LoadingActivity before the new connection shows up.
                run.until(com.ixnevan.ui.LoadingActivity.class);
                assertTrue("connected to the typed port", run.waitFor(new Callable<Boolean>() {
                    public Boolean call() {
                        // A client on the second server proves the app followed the typed port and
                        // did not stay on the first.
                        return !other.getClients().isEmpty();
                    }
                }));
            } finally {
                // Stopped even when an assertion fails, so its port and threads do not outlive the
                // test.
                other.stop();
            }
        } finally {
            AppConfig.DEBUG = false;
        }
    }

    @Test
    public void balanceRefreshesWhenHomeComesBack() throws Exception {
        final HomeActivity home = home("SONGBAI");
        // The cash is changed on the server after home is shown, so only a fresh request made on
        // restart can bring it.
        run.server.accounts.find("tester").cash = 123000;
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(home);
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // 123000 shows as "123K".
                return AppRun.texts(home).contains("123K");
            }
        }));
    }

    @Test
    public void backGoesToLoginHome() throws Exception {
        HomeActivity home = home("SONGBAI");
        shadowOf(run.app).clearNextStartedActivities();
        home.onBackPressed();
        assertTrue(started(com.ixnevan.ui.LoginHomeActivity.class));
        assertTrue(home.isFinishing());
    }

    @Test
    public void guestPanelOpensLoginAndRegister() throws Exception {
        HomeActivity home = guest();
        assertEquals(View.VISIBLE, home.findViewById(R.id.panel_login).getVisibility());
        AppRun.tap(home.findViewById(R.id.btn_login));
        assertTrue("login", started(LoginActivity.class));
        AppRun.tap(home.findViewById(R.id.btn_register));
        assertTrue("register", started(RegisterActivity.class));
    }

    @Test
    public void guestWhoseSessionExpiredLogsInAgainByDevice() throws Exception {
        HomeActivity home = guest();
        // The guest's server account is looked up through the profile's message field.
        Accounts.User user = run.server.accounts.find(home.app.getUserProfile().message);
        user.session = ""; // the server forgets the session, then the connection drops
        // Closing the first client connection drops the app's link to the server after its session
        // was cleared.
        run.server.getClients().get(0).close();
        Intent again = next(HomeActivity.class);
        // The app must come back to home with LOGIN_AS_GUEST set, not to a login screen.
        assertTrue("home again as a guest", again != null && again.getBooleanExtra("LOGIN_AS_GUEST", false));
        Accounts.User now = run.server.accounts.find(home.app.getUserProfile().message); // the device's account
        // Logged in again means: the account is a device account, has a new non-empty session, and
        // that session equals the one the app holds.
        assertTrue("logged in again", now.device && now.session.length() > 0 && now.session.equals(home.app.getSessionId()));
    }
}
