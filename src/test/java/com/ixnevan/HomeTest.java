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
import com.ixnevan.testserver.GameServer;
import com.ixnevan.ui.HomeActivity;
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
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    private HomeActivity home(String... groups) throws Exception {
        run = new AppRun();
        run.server.homeGroups = groups;
        return run.signIn("tester", "secret");
    }

    /** The labels of the strip's tiles. */
    private static List<String> tiles(HomeActivity home) {
        List<String> out = new ArrayList<String>();
        for (View v : home.getWindow().getDecorView().getTouchables()) {
            if (v instanceof com.ixnevan.customviews.HomeGalleryItemView) {
                out.add(String.valueOf(v.getContentDescription()));
            }
        }
        return out;
    }

    private static View tile(HomeActivity home, String label) {
        for (View v : home.getWindow().getDecorView().getTouchables()) {
            if (label.equals(v.getContentDescription())) {
                return v;
            }
        }
        throw new AssertionError("no tile " + label + " in " + tiles(home));
    }

    private boolean started(final Class<?> screen) throws Exception {
        return run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent i = shadowOf(run.app).getNextStartedActivity();
                return i != null && i.getComponent().getClassName().equals(screen.getName());
            }
        });
    }

    @Test
    public void stripShowsTheCachedListThenCachesTheServers() throws Exception {
        run = new AppRun();
        PreferenceManager.getDefaultSharedPreferences(run.app).edit().putString("gameList", "[[\"LEADERBOARD\"]]").commit();
        run.server.homeGroups = new String[] { "SONGBAI", "FORUM" };
        final HomeActivity home = run.signIn("tester", "secret");
        assertEquals("[SONGBAI, LEADERBOARD]", tiles(home).toString());
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return PreferenceManager.getDefaultSharedPreferences(run.app).getString("gameList", "")
                        .equals("[[\"SONGBAI\",\"SONGBAI\"],[\"FORUM\",\"FORUM\"]]");
            }
        }));
    }

    @Test
    public void announcementShowsInTheNotificationPanel() throws Exception {
        run = new AppRun();
        final HomeActivity home = run.signIn("tester", "secret");
        assertTrue(AppRun.texts(home).toString(), run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppRun.texts(home).contains("News 10"); // the server's newest unread
            }
        }));
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        final HomeActivity home = home("SONGBAI", "LEADERBOARD", "FORUM", "EVENT");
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
        assertTrue("event games", run.waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                return AppRun.withText(run.topWindow(), "Lottery") != null;
            }
        }));
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        HomeActivity home = home("SONGBAI");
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
        AppConfig.DEBUG = true; // a debug build
        try {
            HomeActivity home = home("SONGBAI");
            final GameServer other = new GameServer(0);
            other.start();
            try {
                assertTrue(shadowOf(home).clickMenuItem(0));
                Dialog dialog = ShadowDialog.getLatestDialog();
                ((TextView) dialog.findViewById(R.id.dialog_ip_port_txt)).setText(String.valueOf(other.getPort()));
                AppRun.tap(dialog.findViewById(R.id.dialog_default_positivebutton));
                run.until(com.ixnevan.ui.LoadingActivity.class);
                assertTrue("connected to the typed port", run.waitFor(new Callable<Boolean>() {
                    public Boolean call() {
                        return !other.getClients().isEmpty();
                    }
                }));
            } finally {
                other.stop();
            }
        } finally {
            AppConfig.DEBUG = false;
        }
    }

    @Test
    public void balanceRefreshesWhenHomeComesBack() throws Exception {
        final HomeActivity home = home("SONGBAI");
        run.server.accounts.find("tester").cash = 123000;
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(home);
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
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
}
