package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.LiengActivity;
import com.ixnevan.testserver.LobbyHandlers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The table's toolbar, in a Lieng table: chat, buy chips, invite, help, screenshot, profile, gift. */
@RunWith(RobolectricTestRunner.class)
public class TableToolsTest {
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** Signs in, opens the Lieng lobby and joins a table where bob sits. */
    private LiengActivity table() throws Exception {
        run = new AppRun();
        com.ixnevan.ui.HomeActivity home = run.signIn("tester", "secret");
        com.ixnevan.testserver.Accounts.User bob = run.server.accounts.create("bob", "pw", 90000);
        com.ixnevan.ui.LobbyActivity_v2 lobby = EnterGameTest.openLobby(run, home, "Lieng");
        for (LobbyHandlers.Table t : run.server.lobby.tables.values()) {
            t.seats[t.seats.length - 1] = bob;
        }
        AppRun.tap(lobby.findViewById(R.id.scroll_list_table).findViewById(R.id.seat_state));
        final LiengActivity table = run.until(LiengActivity.class);
        assertTrue(run.waitFor(() -> AppRun.texts(table).contains("bob")));
        return table;
    }

    /** The newest showing dialog of the table, as its root view. */
    private android.view.View dialog() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        return shown.get(shown.size() - 1).getWindow().getDecorView();
    }

    @Test
    public void chatDialogTemplatesHistoryEmotionsAndOwnTemplate() throws Exception {
        final LiengActivity table = table();
        final com.ixnevan.testserver.FriendHandlers friends = com.ixnevan.testserver.FriendHandlers.of(run.server);
        table.findViewById(R.id.buttonChat).performClick();
        AppRun.tap(AppRun.withText(dialog(), "Chat Action"));
        String first = table.getResources().getStringArray(R.array.template_chat_lie)[0];
        AppRun.tap(AppRun.withText(dialog(), first));
        assertTrue(run.waitFor(() -> friends.said.size() == 1));
        assertEquals("tester: " + first, friends.said.get(0)[0] + ": " + friends.said.get(0)[1]);
        // the history tab shows my line and bob's
        friends.say(run.server.accounts.find("bob"), "Thanks");
        assertTrue(run.waitFor(() -> table.chatController.getMessages().size() == 2));
        table.findViewById(R.id.buttonChat).performClick();
        assertEquals("tester: " + first + "\nbob: Thanks", ((TextView) dialog().findViewById(R.id.ln_chat_history)).getText().toString());
        // an emotion goes out as its code
        AppRun.tap(AppRun.withText(dialog(), "Emotion Action"));
        // Robolectric's TabHost shadow shows no tab content: the page is built as its pager would
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager)
                BuyChipsTest.find(dialog(), com.ixnevan.games.customviews.EmotionView.class).getCurrentView();
        GridView grid = (GridView) pager.getAdapter().instantiateItem(pager, 0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(run.waitFor(() -> friends.said.size() == 3));
        assertTrue(com.ixnevan.games.customviews.expression.EmotionRepository.getInstance().getExpression(friends.said.get(2)[1]) != null);
        // a template of my own, kept for the next time
        table.findViewById(R.id.buttonChat).performClick();
        AppRun.tap(AppRun.withText(dialog(), "Chat Action"));
        AppRun.tap(AppRun.withText(dialog(), table.getString(R.string.chat_add_template)));
        android.widget.EditText field = (android.widget.EditText) dialog().findViewById(R.id.edittextwithclear_edittext);
        field.requestFocus(); // the finger on the field
        field.setText("All in!");
        AppRun.tap(AppRun.withText(dialog(), "Accept Add"));
        table.findViewById(R.id.buttonChat).performClick();
        AppRun.tap(AppRun.withText(dialog(), "Chat Action"));
        AppRun.tap(AppRun.withText(dialog(), "All in!"));
        assertTrue(run.waitFor(() -> friends.said.size() == 4));
    }

    @Test
    public void explore() throws Exception {
        final LiengActivity table = table();
        final View help = table.findViewById(R.id.help);
        run.waitFor(() -> help.findViewById(R.id.progressbar).getVisibility() == View.GONE, 5000);
        System.out.println("HELP " + help.getVisibility() + " " + help.findViewById(R.id.progressbar).getVisibility() + " " + help.findViewById(R.id.content).getBackground());
        for (com.ixnevan.testserver.HttpStandIn.Call c : run.server.http.calls()) System.out.println("CALL " + c.path);
        table.findViewById(R.id.btn_seat_order).performClick();
        run.waitFor(() -> false, 1500);
        System.out.println("ORDER " + AppRun.texts(table));
        com.ixnevan.customviews.SeatGeneral bob = table.seats.get("bob");
        AppRun.tap(bob.avatarView);
        run.waitFor(() -> false, 2000);
        System.out.println("PROF " + AppRun.texts(table));
        AppRun.tap(bob.findViewById(R.id.gift));
        com.ixnevan.ui.ShopActivity shop = run.until(com.ixnevan.ui.ShopActivity.class);
        System.out.println("SHOP " + AppRun.texts(shop));
    }

    static java.util.List<String> texts(android.view.View root) {
        java.util.List<String> l = new java.util.ArrayList<String>();
        AppRun.collect(root, l);
        return l;
    }
}
