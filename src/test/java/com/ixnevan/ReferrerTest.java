/*
 * Sends the install-referrer broadcast after login and checks where its parts end up. The medium
 * must reach the server in a client's device info and in BaseActivity.sessionToken. DbtorReceiver
 * must return the kept source and medium.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixnevan.testserver.ClientConnection;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.DbtorReceiver;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The install referrer broadcast reaches the manifest's receivers, which keep it and report it. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void installReferrerIsKeptAndSentWithTheDeviceInfo() throws Exception {
        run = new AppRun();
        run.signIn("finn", "secret");
        // setPackage limits the broadcast to this app's receivers, and the referrer value is
        // URL-encoded as a whole.
        run.app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(run.app.getPackageName())
                .putExtra("referrer", "utm_source%3Dr42%26utm_medium%3Dsms%26utm_campaign%3Dinvites%26mat_click_id%3D9%26dbtor%3Dr7"));
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (ClientConnection client : run.server.getClients()) {
                    // Index 8 of the device info array must be the medium "sms"; clients that have
                    // sent no device info yet are skipped.
                    if (client.deviceInfo != null && client.deviceInfo.optString(8).equals("sms")) {
                        return true;
                    }
                }
                return false;
            }
        }));
        assertEquals("sms", BaseActivity.sessionToken);
        // DbtorReceiver keeps utm_source, then IMultiReceiver the tracked source
        assertEquals("r7", DbtorReceiver.getReferralSource(run.app));
        assertEquals("sms", DbtorReceiver.getReferralMedium(run.app));
    }
}
