package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.CangKuLanActivity;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.FriendHandlers;
import com.ixnevan.ui.FriendListActivity;
import com.ixnevan.ui.HomeActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Friends, contacts, chat and invitations, run from the start signed in. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private AppRun run;
    private FriendHandlers friends;
    private Accounts.User ann;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /**
     * Signs in as tester, whose friends on the server are ann (playing at a CangKuLan table) and,
     * through Facebook, bob (offline).
     */
    private HomeActivity start() throws Exception {
        run = new AppRun();
        friends = FriendHandlers.of(run.server);
        Accounts.User me = run.server.accounts.create("tester", "secret", 50000);
        ann = run.server.accounts.create("ann", "x", 7000);
        friends.befriend(me, ann);
        friends.hold(ann, "CANGKULAN", "t7");
        run.server.accounts.link("facebook:2001", run.server.accounts.create("bob", "x", 9000));
        run.app.getSharedPreferences("com.facebook.LocalGraph", 0).edit()
                .putString("friends", "[{\"id\":\"2001\",\"name\":\"Bob B\"}]").commit();
        return run.signIn("tester", "secret");
    }

    /** Taps Friends on the home screen: the list shows once the Facebook friends are added. */
    private FriendListActivity openFriends() throws Exception {
        start().findViewById(R.id.friends).performClick();
        final FriendListActivity list = run.until(FriendListActivity.class);
        assertTrue(AppRun.texts(list).toString(), shows(list, "bob"));
        return list;
    }

    private boolean shows(final android.app.Activity a, final String... texts) throws Exception {
        return run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppRun.texts(a).containsAll(java.util.Arrays.asList(texts));
            }
        });
    }

    private static List<String> rows(FriendListActivity list) {
        ListView view = (ListView) list.findViewById(R.id.friendlist_list);
        shadowOf(view).populateItems();
        java.util.ArrayList<String> names = new java.util.ArrayList<String>();
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(((android.widget.TextView) view.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Taps the view, or the row around it that takes the tap. */
    static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void friendsWithFacebookResyncFilterAndSearch() throws Exception {
        FriendListActivity list = openFriends();
        assertEquals("[ann, bob]", rows(list).toString());
        list.findViewById(R.id.button).performClick();
        tap(AppRun.withText(shadowOf(run.app).getLatestPopupWindow().getContentView(), "Playing"));
        assertTrue(shows(list, "Join"));
        assertEquals("[ann]", rows(list).toString());
        list.findViewById(R.id.button).performClick();
        tap(AppRun.withText(shadowOf(run.app).getLatestPopupWindow().getContentView(), "All"));
        ((EditText) list.findViewById(R.id.friendlist_search)).setText("BO");
        run.waitFor(() -> rows(list).size() == 1);
        assertEquals("[bob]", rows(list).toString());
    }

    @Test
    public void joinPlayingFriendsTable() throws Exception {
        FriendListActivity list = openFriends();
        AppRun.withText(list.getWindow().getDecorView(), "Join").performClick();
        CangKuLanActivity table = run.until(CangKuLanActivity.class);
        assertTrue(AppRun.texts(table).toString(), shows(table, "ann"));
    }
}
