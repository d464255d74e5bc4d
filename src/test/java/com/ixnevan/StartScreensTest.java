package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.dewakartu.indo.R;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.LocationDenyActivity;
import com.ixnevan.ui.LoginHomeActivity;
import com.ixnevan.ui.SelectingServerActivity;
import com.ixnevan.ui.UpdateActivity;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.CryptoHelper;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens LoadingActivity itself reaches: the update, the location refusal and the debug server choice. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private AppRun run;

    @After
    public void tearDown() throws Exception {
        AppConfig.debugMode = false;
        BaseActivity.channel = "";
        LoadingActivity.setLanguageKeys(new JSONArray());
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void updateReplyDownloadsAndInstalls() throws Exception {
        run = new AppRun();
        run.server.latestVersion = "99.0";
        run.server.updateUrl = run.server.http.base() + "update.apk";
        LoadingActivity loading = (LoadingActivity) run.launch();
        assertTrue(run.shows("Version 99.0 is available"));
        run.inDialog(loading.getString(R.string.general_ok)).performClick();
        UpdateActivity update = run.until(UpdateActivity.class);
        Intent[] install = new Intent[1];
        assertTrue(run.waitFor(() -> (install[0] = shadowOf(update).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("package version 99.0", new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath())));
    }

    @Test
    public void refusedLocationContinuesToLocationDeny() throws Exception {
        run = new AppRun();
        // the location-check URLs that an earlier run received with the server's config
        PreferenceManager.getDefaultSharedPreferences(run.app).edit().putString("0FH2394HJ0R2J3JRNIEOHGW8YT928TR4J0",
                CryptoHelper.encrypt(new JSONArray().put(run.server.http.base() + "ip2location").toString())).commit();
        LoadingActivity loading = (LoadingActivity) run.launch();
        assertTrue(run.shows(loading.getString(R.string.loading_location_denied)));
        run.inDialog(loading.getString(R.string.general_continue)).performClick();
        run.until(LocationDenyActivity.class);
    }

    @Test
    public void debugServerChoiceRestartsLoading() throws Exception {
        AppConfig.debugMode = true;
        run = new AppRun();
        LoadingActivity loading = (LoadingActivity) run.launch();
        loading.findViewById(R.id.loading_server).performClick();
        SelectingServerActivity choice = run.until(SelectingServerActivity.class);
        assertEquals(run.server.getHost(), ((EditText) choice.findViewById(R.id.dialog_ip_txt)).getText().toString());
        // an emptied port: Save changes nothing and the screen stays
        EditText port = (EditText) choice.findViewById(R.id.dialog_ip_port_txt);
        String host = ServerTransport.getInstance().host;
        port.setText("");
        ((EditText) choice.findViewById(R.id.dialog_ip_txt)).setText("localhost");
        choice.findViewById(R.id.dialog_default_positivebutton).performClick();
        assertFalse(choice.isFinishing());
        assertEquals(run.server.getHost(), PreferenceManager.getDefaultSharedPreferences(run.app).getString("PREF_HOST", null));
        assertEquals(host, ServerTransport.getInstance().host);
        ((EditText) choice.findViewById(R.id.dialog_ip_txt)).setText(run.server.getHost());
        port.setText(String.valueOf(run.server.getPort()));
        ((EditText) choice.findViewById(R.id.dialog_channel_txt)).setText(" c9 ");
        choice.findViewById(R.id.dialog_default_positivebutton).performClick();
        run.chooseLanguage(run.until(LoadingActivity.class));
        run.until(LoginHomeActivity.class);
        assertEquals("c9", run.server.getClients().get(0).deviceInfo.getString(3));
    }
}
