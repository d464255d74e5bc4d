/*
 * Drives the app under Robolectric through the screens before sign-in and judges each path by
 * where it ends: HomeActivity with the expected profile name, an error text on screen, or a state
 * held by the AppRun test server. Every test builds its own AppRun. It does so either through
 * loginHome, which picks a language before the start screen appears, or through signIn. The field
 * keeps that run so tearDown can close it even when an assertion fails midway.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.LoginActivity;
import com.ixnevan.ui.LoginHomeActivity;
import com.ixnevan.ui.PreferencesActivity;
import com.ixnevan.ui.RegisterActivity;
import com.ixnevan.ui.ResetPassActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens before login (LoginHomeActivity, LoginActivity, ResetPassActivity) reached from the start, and logout back to them. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Set by each test's helper or directly; stays null when a test fails before creating it,
     * which tearDown allows for.
     */
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /**
     * The language must be chosen before waiting for LoginHomeActivity, because the start screen
     * only appears after it; until returns that screen once it is in front.
     */
    private LoginHomeActivity loginHome() throws Exception {
        run = new AppRun();
        run.chooseLanguage();
        return run.until(LoginHomeActivity.class);
    }

    /**
     * Built on loginHome, so run is already set when the login button is tapped.
     */
    private LoginActivity login() throws Exception {
        loginHome().findViewById(R.id.btn_login).performClick();
        return run.until(LoginActivity.class);
    }

    /**
     * The fields at these ids are EditTextWithClear views; a view of another type there makes the
     * cast throw.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditTextWithClear) a.findViewById(id)).setText(text);
    }

    @Test
    public void loginWithPasswordShowsErrorsThenHome() throws Exception {
        LoginActivity login = login();
        // The first two errors are the app's own texts from its resources, while the third is a
        // literal text; the account must exist before the last tap so the right password signs in.
        run.server.accounts.create("alice", "pw1", 1000);
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(run.shows(login.getString(R.string.login_error_username_not_filled)));
        type(login, R.id.login_username, "alice");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(run.shows(login.getString(R.string.login_error_password_not_filled)));
        type(login, R.id.login_password, "wrong");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(run.shows("Wrong password"));
        type(login, R.id.login_password, "pw1");
        login.findViewById(R.id.login_btn).performClick();
        // After sign-in the profile's message field holds the user name, as this assertion relies
        // on.
        assertEquals("alice", run.until(HomeActivity.class).app.getUserProfile().message);
    }

    @Test
    public void tryOutLogsInWithDeviceAccount() throws Exception {
        loginHome().findViewById(R.id.btn_try_out).performClick();
        // Try out signs in with a device account whose name starts with guest.
        assertTrue(run.until(HomeActivity.class).app.getUserProfile().message.startsWith("guest"));
    }

    @Test
    public void facebookLogsIn() throws Exception {
        loginHome().findViewById(R.id.btn_facebook).performClick();
        assertEquals("testuser", run.until(HomeActivity.class).app.getUserProfile().message);
    }

    @Test
    public void languagePopupSwitchesTextsAndTellsServer() throws Exception {
        LoginHomeActivity home = loginHome();
        home.findViewById(R.id.btn_select_language).performClick();
        // The popup is reached through the application shadow's latest popup window; tapping the
        // last row of its tracks list picks the language checked below as id.
        ViewGroup tracks = shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.tracks);
        tracks.getChildAt(tracks.getChildCount() - 1).performClick();
        // waitFor polls because the change reaches the server's first client only after the app
        // has sent it.
        assertTrue(run.waitFor(() -> "id".equals(run.server.getClients().get(0).language)));
        assertEquals("MASUK", ((android.widget.TextView) home.findViewById(R.id.btn_login)).getText().toString());
    }

    @Test
    public void loginScreenDemoLogin() throws Exception {
        login().findViewById(R.id.login_demo_btn).performClick();
        assertTrue(run.until(HomeActivity.class).app.getUserProfile().message.startsWith("guest"));
    }

    @Test
    public void loginScreenFacebook() throws Exception {
        login().findViewById(R.id.login_facebook_btn).performClick();
        assertEquals("testuser", run.until(HomeActivity.class).app.getUserProfile().message);
    }

    @Test
    public void loginScreenLinks() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.btnhelp_help).performClick();
        assertTrue(run.shows("Guide"));
        login.findViewById(R.id.login_forget_btn).performClick();
        // Each link is tapped on the same login screen, so until only checks that the new screen
        // came to front; the back button ends at LoginHomeActivity.
        run.until(ResetPassActivity.class);
        login.findViewById(R.id.login_register_btn).performClick();
        run.until(RegisterActivity.class);
        login.findViewById(R.id.btnback_back).performClick();
        run.until(LoginHomeActivity.class);
    }

    @Test
    public void resetPasswordWithUserOrEmail() throws Exception {
        LoginActivity login = login();
        // create returns the user, so the email is set on it in the same statement.
        run.server.accounts.create("bob", "pw", 10).email = "bob@mail.test";
        login.findViewById(R.id.login_forget_btn).performClick();
        ResetPassActivity reset = run.until(ResetPassActivity.class);
        reset.findViewById(R.id.login_get_pass).performClick();
        assertTrue(run.shows(reset.getString(R.string.resetpassword_error_info_not_filled)));
        type(reset, R.id.forgetpassword_email, "bob@mail.test");
        reset.findViewById(R.id.login_get_pass).performClick();
        assertTrue(run.shows("A new password for bob was sent to bob@mail.test"));
        // The reset replaces the stored password, so the old one no longer matches.
        assertFalse("pw".equals(run.server.accounts.find("bob").password));
    }

    @Test
    public void logoutFromHomeSettings() throws Exception {
        // signIn goes straight to HomeActivity, without the language step that loginHome uses.
        run = new AppRun();
        HomeActivity home = run.signIn("gina", "pw");
        home.findViewById(R.id.btn_base_setting).findViewById(R.id.button_setting).performClick();
        PreferencesActivity settings = run.until(PreferencesActivity.class);
        settings.findViewById(R.id.logout).performClick();
        run.inDialog(settings.getString(R.string.general_yes)).performClick();
        assertTrue(settings.isFinishing());
        // Android hands the finished screen's result to the one that opened it
        shadowOf(home).receiveResult(new Intent(run.app, PreferencesActivity.class), shadowOf(settings).getResultCode(),
                shadowOf(settings).getResultIntent());
        run.until(LoginHomeActivity.class);
        // After logout the saved account type is demo; the empty default would only come back if
        // the preference had never been written.
        assertEquals("demo", PreferenceManager.getDefaultSharedPreferences(run.app).getString(run.app.getString(R.string.pref_saved_acc_type), ""));
    }
}
