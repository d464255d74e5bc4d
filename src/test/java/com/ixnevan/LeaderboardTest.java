/*
 * A Robolectric test that signs in on a test server holding two extra accounts and walks from the
 * home LEADERBOARD tile through the category list into each category's ranking. tapTile is static
 * and takes the run, so other tests can reuse it; names waits for the adapter to reach an exact
 * count and then reads each row's FriendData message. Rows are tapped through
 * NotificationsTest.tapRow, and run.until waits for each screen to open.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dewakartu.indo.R;
import com.ixnevan.testserver.GameServer;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.LeaderBoardActivity;
import com.ixnevan.ui.LeaderboardCateActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's leaderboard tile: categories, a category's tags and the ranking of each. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    /**
     * Created by the test and closed by tearDown even when an assertion fails.
     */
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** The home tile that shows this label (its content description), tapped. */
    static void tapTile(AppRun run, final Activity home, final String label) throws Exception {
        // findViewsWithText adds to this list on every poll. Only the first view is clicked, so
        // repeats do not matter.
        final ArrayList<View> found = new ArrayList<View>();
        assertTrue("no tile " + label, run.waitTicking(new Callable<Boolean>() {
            public Boolean call() {
                // The match is made on content description, not on shown text, as the tiles carry
                // their label there.
                home.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                return !found.isEmpty();
            }
        }));
        // Clicked directly rather than through AppRun.tap.
        found.get(0).performClick();
    }

    private List<String> names(final ListView list, final int count) throws Exception {
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The exact count is waited for, so a list that is still growing is not read
                // early.
                return list.getAdapter().getCount() == count;
            }
        }));
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            // Each item must be a FriendData, or the cast fails; the name comes from its message
            // field.
            names.add(((com.ixnevan.games.data.FriendData) list.getAdapter().getItem(i)).message);
        }
        return names;
    }

    @Test
    public void categoryTagsShowRankings() throws Exception {
        GameServer server = new GameServer(0);
        server.homeGroups = new String[] { "SONGBAI", "LEADERBOARD" };
        // ace and bob are made before carol, who is created by signing in. The default ranking
        // puts ace, with 900000, first.
        server.accounts.create("ace", "x", 900000);
        server.accounts.create("bob", "x", 1000);
        run = new AppRun(server);
        tapTile(run, run.signIn("carol", "secret"), "LEADERBOARD");
        final LeaderBoardActivity board = run.until(LeaderBoardActivity.class);
        final ListView cates = (ListView) board.findViewById(R.id.list);
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two categories are expected, and the test opens both by row index.
                return cates.getAdapter().getCount() == 2;
            }
        }));
        assertEquals("LEADERBOARD", ((android.widget.TextView) board.findViewById(R.id.title)).getText().toString());
        NotificationsTest.tapRow(cates, 0);

        LeaderboardCateActivity cate = run.until(LeaderboardCateActivity.class);
        ListView ranking = (ListView) cate.findViewById(R.id.list_leader);
        assertEquals(Arrays.asList("ace", "carol", "bob"), names(ranking, 3));
        AppRun.withText(cate.findViewById(R.id.tags), "Newest").performClick();
        // "Newest" gives carol, bob, ace: the reverse of the order in which the accounts were
        // made.
        assertEquals(Arrays.asList("carol", "bob", "ace"), names(ranking, 3));

        // a category with one tag shows its ranking without the tag bar
        NotificationsTest.tapRow(cates, 1);
        LeaderboardCateActivity single = run.until(LeaderboardCateActivity.class);
        assertEquals(Arrays.asList("ace", "carol", "bob"), names((ListView) single.findViewById(R.id.list_leader), 3));
        // A single tag hides the tag bar, yet the ranking is the same as the first category's
        // default.
        assertEquals(View.GONE, single.findViewById(R.id.tags).getVisibility());

        // btn_home must lead back to HomeActivity, or run.until fails.
        single.findViewById(R.id.btn_home).performClick();
        run.until(HomeActivity.class);
    }
}
