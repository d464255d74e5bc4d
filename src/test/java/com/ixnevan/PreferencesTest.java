/*
 * Drives the settings screen and the screens and dialogs it opens against the AppRun test server,
 * checking what each action stores, shows or sends. open signs in and taps the home screen's
 * setting button, keeping the AppRun in run so that tearDown can close it. The static helpers read
 * the latest Robolectric dialog or popup window, so each one must be called while the window it
 * inspects is the newest one. Results of finished screens are handed back by hand with
 * returnResult, because Robolectric does not deliver them.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.ui.AccountInfoActivity;
import com.ixnevan.ui.ChangePasswordActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.PreferencesActivity;
import com.ixnevan.us.crash.CrashHandler;
import com.ixnevan.utils.sound.SoundManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened from the home screen's setting button. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    /**
     * Set by open or by the crash test; it stays null if a test fails before creating it.
     */
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    private PreferencesActivity open() throws Exception {
        run = new AppRun();
        // signIn returns the home screen, and its setting button opens the settings screen.
        run.signIn("tester", "secret").findViewById(R.id.button_setting).performClick();
        return run.until(PreferencesActivity.class);
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    static void returnResult(Activity caller, Activity finished) {
        // The intent needs only the finished screen's class. The result code and data are passed
        // on exactly as the finished screen set them.
        shadowOf(caller).receiveResult(new Intent(caller, finished.getClass()), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Taps the row of the open popup menu (BackMenu) that shows this text. */
    static void tapMenuItem(String text) {
        // Searches the content of the application's most recent popup window. The click goes to
        // the label's parent, which is the whole row.
        View label = AppRun.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
        ((View) label.getParent()).performClick();
    }

    static String texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<String>();
        AppRun.collect(view, out);
        // The texts are returned as one string, used both in contains checks and as assertion
        // messages.
        return out.toString();
    }

    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns false when no dialog has been shown yet, when the latest one is closed, or when
        // none of its views shows the text.
        return dialog != null && dialog.isShowing() && AppRun.withText(dialog.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void switchesAreKeptAndApplied() throws Exception {
        PreferencesActivity prefs = open();
        // Each click turns a switch off. The reads below use true as the fallback, so a key that
        // was never saved makes them fail.
        prefs.findViewById(R.id.enable_sound).performClick();
        prefs.findViewById(R.id.enable_vibrate).performClick();
        prefs.findViewById(R.id.using_default_camera).performClick();
        android.content.SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(prefs);
        assertFalse(saved.getBoolean(prefs.getString(R.string.pref_enable_sound), true));
        assertFalse(saved.getBoolean(prefs.getString(R.string.pref_enable_vibration), true));
        assertFalse(saved.getBoolean(prefs.getString(R.string.pref_using_advance_camera_key), true));
        // SoundManager must reflect the change at once, not only the stored preference.
        assertFalse(SoundManager.getInstance(prefs).isSoundEnabled());
        assertFalse(SoundManager.getInstance(prefs).isVibrationEnabled());
    }

    @Test
    public void languageFlagSwitchesTextsAndTellsServer() throws Exception {
        final PreferencesActivity prefs = open();
        // The flag must both relabel the open screen and send the language code to the server,
        // which records it on its first client.
        prefs.findViewById(R.id.lang_indo).performClick();
        assertTrue(run.waitFor(() -> run.server.getClients().get(0).language.equals("id")));
        assertEquals("PENGATURAN", ((TextView) prefs.findViewById(R.id.preferences_title)).getText().toString());
        assertEquals("Keluar", ((TextView) prefs.findViewById(R.id.logout)).getText().toString());
        prefs.findViewById(R.id.lang_eng).performClick();
        assertTrue(run.waitFor(() -> run.server.getClients().get(0).language.equals("en")));
        assertEquals("SETTINGS", ((TextView) prefs.findViewById(R.id.preferences_title)).getText().toString());
    }

    @Test
    public void changePasswordClosesSettings() throws Exception {
        PreferencesActivity prefs = open();
        prefs.findViewById(R.id.change_password).performClick();
        ChangePasswordActivity form = run.until(ChangePasswordActivity.class);
        ((EditTextWithClear) form.findViewById(R.id.change_password_old)).setText("wrong");
        ((EditTextWithClear) form.findViewById(R.id.change_password_new)).setText("better");
        ((EditTextWithClear) form.findViewById(R.id.change_password_confirm)).setText("bettor");
        // The new password and its confirmation differ, and that mismatch is reported first even
        // though the old password is also wrong.
        form.findViewById(R.id.change_password_submit).performClick();
        assertTrue(run.waitFor(() -> dialogShows(form.getString(R.string.register_error_password_not_match))));
        ((EditTextWithClear) form.findViewById(R.id.change_password_confirm)).setText("better");
        form.findViewById(R.id.change_password_submit).performClick();
        // With the two new passwords equal, the old one is checked next, and its error comes back
        // as a dialog.
        assertTrue(run.waitFor(() -> dialogShows("The old password is wrong")));
        ((EditTextWithClear) form.findViewById(R.id.change_password_old)).setText("secret");
        form.findViewById(R.id.change_password_submit).performClick();
        // Only the right old password finishes the form, and the server account then holds the new
        // password.
        assertTrue(run.waitFor(() -> form.isFinishing()));
        assertEquals("better", run.server.accounts.find("tester").password);
        // The form's result, once handed back, must close the settings screen as well.
        returnResult(prefs, form);
        assertTrue(prefs.isFinishing());
    }

    @Test
    public void facebookAccountMayNotChangePassword() throws Exception {
        PreferencesActivity prefs = open();
        // commit writes the account type synchronously, so the click below already sees a facebook
        // account and must start no screen.
        PreferenceManager.getDefaultSharedPreferences(prefs).edit().putString(prefs.getString(R.string.pref_saved_acc_type), "facebook").commit();
        prefs.findViewById(R.id.change_password).performClick();
        assertTrue(run.waitFor(() -> dialogShows(prefs.getString(R.string.preferences_deny_change_pwd))));
        assertEquals(null, shadowOf(prefs).getNextStartedActivity());
    }

    @Test
    public void accountInfoLoadsAndSaves() throws Exception {
        PreferencesActivity prefs = open();
        prefs.findViewById(R.id.change_info).performClick();
        AccountInfoActivity info = run.until(AccountInfoActivity.class);
        TextView balance = (TextView) info.findViewById(R.id.account_info_balance);
        // Waiting for a non-empty balance makes sure the account data has arrived before the title
        // is read.
        assertTrue(run.waitFor(() -> balance.getText().length() > 0));
        assertEquals("tester", ((TextView) info.findViewById(R.id.account_info_title)).getText().toString());
        ((EditText) info.findViewById(R.id.account_info_email)).setText("tester@mail.example");
        info.findViewById(R.id.account_info_save).performClick();
        assertTrue(run.waitFor(() -> dialogShows("Account tester saved")));
        assertEquals("tester@mail.example", run.server.accounts.find("tester").email);
    }

    @Test
    public void logoutReturnsTheLogoutExtra() throws Exception {
        PreferencesActivity prefs = open();
        prefs.findViewById(R.id.logout).performClick();
        // The logout confirmation is answered through its general_yes button.
        AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), prefs.getString(R.string.general_yes)).performClick();
        assertTrue(prefs.isFinishing());
        // The false default means that a missing extra fails the check.
        assertTrue(shadowOf(prefs).getResultIntent().getBooleanExtra("com.ixnevan.preferences.logout", false));
    }

    @Test
    public void helpDialogTopicsFeedbackAboutHotline() throws Exception {
        PreferencesActivity prefs = open();
        prefs.findViewById(R.id.btn_hotline).performClick();
        // Tab clicks all happen inside this one decor view, so help stays valid for every step
        // below.
        View help = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(help), texts(help).contains("Example Studio"));
        help.findViewById(R.id.dialoghelp_guide).performClick();
        ListView topics = help.findViewById(R.id.guidelist);
        // Nine guide topics are listed. Clicking position 0 with no view shows the poker guide.
        assertEquals(9, topics.getAdapter().getCount());
        topics.performItemClick(null, 0, 0);
        assertTrue(texts(help).contains(prefs.getString(R.string.guide_topic_poker)));
        help.findViewById(R.id.dialoghelp_feedback).performClick();
        // button opens the topic menu. The chosen topic is sent with the feedback, and the
        // server's toast names it as topic 7.
        help.findViewById(R.id.button).performClick();
        tapMenuItem(prefs.getString(R.string.feedback_cai_tien));
        ((EditText) help.findViewById(R.id.feedback_content)).setText("More tables please");
        help.findViewById(R.id.send).performClick();
        assertTrue(run.waitFor(() -> "Thank you for your feedback (topic 7)".equals(ShadowToast.getTextOfLatestToast())));
        // Sending again at once gets the empty-feedback toast, so the field was cleared after the
        // first send.
        help.findViewById(R.id.send).performClick();
        assertTrue(run.waitFor(() -> "Please write your feedback".equals(ShadowToast.getTextOfLatestToast())));
        help.findViewById(R.id.dialoghelp_tutorial).performClick();
        // The tutorial tab loads HTML through loadDataWithBaseURL, and that HTML must embed a
        // video.
        assertTrue(shadowOf((WebView) help.findViewWithTag("webview_guide")).getLastLoadDataWithBaseURL().data
                .contains("https://www.youtube.com/embed/"));
        help.findViewById(R.id.dialoghelp_about).performClick();
        // The customer entry on the about tab opens a dialog with the SMS contact.
        help.findViewById(R.id.app_customer).performClick();
        assertTrue(run.waitFor(() -> dialogShows("SMS +62 811 00200")));
    }

    @Test
    public void hotlineListIsCachedAndAskedAgain() throws Exception {
        PreferencesActivity prefs = open();
        prefs.findViewById(R.id.btnhelp_help).performClick();
        // The first click fetches the hotline list and shows it in a dialog.
        assertTrue(run.waitFor(() -> dialogShows("Skype: cardclub.support")));
        ShadowDialog.getLatestDialog().dismiss();
        prefs.findViewById(R.id.btnhelp_help).performClick();
        // only the cached list is shown now; the fresh reply is just stored
        assertTrue(run.waitFor(() -> dialogShows("Skype: cardclub.support")));
    }

    @Test
    public void crashRestartsTheLoadingScreen() throws Exception {
        run = new AppRun();
        run.signIn("tester", "secret");
        // Signing in leaves a CrashHandler as the app's uncaught exception handler.
        assertTrue(run.appHandler instanceof CrashHandler);
        // The handler exits the process. This security manager turns that exit into a
        // SecurityException carrying the status and allows every other permission, so the test JVM
        // keeps running.
        System.setSecurityManager(new SecurityManager() {
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            run.appHandler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            fail("the process did not end");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The manager is removed in finally so that later code runs without it.
            System.setSecurityManager(null);
        }
        // Besides exiting, the handler kills its own process, and the app then starts the loading
        // screen, which until waits for.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        run.until(LoadingActivity.class);
    }
}
