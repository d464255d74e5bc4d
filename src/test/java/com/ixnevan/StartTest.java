package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.testserver.GameServer;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.LoginHomeActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: LoadingActivity connects, asks for the language, then opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** LoadingActivity connects to the server and shows its language choice: English is tapped. */
    private void chooseLanguage() throws Exception {
        final LoadingActivity loading = (LoadingActivity) run.launch();
        assertTrue("no language choice: " + AppRun.texts(loading), run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !run.server.getClients().isEmpty()
                        && loading.findViewById(R.id.loading_lang_wrapper).getVisibility() == View.VISIBLE;
            }
        }));
        loading.findViewById(R.id.loading_lang_eng).performClick();
    }

    @Test
    public void newInstallGoesToLoginHome() throws Exception {
        run = new AppRun();
        chooseLanguage();
        run.until(LoginHomeActivity.class);
    }

    @Test
    public void savedLoginGoesToHome() throws Exception {
        run = new AppRun();
        run.server.accounts.create("tester", "secret", 50000L);
        PreferenceManager.getDefaultSharedPreferences(run.app).edit()
                .putString(run.app.getString(R.string.pref_saved_username_key), "tester")
                .putString(run.app.getString(R.string.pref_saved_password_key), "secret")
                .putString(run.app.getString(R.string.pref_saved_acc_type), "ibet").commit();
        chooseLanguage();
        HomeActivity home = run.until(HomeActivity.class);
        assertEquals("tester", home.app.getUserProfile().message);
    }

    @Test
    public void lostConnectionRetryReconnects() throws Exception {
        run = new AppRun();
        final LoadingActivity loading = (LoadingActivity) run.launch();
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ServerTransport.getInstance().isConnected();
            }
        }));
        int port = run.server.getPort();
        run.server.stop();
        final String retry = loading.getString(R.string.general_retry);
        assertTrue("no connection-lost dialog", run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && button(dialog.getWindow().getDecorView(), retry) != null;
            }
        }));
        Dialog lost = ShadowDialog.getLatestDialog();
        GameServer again = new GameServer(port);
        again.start();
        run = new AppRun(again);
        button(lost.getWindow().getDecorView(), retry).performClick();
        assertTrue("no reconnect", run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ServerTransport.getInstance().isConnected() && !run.server.getClients().isEmpty();
            }
        }));
    }

    private static View button(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
