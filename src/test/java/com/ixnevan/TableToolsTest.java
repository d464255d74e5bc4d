/*
 * Drives a Lieng table's toolbar end to end under Robolectric. Each test calls table() to sign in
 * and sit at a table with bob, then taps a toolbar button and checks two things: the client's
 * views, and what the server recorded in its chat lines, invitations and account cash. The run
 * field is set by table() and closed by tearDown after every test, so each test starts against a
 * fresh server. Dialogs are always read as the last one shown, so a step must open its dialog
 * before it calls dialog(). Server replies arrive asynchronously, so checks poll with waitFor or
 * waitTicking.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.LiengActivity;
import com.ixnevan.testserver.Accounts;
import com.ixnevan.testserver.FriendHandlers;
import com.ixnevan.ui.BuyChipSelectAmountActivity;
import com.ixnevan.ui.BuyChipSelectCardProviderActivity;
import com.ixnevan.ui.FriendListActivity;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.ShopActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The table's toolbar, in a Lieng table: chat, buy chips, invite, help, screenshot, profile, gift. */
@RunWith(RobolectricTestRunner.class)
public class TableToolsTest {
    /**
     * Set only by table(); it stays null if a test fails before reaching it, which is why tearDown
     * checks it.
     */
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** Signs in, opens the Lieng lobby and joins a table where bob sits. */
    private LiengActivity table() throws Exception {
        // Each call builds a new run and overwrites the field, so a test must call table() only
        // once or the earlier run is never closed.
        run = new AppRun();
        HomeActivity home = run.signIn("tester", "secret");
        // Bob is created with 90000 chips, which the profile test later expects to see as
        // "90,000".
        return TableTest.joinLieng(run, home, run.server.accounts.create("bob", "pw", 90000), false);
    }

    /** The newest showing dialog of the table, as its root view. */
    private View dialog() {
        // This assumes the list is in show order. On an empty list the index is -1 and get throws,
        // so some dialog must already have been shown.
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.get(shown.size() - 1).getWindow().getDecorView();
    }

    @Test
    public void chatDialogTemplatesHistoryEmotionsAndOwnTemplate() throws Exception {
        // One chat dialog session after another. The server's said list grows by one entry per
        // line that reaches it, and the waits below count on that.
        final LiengActivity table = table();
        final FriendHandlers friends = run.server.friends;
        table.findViewById(R.id.buttonChat).performClick();
        AppRun.tap(AppRun.withText(dialog(), "Quick chat"));
        // The first entry of the Lieng template array is both the first row of the Quick chat tab
        // and the exact text the server must receive.
        String first = table.getResources().getStringArray(R.array.template_chat_lie)[0];
        AppRun.tap(AppRun.withText(dialog(), first));
        // Each said entry is a name and text pair (index 0 and 1), which the next line joins the
        // way the history tab shows it.
        assertTrue(run.waitFor(() -> friends.said.size() == 1));
        assertEquals("tester: " + first, friends.said.get(0)[0] + ": " + friends.said.get(0)[1]);
        // the history tab shows my line and bob's
        friends.say(run.server.accounts.find("bob"), "Thanks");
        // The client's controller must hold both lines before the dialog is reopened, so that the
        // history tab is built with both of them.
        assertTrue(run.waitFor(() -> table.chatController.getMessages().size() == 2));
        table.findViewById(R.id.buttonChat).performClick();
        // History lines have the form "name: text", joined by a newline, with the oldest first.
        assertEquals("tester: " + first + "\nbob: Thanks", ((TextView) dialog().findViewById(R.id.ln_chat_history)).getText().toString());
        // an emotion goes out as its code
        AppRun.tap(AppRun.withText(dialog(), "Emoticons"));
        // Robolectric's TabHost shadow shows no tab content: the page is built as its pager would
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager)
                BuyChipsTest.find(dialog(), com.ixnevan.games.customviews.EmotionView.class).getCurrentView();
        // instantiateItem builds page 0 of the emoticon pager directly, giving a real GridView to
        // click.
        GridView grid = (GridView) pager.getAdapter().instantiateItem(pager, 0);
        // Bob's injected line is counted in said too: the template is 1, bob is 2 and the emotion
        // is 3. That is why the next check reads index 2.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(run.waitFor(() -> friends.said.size() == 3));
        // The sent text is looked up as an expression code. A non-null result shows that a code
        // was sent, not the emoticon's label.
        assertTrue(com.ixnevan.games.customviews.expression.EmotionRepository.getInstance().getExpression(friends.said.get(2)[1]) != null);
        // a typed line goes out; a blank one does not
        for (String line : new String[] { " ", "gg" }) {
            table.findViewById(R.id.buttonChat).performClick();
            type(dialog(), line);
            AppRun.tap(AppRun.withText(dialog(), "Send"));
        }
        assertTrue(run.waitFor(() -> friends.said.size() == 4));
        assertEquals("gg", friends.said.get(3)[1]);
        // a template of my own, kept for the next time
        table.findViewById(R.id.buttonChat).performClick();
        AppRun.tap(AppRun.withText(dialog(), "Quick chat"));
        // The add-template row's label comes from resources, so it is read through getString
        // rather than written as a literal.
        AppRun.tap(AppRun.withText(dialog(), table.getString(R.string.chat_add_template)));
        type(dialog(), "All in!");
        AppRun.tap(AppRun.withText(dialog(), "Accept"));
        table.findViewById(R.id.buttonChat).performClick();
        AppRun.tap(AppRun.withText(dialog(), "Quick chat"));
        AppRun.tap(AppRun.withText(dialog(), "All in!"));
        // The saved template must show up when the dialog is opened again, and tapping it sends a
        // fifth line.
        assertTrue(run.waitFor(() -> friends.said.size() == 5));
    }

    @Test
    public void addTemplateDialogCancelledUntouchedCloses() throws Exception {
        final LiengActivity table = table();
        table.findViewById(R.id.buttonChat).performClick();
        AppRun.tap(AppRun.withText(dialog(), "Quick chat"));
        AppRun.tap(AppRun.withText(dialog(), table.getString(R.string.chat_add_template)));
        // the field never touched: the dialog has no focused view
        AppRun.tap(AppRun.withText(dialog(), "Cancel"));
        // The dialog dismisses asynchronously, so its closing is polled. This case differs from
        // the others because type() is never called, which leaves no view with focus.
        assertTrue(run.waitTicking(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Types into the dialog's text field that a user sees (the one the table gives the chat look), the finger on it first. */
    private static void type(View dialog, String text) {
        // The field is looked up inside editext_layout so that the visible field is chosen when
        // the dialog holds more than one view with the inner id.
        android.widget.EditText field = (android.widget.EditText) dialog.findViewById(R.id.editext_layout).findViewById(R.id.edittextwithclear_edittext);
        // Focus is given first, as a finger would give it. Without it the dialog has no focused
        // view, which is the separate cancel case above.
        field.requestFocus();
        field.setText(text);
    }

    @Test
    public void buyChipsRefreshesTheBalance() throws Exception {
        LiengActivity table = table();
        table.findViewById(R.id.buttonGetChip).performClick();
        // Buying chips runs through two more activities, provider then amount, and each returns
        // its result to the one below it.
        BuyChipSelectCardProviderActivity provider = run.until(BuyChipSelectCardProviderActivity.class);
        BuyChipsTest.tap(run, provider, "SMS");
        BuyChipSelectAmountActivity amounts = run.until(BuyChipSelectAmountActivity.class);
        BuyChipsTest.tap(run, amounts, "25000 - Rp 10000");
        // The server's balance is raised before the sent intent fires, so the refresh the table
        // requests afterwards already reads the new amount.
        run.server.accounts.find("tester").cash += 25000; // the operator's credit for the SMS
        // Firing the SMS's sent PendingIntent with RESULT_OK reports the message as delivered.
        // This is what ends the amount screen.
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent().send(Activity.RESULT_OK);
        assertTrue(run.waitFor(() -> amounts.isFinishing()));
        // The results are passed back down the chain by hand: amounts to provider, then provider
        // to table.
        PreferencesTest.returnResult(provider, amounts);
        assertTrue(provider.isFinishing());
        PreferencesTest.returnResult(table, provider);
        // The starting 50000 plus the 25000 bought gives 75000. In this profile, the field named
        // time carries that balance.
        assertTrue(run.waitFor(() -> table.app.getUserProfile().time == 75000L));
    }

    @Test
    public void helpOpensByItselfItsPagesLoadAndTurn() throws Exception {
        LiengActivity table = table();
        final View help = table.findViewById(R.id.help);
        final View content = help.findViewById(R.id.content);
        // the first time at a table of this game it opens by itself, its pages fetched
        assertEquals(View.VISIBLE, help.getVisibility());
        // The progress bar being GONE marks the pages as fetched. The first page is then a bitmap
        // background on content.
        assertTrue(run.waitFor(() -> help.findViewById(R.id.progressbar).getVisibility() == View.GONE));
        android.graphics.drawable.Drawable first = content.getBackground();
        assertTrue(first instanceof android.graphics.drawable.BitmapDrawable);
        help.findViewById(R.id.help_right).performClick();
        // The check compares object identity: turning right must install a different Drawable.
        assertTrue(content.getBackground() != first);
        help.findViewById(R.id.help_exit).performClick();
        assertEquals(View.GONE, help.getVisibility());
        // After exit, the toolbar's help button opens the help again and loads its pages once
        // more.
        table.findViewById(R.id.buttonhelp).performClick();
        assertEquals(View.VISIBLE, help.getVisibility());
        assertTrue(run.waitFor(() -> help.findViewById(R.id.progressbar).getVisibility() == View.GONE));
    }

    @Test
    public void screenshotIsSavedAsJpeg() throws Exception {
        LiengActivity table = table();
        // The toast count is taken before the click, so a toast left over from sign-in cannot
        // satisfy the wait.
        int toasts = ShadowToast.shownToastCount();
        table.findViewById(R.id.btn_screenshot).performClick();
        assertTrue(run.waitFor(() -> ShadowToast.shownToastCount() > toasts));
        // texts gathers every text in the toast's view, and the List's toString wraps the single
        // entry in brackets.
        assertEquals("[Screenshot saved: cardgame/]", texts(ShadowToast.getLatestToast().getView()).toString());
        // The cardgame folder under external storage must exist and hold exactly this one shot.
        // listFiles gives null when the folder is missing.
        java.io.File[] shots = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "cardgame").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".jpg"));
        assertNotNull(android.graphics.BitmapFactory.decodeFile(shots[0].getPath()));
    }

    @Test
    public void seatOrderNoticeAndInviteToAnEmptySeat() throws Exception {
        LiengActivity table = table();
        FriendHandlers friends = run.server.friends;
        Accounts.User cat = run.server.accounts.create("cat", "x", 5000);
        // Cat is the friend who must appear in the invite list with an Invite button.
        friends.hold(cat, null, null);
        table.findViewById(R.id.btn_seat_order).performClick();
        // The seat-order button hides itself as soon as it is tapped, before the server replies.
        assertEquals(View.GONE, table.findViewById(R.id.btn_seat_order).getVisibility());
        assertTrue(run.waitFor(() -> AppRun.texts(table).contains("You have a seat at this table")));
        // clickable reaches the tappable view inside the empty seat's holder, which opens the
        // friend list for inviting.
        FriendsTest.clickable(table.findViewById(R.id.gameSeatHolderView)).performClick();
        FriendListActivity invite = run.until(FriendListActivity.class);
        assertTrue(run.waitFor(() -> AppRun.withText(invite.getWindow().getDecorView(), "Invite") != null));
        AppRun.withText(invite.getWindow().getDecorView(), "Invite").performClick();
        assertTrue(run.waitFor(() -> friends.invitations.size() == 1));
        // Each invitation entry holds the invited user at index 1.
        assertEquals("cat", ((Accounts.User) friends.invitations.get(0)[1]).name);
    }

    @Test
    public void playerProfileThenAGiftFromTheShop() throws Exception {
        LiengActivity table = table();
        // The seats map is keyed by user name and gives each player's seat view.
        SeatGeneral bob = table.seats.get("bob");
        AppRun.tap(bob.avatarView);
        // The profile shows bob's 90000 chips with a grouping comma. They come from a server
        // request, hence the wait.
        assertTrue(run.waitFor(() -> AppRun.texts(table).contains("90,000"))); // his chips, from the server
        assertEquals(View.VISIBLE, table.findViewById(R.id.ProfilePanelNew).getVisibility());
        AppRun.tap(bob.findViewById(R.id.gift));
        ShopActivity shop = run.until(ShopActivity.class);
        BuyChipsTest.tap(run, shop, "Beer");
        BuyChipsTest.tap(run, ShadowDialog.getLatestDialog().getWindow().getDecorView(), shop.getString(R.string.shop_send_one));
        PreferencesTest.returnResult(table, shop);
        // Starting at 50000, sending one Beer leaves 48500, so the gift is charged 1500.
        assertTrue(run.waitFor(() -> run.server.accounts.find("tester").cash == 48500L));
        // the gift's line goes to the table, and my seat shows what is left
        FriendHandlers friends = run.server.friends;
        assertTrue(run.waitFor(() -> friends.said.size() == 1 && friends.said.get(0)[1].equals("A Beer for you!")));
        // The user's own seat must show the new balance without any further request.
        assertEquals(48500L, table.seats.get("tester").getCashValue());
        // one the server refuses: its word shows, nothing is said and the seat keeps its chips
        run.server.accounts.find("tester").cash = 1000;
        AppRun.tap(bob.findViewById(R.id.gift));
        ShopActivity again = run.until(ShopActivity.class);
        BuyChipsTest.tap(run, again, "Beer");
        BuyChipsTest.tap(run, ShadowDialog.getLatestDialog().getWindow().getDecorView(), again.getString(R.string.shop_send_one));
        PreferencesTest.returnResult(table, again);
        assertTrue(run.waitFor(() -> "Not enough chips".equals(ShadowToast.getTextOfLatestToast())));
        // Still one entry: the refused gift produced no table line.
        assertEquals(1, friends.said.size());
        assertEquals(48500L, table.seats.get("tester").getCashValue());
    }

    /**
     * Collects every text in the tree through AppRun.collect, in the order that method walks it.
     */
    static java.util.List<String> texts(View root) {
        java.util.List<String> l = new java.util.ArrayList<String>();
        AppRun.collect(root, l);
        return l;
    }
}
