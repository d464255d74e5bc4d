/*
 * Covers LoadingActivity's three start-up paths: a fresh install that ends at LoginHomeActivity, a
 * saved login that ends at HomeActivity, and a lost connection that is recovered with the retry
 * dialog. The last one stops the server and starts a new one on the same port, then checks that
 * the app's single ServerTransport connects again.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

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

    @Test
    public void newInstallGoesToLoginHome() throws Exception {
        run = new AppRun();
        // With no saved login, choosing the language is the only step before the login screen.
        run.chooseLanguage();
        run.until(LoginHomeActivity.class);
    }

    @Test
    public void savedLoginGoesToHome() throws Exception {
        run = new AppRun();
        HomeActivity home = run.signIn("tester", "secret");
        // The profile's message field holds the signed-in user's name.
        assertEquals("tester", home.app.getUserProfile().message);
    }

    @Test
    public void lostConnectionRetryReconnects() throws Exception {
        run = new AppRun();
        final LoadingActivity loading = (LoadingActivity) run.launch();
        // The server is stopped only once the app is connected, so the failure is a lost
        // connection rather than a failed first connect.
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ServerTransport.getInstance().isConnected();
            }
        }));
        // The port is read before stop(), because the new server must listen where the app will
        // reconnect.
        int port = run.server.getPort();
        run.server.stop();
        final String retry = loading.getString(R.string.general_retry);
        assertTrue("no connection-lost dialog", run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The dialog is found by its Retry text, since other dialogs may be the latest one
                // shown.
                return dialog != null && dialog.isShowing() && AppRun.withText(dialog.getWindow().getDecorView(), retry) != null;
            }
        }));
        Dialog lost = ShadowDialog.getLatestDialog();
        GameServer again = new GameServer(port);
        again.start();
        // run now points at the new server, so the check below reads its clients and tearDown
        // closes it.
        run = new AppRun(again);
        // Retry is tapped only after the new server is listening; tapping earlier would fail
        // again.
        AppRun.withText(lost.getWindow().getDecorView(), retry).performClick();
        assertTrue("no reconnect", run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both sides must agree: the transport reports a connection, and the new server
                // has registered a client.
                return ServerTransport.getInstance().isConnected() && !run.server.getClients().isEmpty();
            }
        }));
    }
}
