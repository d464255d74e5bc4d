/*
 * Tests friends and the server's pushed events from a fresh sign-in, with FriendHandlers playing
 * the other side. start resets state that can outlast a test, seeds the accounts and friendships,
 * and puts a Facebook friend list in local preferences before signing in. The helpers find
 * screens, dialogs and rows by their visible text and wait for them. Tests then move between the
 * friend list, a CangKuLan table, the chat form, the contacts and Facebook invite screens, and
 * dialogs for invitations, messages and forced logout. Most checks look both at what the app shows
 * and at what the handlers recorded: invitations, answers and lines said.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Friends, contacts, invitations, table chat and the server's prompts, run from the start signed in, as a user taps. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private AppRun run;
    /**
     * friends and ann are set by start, so every test must call start, directly or through a
     * helper, before using them.
     */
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
        // a new start has no game screen, contacts or Facebook session (an earlier test's may linger)
        com.ixnevan.net.ServerPush.getInstance().setEventListener(null);
        FriendListActivity.cachedFriends = null;
        com.facebook.Session.setActiveSession(null);
        friends = run.server.friends;
        // This account starts with 50000, so the 2000 SMS reward gives 52000 and the 1000 Facebook
        // reward gives 51000 later on.
        Accounts.User me = run.server.accounts.create("tester", "secret", 50000);
        ann = run.server.accounts.create("ann", "x", 7000);
        friends.befriend(me, ann);
        // Holding ann at CANGKULAN table t7 is what the Join button and the pushed invitation
        // later lead to.
        friends.hold(ann, "CANGKULAN", "t7");
        // Facebook id 2001 is linked to the new account, and the local friend list below holds the
        // same id, so that Facebook friend maps to a player of the server.
        run.server.accounts.link("facebook:2001", run.server.accounts.create("bob", "x", 9000));
        run.app.getSharedPreferences("com.facebook.LocalGraph", 0).edit()
                .putString("friends", "[{\"id\":\"2001\",\"name\":\"Bob B\"}]").commit();
        return run.signIn("tester", "secret");
    }

    /** Taps Friends on the home screen: the list shows once the Facebook friends are added. */
    private FriendListActivity openFriends() throws Exception {
        start().findViewById(R.id.friends).performClick();
        final FriendListActivity list = run.until(FriendListActivity.class);
        // The list is only taken as ready once the Facebook-linked friend shows.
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
        // populateItems lays out the list's rows so getChildAt has children; only rows that are
        // laid out are counted.
        shadowOf(view).populateItems();
        java.util.ArrayList<String> names = new java.util.ArrayList<String>();
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(((android.widget.TextView) view.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Taps the view, or the row around it that takes the tap. */
    /** The first view under root that takes taps. */
    static View clickable(View root) {
        // The search is depth first in child order and returns the root itself when it has a click
        // listener; null means no view in the tree takes clicks.
        if (root.hasOnClickListeners()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = clickable(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void friendsWithFacebookResyncFilterAndSearch() throws Exception {
        FriendListActivity list = openFriends();
        // The server friend and the Facebook friend both appear in the one list.
        assertEquals("[ann, bob]", rows(list).toString());
        list.findViewById(R.id.button).performClick();
        AppRun.tap(AppRun.withText(shadowOf(run.app).getLatestPopupWindow().getContentView(), "Playing"));
        assertTrue(shows(list, "Join"));
        // After choosing Playing, only the friend at a table stays, with a Join action.
        assertEquals("[ann]", rows(list).toString());
        list.findViewById(R.id.button).performClick();
        AppRun.tap(AppRun.withText(shadowOf(run.app).getLatestPopupWindow().getContentView(), "All"));
        ((EditText) list.findViewById(R.id.friendlist_search)).setText("BO");
        // The wait's result is not checked; the assert below reports a mismatch with the rows it
        // found.
        run.waitFor(() -> rows(list).size() == 1);
        assertEquals("[bob]", rows(list).toString());
    }

    @Test
    public void joinPlayingFriendThenInviteToMyTable() throws Exception {
        FriendListActivity list = openFriends();
        // The new account exists after the list has loaded; hold with no game or table is used for
        // it before it is looked for in the invite list.
        Accounts.User cat = run.server.accounts.create("cat", "x", 5000);
        friends.hold(cat, null, null);
        AppRun.withText(list.getWindow().getDecorView(), "Join").performClick();
        CangKuLanActivity table = run.until(CangKuLanActivity.class);
        assertTrue(AppRun.texts(table).toString(), shows(table, "ann"));
        clickable(table.findViewById(R.id.gameSeatHolderView)).performClick(); // an empty seat: invite
        FriendListActivity invite = run.until(FriendListActivity.class);
        assertTrue(shows(invite, "cat"));
        AppRun.withText(invite.getWindow().getDecorView(), "Invite").performClick();
        assertTrue(run.waitFor(() -> friends.invitations.size() == 1));
        Object[] sent = friends.invitations.get(0);
        // An invitation holds the inviter at 0, the invitee at 1 and the table id at 3; index 2 is
        // not checked.
        assertEquals("tester cat t7", ((Accounts.User) sent[0]).name + " " + ((Accounts.User) sent[1]).name + " " + sent[3]);
    }

    @Test
    public void tableChatThroughTheChatForm() throws Exception {
        AppRun.withText(openFriends().getWindow().getDecorView(), "Join").performClick();
        CangKuLanActivity table = run.until(CangKuLanActivity.class);
        assertTrue(shows(table, "ann"));
        friends.say(ann, "Good luck");
        // ann's line reaches the table's chat controller before the form is opened, so the form
        // must show it from that history.
        assertTrue(run.waitFor(() -> table.chatController.getMessages().size() == 1));
        table.findViewById(R.id.buttonChat).performLongClick();
        com.ixnevan.ui.ChatFormActivity form = run.until(com.ixnevan.ui.ChatFormActivity.class);
        android.widget.TextView console = (android.widget.TextView) form.findViewById(R.id.chatform_console);
        assertTrue(console.getText().toString(), console.getText().toString().contains("ann: Good luck"));
        friends.say(ann, "Your turn"); // said while the form is open: the table hands it on
        assertTrue(run.waitFor(() -> console.getText().toString().contains("ann: Your turn")));
        ((EditText) form.findViewById(R.id.edittextwithclear_edittext)).setText("Thanks");
        form.findViewById(R.id.chatform_send).performClick();
        // Sending a non-empty line finishes the form at once.
        assertTrue(form.isFinishing());
        PreferencesTest.returnResult(table, form);
        // Three lines in all: ann's two, then this account's "Thanks".
        assertTrue(run.waitFor(() -> friends.said.size() == 3));
        assertEquals("tester: Thanks", friends.said.get(2)[0] + ": " + friends.said.get(2)[1]);
        assertTrue(AppRun.texts(table).contains("Thanks"));
        // again: the history holds my line too; an empty line is no message
        table.findViewById(R.id.buttonChat).performLongClick();
        form = run.until(com.ixnevan.ui.ChatFormActivity.class);
        assertTrue(((android.widget.TextView) form.findViewById(R.id.chatform_console)).getText().toString().contains("tester: Thanks"));
        // Sending with an empty field returns RESULT_CANCELED, so no message goes out.
        form.findViewById(R.id.chatform_send).performClick();
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
    }

    @Test
    public void importContactsAddsPlayersWithTheirNumbers() throws Exception {
        // Two contacts are read; only the one whose number, with its dashes taken out, matches an
        // account's phone becomes a friend, hence "1 friends added".
        ContactsProvider.install(new String[] { "1", "Dan Mobile", "0812-555-01" }, new String[] { "2", "Eve", "0899" });
        FriendListActivity list = openFriends();
        // The phone is stored without dashes, so matching the contact depends on the dashes being
        // removed.
        run.server.accounts.create("dan", "x", 3000).phone = "081255501";
        list.findViewById(R.id.import_friend).performClick();
        AppRun.withText(dialogWith("Import your contacts into " + list.getString(R.string.app_name) + "?")
                .getWindow().getDecorView(), "Accept").performClick();
        dialogWith("2 contacts read, 1 friends added");
        assertTrue(shows(list, "dan"));
    }

    /** Home, cash panel, free chips, the SMS invitation: the phone's contacts to invite. */
    private FriendListActivity openContacts() throws Exception {
        // The contacts list is reached through the cash panel, its chip shop, the Garuda point tab
        // and the free-chips list, in that order.
        start().findViewById(R.id.cashinfo).performClick();
        final android.app.Activity shop = run.until(com.ixnevan.ui.BuyChipSelectCardProviderActivity.class);
        // a tab asks on the same callback as the start: tapped before the start's methods show, its
        // request replaces the start's pending one, the start's reply takes it and the tab's is dropped
        assertTrue(run.waitFor(() -> AppRun.withText(shop.getWindow().getDecorView(), "Voucher") != null));
        BuyChipsTest.tap(run, shop, shop.getString(R.string.buychip_tab_garudapoint));
        BuyChipsTest.tap(run, shop, "Free chips");
        final android.app.Activity ways = run.until(com.ixnevan.ui.FreeChipsListActivity.class);
        assertTrue(AppRun.texts(ways).toString(), shows(ways, "Invite friends by SMS: 2000 chips each"));
        ListView rows = (ListView) ways.findViewById(R.id.list);
        // The first row of the ways list is the SMS invitation, which opens the friend list in
        // contacts mode.
        shadowOf(rows).performItemClick(0);
        return run.until(FriendListActivity.class);
    }

    @Test
    public void smsToAContactEarnsTheDeliveredReward() throws Exception {
        ContactsProvider.install(new String[] { "1", "Dan Mobile", "0812-555-01" }, new String[] { "2", "Eve", "+62899" });
        FriendListActivity contacts = openContacts();
        assertTrue(AppRun.texts(contacts).toString(), shows(contacts, "Dan Mobile", "Eve", "+62899"));
        AppRun.tap(AppRun.withText(contacts.getWindow().getDecorView(), "Eve"));
        AppRun.withText(dialogWith(contacts.getString(R.string.send_freechip_sms_confirm1) + " Eve "
                + contacts.getString(R.string.send_freechip_sms_confirm2)).getWindow().getDecorView(), "Accept").performClick();
        run.waitFor(() -> shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams() != null);
        org.robolectric.shadows.ShadowSmsManager.TextSmsParams sms =
                shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        // The message goes to the contact's number as stored, + sign included, with the contact's
        // and sender's names in the text.
        assertEquals("+62899: Hi Eve, play cards with me, tester!", sms.getDestinationAddress() + ": " + sms.getText());
        // the phone reports the SMS delivered
        run.app.sendOrderedBroadcast(shadowOf(sms.getDeliveryIntent()).getSavedIntent(), null, null, null,
                android.app.Activity.RESULT_OK, null, null);
        assertTrue(run.waitFor(() -> "You received 2000 chips for your invitation".equals(ShadowToast.getTextOfLatestToast())));
        // The 2000 reward lifts the profile from 50000 to 52000.
        assertEquals(52000, contacts.app.getUserProfile().time);
    }

    @Test
    public void facebookInviteSelectFilterSendAndReward() throws Exception {
        HomeActivity home = start();
        // The template's %d follows "30", so the two friends get ids 301 and 302, each with an
        // empty picture URL.
        String friend = "{\"id\":\"30%d\",\"name\":\"%s\",\"picture\":{\"data\":{\"url\":\"\"}}}";
        run.app.getSharedPreferences("com.facebook.LocalGraph", 0).edit().putString("invitable_friends",
                "[" + String.format(friend, 1, "Fay") + "," + String.format(friend, 2, "Gus") + "]").commit();
        home.findViewById(R.id.btn_free_chip).performClick();
        android.app.Activity chips = run.until(com.ixnevan.ui.FreeChipsActivity3.class);
        ListView challenges = (ListView) chips.findViewById(R.id.list_challenge);
        assertTrue(run.waitFor(() -> challenges.getCount() == 7));
        // Scrolling to the fourth row brings the Facebook invite row into view.
        challenges.setSelection(3);
        BuyChipsTest.tap(run, challenges, chips.getString(R.string.facebook_invited));
        android.app.Activity invite = run.until(com.ixnevan.ui.FacebookInviteActivity.class);
        assertTrue(AppRun.texts(invite).toString(), shows(invite, "Fay", "Gus"));
        ((EditText) invite.findViewById(R.id.friendlist_search)).setText("fa");
        ListView available = (ListView) invite.findViewById(R.id.list_available);
        assertTrue(run.waitFor(() -> available.getAdapter().getCount() == 1));
        shadowOf(available).performItemClick(0);
        invite.findViewById(R.id.btn_send_requests).performClick();
        AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Send").performClick();
        // One invited friend earns 1000, so the server account goes from 50000 to 51000.
        dialogWith("You invited 1 friends and received 1000 chips");
        assertEquals(51000, run.server.accounts.find("tester").cash);
        invite.finish();
        // run.current is pointed back at the free-chips screen after the invite screen finishes,
        // before the invite row is tapped again.
        run.current = chips;
        BuyChipsTest.tap(run, challenges, chips.getString(R.string.facebook_invited));
        android.app.Activity again = run.until(com.ixnevan.ui.FacebookInviteActivity.class);
        // Reopened, the invite screen counts the one friend already invited.
        assertEquals("1", ((android.widget.TextView) again.findViewById(R.id.txt_current_invited_people)).getText().toString());
    }

    @Test
    public void contactsWithoutAContactsAppShowNone() throws Exception {
        FriendListActivity contacts = openContacts();
        assertTrue(run.waitFor(() -> contacts.findViewById(R.id.list_loading).getVisibility() == View.GONE));
        // No contacts are installed in this test, so the list ends empty once loading has stopped.
        assertEquals(0, ((ListView) contacts.findViewById(R.id.friendlist_list)).getCount());
    }

    /** The dialog showing this text, once it shows. */
    private android.app.Dialog dialogWith(final String text) throws Exception {
        assertTrue("no dialog with " + text, run.waitFor(() -> {
            // Only the latest dialog is checked, and only while it is showing, so an older dialog
            // with the same text doesn't count.
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.withText(d.getWindow().getDecorView(), text) != null;
        }));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pushedInvitationDeclinedThenAccepted() throws Exception {
        start();
        Accounts.User me = run.server.accounts.find("tester");
        friends.invite(ann, me);
        AppRun.withText(dialogWith("ann invites you to table t7").getWindow().getDecorView(), "Cancel").performClick();
        assertTrue(run.waitFor(() -> friends.answers.size() == 1));
        // Index 4 of an answer is 0 for a declined invitation and 1 for an accepted one.
        assertEquals(0, friends.answers.get(0)[4]);
        friends.invite(ann, me);
        AppRun.withText(dialogWith("ann invites you to table t7").getWindow().getDecorView(), "OK").performClick();
        CangKuLanActivity table = run.until(CangKuLanActivity.class);
        assertEquals(1, friends.answers.get(1)[4]);
        assertTrue(shows(table, "ann"));
    }

    @Test
    public void pushedMessageNoticeAndForcedLogout() throws Exception {
        start();
        Accounts.User me = run.server.accounts.find("tester");
        // With false the message comes as a dialog to close; with true, below, it comes as a
        // toast.
        friends.message(me, "Tournament at eight", false);
        AppRun.withText(dialogWith("Tournament at eight").getWindow().getDecorView(), "Close").performClick();
        friends.message(me, "Server restarts soon", true);
        assertTrue(run.waitFor(() -> "Server restarts soon".equals(ShadowToast.getTextOfLatestToast())));
        friends.forceLogout(me, "Signed in on another device");
        android.app.Dialog told = dialogWith("Signed in on another device");
        // The forced logout leaves an empty string as the saved password, not a missing value.
        assertEquals("", android.preference.PreferenceManager.getDefaultSharedPreferences(run.app)
                .getString(run.app.getString(R.string.pref_saved_password_key), null));
        AppRun.withText(told.getWindow().getDecorView(), "Close").performClick();
        assertFalse(told.isShowing());
    }
}
