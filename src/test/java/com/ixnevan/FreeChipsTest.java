/*
 * Opens the free-chips screen from home's button and works through its challenge rows and the
 * screens they lead to. The server sends seven challenges, and challenges waits for them before a
 * row is scrolled to with setSelection and tapped. Reward rows credit the account on both the
 * client profile and the server; the SMS rows read contacts installed through ContactsProvider and
 * end in a send intent. One test builds the screen by hand to control when the server's reply
 * lands relative to the first layout.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dewakartu.indo.R;
import com.ixnevan.ui.FacebookInviteActivity;
import com.ixnevan.ui.FreeChipsActivity3;
import com.ixnevan.ui.SMSSendActivity;
import com.ixnevan.ui.SMSSendReceiveMoneyActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Free chips: the challenges and their actions. */
@RunWith(RobolectricTestRunner.class)
public class FreeChipsTest {
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** Signs in and opens the free-chips screen with the home screen's button. */
    private FreeChipsActivity3 openFreeChips(String user) throws Exception {
        run.signIn(user, "secret").findViewById(R.id.btn_free_chip).performClick();
        return run.until(FreeChipsActivity3.class);
    }

    /** Its challenge list, once the server's seven challenges are in. */
    private ListView challenges(FreeChipsActivity3 free) throws Exception {
        ListView list = (ListView) free.findViewById(R.id.list_challenge);
        // Seven is the full challenge list the server sends; waiting for it keeps later
        // setSelection calls within range.
        assertTrue(run.waitFor(() -> list.getCount() == 7));
        return list;
    }

    /** The server's reply lands before the screen's first layout: the list stays as the ListView knows it until the refresh. */
    @Test
    public void challengesChangeOnlyWithTheirRefresh() throws Exception {
        run = new AppRun();
        run.signIn("early", "secret").findViewById(R.id.btn_free_chip).performClick();
        // The screen is built from the intent the home button queued and only created, so the
        // server's reply can arrive before start and resume.
        ActivityController<FreeChipsActivity3> screen = Robolectric.buildActivity(FreeChipsActivity3.class, shadowOf(run.app).getNextStartedActivity()).create();
        FreeChipsActivity3 free = screen.get();
        // Polls for up to fifteen seconds until the screen's handler has the reply queued; the
        // loop also ends at the deadline, so the assert below still runs if the reply never comes.
        for (long end = System.currentTimeMillis() + 15000; !free.uiHandler.hasMessagesOrCallbacks() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        ListView list = (ListView) free.findViewById(R.id.list_challenge);
        // With no layout yet, the ListView's count must still match its adapter's count.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        screen.start().resume().visible();
        challenges(free);
        // The hand-built screen goes through the rest of its lifecycle on its own controller.
        screen.pause().stop().destroy();
    }

    @Test
    public void dailyBonusIsClaimedOnce() throws Exception {
        run = new AppRun();
        FreeChipsActivity3 free = openFreeChips("claimer");
        assertTrue(run.waitFor(() -> AppRun.texts(free).contains("Invite by SMS")));
        BuyChipsTest.tap(run, free, free.getString(R.string.item_daily_challenge_get_reward));
        assertTrue(run.waitFor(() -> BuyChipsTest.dialogText().contains("You got 5000 chips")));
        // The 5000 reward on top of the starting cash gives 55000, on both the client profile and
        // the server account.
        assertEquals(55000L, free.app.getUserProfile().time);
        assertEquals(55000L, run.server.accounts.find("claimer").cash);
        // Once claimed, the reward button's text is expected to leave the screen.
        assertTrue(run.waitFor(() -> AppRun.withText(free.getWindow().getDecorView(), free.getString(R.string.item_daily_challenge_get_reward)) == null));
    }

    @Test
    public void smsChallengeSendsTheLinkToAContact() throws Exception {
        run = new AppRun();
        ContactsProvider.install(new String[] { "1", "Ann", "0811111" });
        FreeChipsActivity3 free = openFreeChips("inviter");
        BuyChipsTest.tap(run, free, free.getString(R.string.general_send));
        SMSSendActivity sms = run.until(SMSSendActivity.class);
        // With a single contact installed, Send addresses that contact's number.
        BuyChipsTest.tap(run, sms, "Send");
        Intent sent = shadowOf(run.app).getNextStartedActivity();
        assertEquals("0811111", sent.getStringExtra("address"));
        // The SMS body carries the server's HTTP base as the link.
        assertEquals("Play with me: " + run.server.http.base(), sent.getStringExtra("sms_body"));
    }

    /** With no SMS app on the device, the side button to open one says so instead of crashing. */
    @Test
    public void smsChallengeWithoutSmsAppSaysNoService() throws Exception {
        run = new AppRun();
        ContactsProvider.install(new String[] { "1", "Ann", "0811111" });
        FreeChipsActivity3 free = openFreeChips("nosms");
        BuyChipsTest.tap(run, free, free.getString(R.string.general_send));
        SMSSendActivity sms = run.until(SMSSendActivity.class);
        // With activity checking on, an intent that no installed activity resolves throws, which
        // is how this test has no SMS app.
        shadowOf(run.app).checkActivities(true);
        sms.findViewById(R.id.send_gift).performClick();
        assertTrue(run.waitFor(() -> BuyChipsTest.dialogText().contains(sms.getString(R.string.send_sms_no_service))));
    }

    @Test
    public void smsChallengeListsContactsOfTheSameName() throws Exception {
        run = new AppRun();
        // Both contacts share a name, and the screen is expected to list both numbers.
        ContactsProvider.install(new String[] { "1", "Ann", "0811111" }, new String[] { "2", "Ann", "0822222" });
        FreeChipsActivity3 free = openFreeChips("namesake");
        BuyChipsTest.tap(run, free, free.getString(R.string.general_send));
        SMSSendActivity sms = run.until(SMSSendActivity.class);
        assertTrue(AppRun.texts(sms).toString(), run.waitFor(() -> AppRun.texts(sms).containsAll(java.util.Arrays.asList("0811111", "0822222"))));
    }

    @Test
    public void smsGiftTextComesFromTheServer() throws Exception {
        run = new AppRun();
        ContactsProvider.install(new String[] { "1", "Bob", "0822222" });
        FreeChipsActivity3 free = openFreeChips("giver");
        ListView list = challenges(free);
        // setSelection scrolls the third row into view so its views exist for the search below.
        list.setSelection(2);
        assertTrue(run.waitFor(() -> AppRun.withText(list, "SMS a friend") != null));
        View row = AppRun.withText(list, "SMS a friend");
        // The text view may sit deep inside the row, so the walk climbs until it reaches the
        // list's direct child, whose own reward button is then tapped.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_reward).performClick();
        SMSSendReceiveMoneyActivity sms = run.until(SMSSendReceiveMoneyActivity.class);
        BuyChipsTest.tap(run, sms, "Send");
        assertTrue(run.waitFor(() -> shadowOf(run.app).peekNextStartedActivity() != null));
        Intent sent = shadowOf(run.app).getNextStartedActivity();
        assertEquals("0822222", sent.getStringExtra("address"));
        // The gift text is the server's, filled with the contact's name, the sender's name and a
        // link carrying the sender as the ref parameter.
        assertEquals("Hi Bob, giver sends you chips: " + run.server.http.base() + "?ref=giver", sent.getStringExtra("sms_body"));
    }

    @Test
    public void installAndInviteRowsOpenTheirTargets() throws Exception {
        run = new AppRun();
        FreeChipsActivity3 free = openFreeChips("player");
        ListView list = challenges(free);
        list.setSelection(3);
        BuyChipsTest.tap(run, list, free.getString(R.string.free_chip_install_app));
        // The install row opens the server's base followed by "app".
        assertEquals(run.server.http.base() + "app", shadowOf(run.app).getNextStartedActivity().getDataString());
        BuyChipsTest.tap(run, list, free.getString(R.string.facebook_invited));
        assertTrue(run.waitFor(() -> shadowOf(run.app).peekNextStartedActivity() != null));
        Intent invite = shadowOf(run.app).getNextStartedActivity();
        assertEquals(FacebookInviteActivity.class.getName(), invite.getComponent().getClassName());
        // The invite screen gets its data as a JSON array, whose first value is expected to be 0.
        assertEquals(0, new JSONArray(invite.getStringExtra("data")).getInt(0));
    }

    @Test
    public void facebookRowsVerifyAndShare() throws Exception {
        run = new AppRun();
        FreeChipsActivity3 free = openFreeChips("social");
        ListView list = challenges(free);
        list.setSelection(5);
        BuyChipsTest.tap(run, list, free.getString(R.string.free_chip_authentication));
        assertTrue(run.waitFor(() -> BuyChipsTest.dialogText().contains("Account linked")));
        BuyChipsTest.tap(run, list, free.getString(R.string.general_share));
        // The share dialog is the latest dialog, and its Send button posts the story.
        BuyChipsTest.tap(run, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Send");
        // String.valueOf turns a missing toast into "null", so the wait stays false instead of
        // throwing.
        assertTrue(run.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Posted story")));
    }
}
