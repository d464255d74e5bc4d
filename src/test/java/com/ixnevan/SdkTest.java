package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import android.telephony.SmsManager;

import com.android.easy2pay.CancelCallback;
import com.android.easy2pay.Easy2PayScreen;
import com.android.easy2pay.Language;
import com.android.easy2pay.PaymentCallback;
import com.ixnevan.testserver.HttpStandIn;
import com.ixnevan.testserver.SdkServers;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.LoginHomeActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.jalnedor.appdriver.sdk.compress.RewardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** The bundled SDKs, each reaching its server's stand-in on the loopback HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    private AppRun run;

    /**
     * Each test is a new process for the SDKs: Robolectric gives it a new application, but keeps
     * the classes, so the SDKs' process-wide state (the context they bound, sessions, ads, flags)
     * is cleared first.
     */
    @Before
    public void newProcess() throws Exception {
        clear("com.elbelor.sdk.SdkInfo", null, "context", null);
        Object session = field("com.elbelor.sdk.SessionManager", null, "instance");
        clear("com.elbelor.sdk.SessionManager", session, "sessionId", null);
        clear("com.elbelor.sdk.SessionManager", session, "startedActivities", 0);
        Object ads = field("com.elbelor.sdk.ElbelorAds", null, "instance");
        ((java.util.Map<?, ?>) field("com.elbelor.sdk.ElbelorAds", ads, "ads")).clear();
        ((java.util.Map<?, ?>) field("com.elbelor.sdk.ElbelorAds", ads, "loading")).clear();
        clear("it.dorlatro.sdk.a_2", null, "started", false);
        clear("it.dorlatro.sdk.collector.SdkState", null, "context", null);
        clear("it.dorlatro.sdk.collector.SdkState", null, "status", 0);
        clear("it.dorlatro.sdk.collector.SdkState", null, "shutdown", false);
        clear("com.mimeza.tracker.PrefsStore", null, "prefs", null);
        clear("com.mimeza.affledowloadtracker.MimezaAppDownloadTracker", null, "trackingInProgress", false);
        clear("net.jalnedor.appdriver.sdk.compress.SdkSettings", null, "instance", null);
    }

    private static Object field(String type, Object target, String name) throws Exception {
        java.lang.reflect.Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void clear(String type, Object target, String name, Object value) throws Exception {
        java.lang.reflect.Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @After
    public void tearDown() {
        BaseActivity.channel = "";
        if (run != null) {
            run.close();
        }
    }

    /** The requests the stand-in received on this path, as "query|body". */
    private List<String> received(String path) {
        List<String> out = new ArrayList<String>();
        for (HttpStandIn.Call call : run.server.http.calls()) {
            if (call.path.equals(path)) {
                out.add(call.query + "|" + call.text());
            }
        }
        return out;
    }

    private boolean receivedWith(final String path, final String text) throws Exception {
        return run.waitFor(() -> received(path).toString().contains(text));
    }

    @Test
    public void elbelorTracksTheSessionAndLoginAndShowsTheHomeAd() throws Exception {
        run = new AppRun();
        Activity home = run.signIn("tester", "secret");
        assertTrue(receivedWith("/elbelor/track", "eventName=session_start"));
        assertTrue(receivedWith("/elbelor/track", "eventName=u_Login"));
        assertTrue(receivedWith("/elbelor/ad", "placement=main_home"));
        assertTrue(run.waitFor(() -> com.elbelor.sdk.ap.e().a("main_home")));
        // turning the device makes Home again, which shows the ad it loaded
        RuntimeEnvironment.setQualifiers("+land");
        home.recreate();
        assertTrue(run.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && webView(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null));
        WebView ad = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().data.contains(">Ad main_home "));
        assertFalse(com.elbelor.sdk.ap.e().a("main_home"));
    }

    @Test
    public void dorlatroTracksTheLoginOfTheR68Channel() throws Exception {
        BaseActivity.channel = "r68";
        run = new AppRun();
        run.signIn("tester", "secret");
        assertTrue(receivedWith("/dorlatro/sync", "adtruth_js_collector_version="));
        assertTrue(receivedWith("/dorlatro/sync", "event_id=18487"));
    }

    @Test
    public void mimezaPostsTheInstallOncePerVersion() throws Exception {
        run = new AppRun();
        run.chooseLanguage();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(run.app.getPackageName())
                .putExtra("referrer", "utm_source=ads&utm_medium=banner");
        run.app.sendBroadcast(referrer);
        assertTrue(receivedWith("/mimeza/postback", "event=download&utm_source=ads&utm_medium=banner|{"));
        assertTrue(receivedWith("/mimeza/ping", ""));
        assertTrue(run.waitFor(() -> run.app.getSharedPreferences("MimezaTrackerSDK", 0).getString("app_ver", null) != null));
        run.app.sendBroadcast(referrer);
        run.waitFor(() -> false, 500);
        assertEquals(1, received("/mimeza/postback").size());
    }

    @Test
    public void mimezaPostsAnUpdateWhenAnotherVersionWasPosted() throws Exception {
        run = new AppRun();
        run.chooseLanguage();
        run.app.getSharedPreferences("MimezaTrackerSDK", 0).edit().putString("app_ver", "0.0.9").commit();
        run.app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(run.app.getPackageName()));
        assertTrue(receivedWith("/mimeza/postback", "event=update|{"));
        assertTrue(run.waitFor(() -> !"0.0.9".equals(run.app.getSharedPreferences("MimezaTrackerSDK", 0).getString("app_ver", null))));
    }

    @Test
    public void mimezaPostsAgainAfterAPostbackThatGotNoResponse() throws Exception {
        run = new AppRun();
        run.chooseLanguage();
        android.os.Bundle meta = shadowOf(run.app.getPackageManager()).getInternalMutablePackageInfo(run.app.getPackageName())
                .applicationInfo.metaData;
        String postback = meta.getString("mimezaDownloadPostBackURL");
        // the postback server is down: its address is a loopback port that nothing listens on
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        meta.putString("mimezaDownloadPostBackURL", "http://127.0.0.1:" + closed.getLocalPort() + "/mimeza/postback?event=download");
        closed.close();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(run.app.getPackageName())
                .putExtra("referrer", "utm_source=ads");
        run.app.sendBroadcast(referrer);
        assertTrue(receivedWith("/mimeza/ping", ""));
        // it is up again: a later broadcast, once the failed one has ended, posts the install
        meta.putString("mimezaDownloadPostBackURL", postback);
        assertTrue(run.waitFor(() -> {
            run.app.sendBroadcast(referrer);
            return run.app.getSharedPreferences("MimezaTrackerSDK", 0).getString("app_ver", null) != null;
        }));
        assertTrue(receivedWith("/mimeza/postback", "event=download&utm_source=ads|{"));
    }

    @Test
    public void appdriverOpensEachRequestTypeFromTheStandIn() throws Exception {
        run = new AppRun();
        // a device reports its carrier and SIM operator; Robolectric leaves them unset
        TelephonyManager phone = (TelephonyManager) run.app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setNetworkOperatorName("Telkomsel");
        shadowOf(phone).setSimOperatorName("Telkomsel");
        run.app.getSharedPreferences("appdriver_shared_prefs", 0).edit().putInt("SITE_ID", SdkServers.APPDRIVER_SITE)
                .putString("SITE_KEY", "site-key").putInt("MODE", 0).commit();
        String[][] types = { { "REWARD_INDEX_I", "i" }, { "REWARD_RETRIEVE_R", "r" }, { "REWARD_CROSSWALL_XI", "xi" },
                { "REWARD_INTERSTATIAL_SI", "si" }, { "REWARD_CLICK_C", "c" } };
        for (final String[] type : types) {
            final Activity reward = run.open(new Intent(run.app, RewardActivity.class).putExtra("requestType", type[0])
                    .putExtra("media_id", 7).putExtra("campaign_id", 31).putExtra("cross_media_id", 9)
                    .putExtra("orientation", "portrait"));
            final String[] page = new String[1];
            assertTrue(type[0], run.waitFor(() -> {
                Intent browser = shadowOf(run.app).getNextStartedActivity();
                Dialog dialog = ShadowDialog.getLatestDialog();
                WebView web = webView(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                        : reward.getWindow().getDecorView());
                page[0] = browser != null ? browser.getDataString() : web == null ? null : shadowOf(web).getLastLoadedUrl();
                return page[0] != null;
            }));
            assertTrue(page[0], page[0].startsWith(run.server.http.base() + "appdriver/") && page[0].contains("." + SdkServers.APPDRIVER_SITE + type[1] + "?"));
            // the cross wall and the interstitial offer campaigns of the list that they fetch first
            assertEquals(page[0], type[1].equals("xi") || type[1].equals("si"), page[0].contains("&campaign_id=90"));
            HttpURLConnection connection = (HttpURLConnection) new URL(page[0]).openConnection();
            assertEquals(200, connection.getResponseCode());
            reward.finish();
        }
        assertTrue(receivedWith("/appdriver/1." + SdkServers.APPDRIVER_SITE + "li", "cross_media_id=9"));
        // the install referrer is kept for the offer wall
        run.app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(run.app.getPackageName())
                .putExtra("referrer", "utm_source=wall"));
        assertTrue(run.waitFor(() -> "utm_source=wall".equals(run.app.getSharedPreferences("appdriver_shared_prefs", 0).getString("REFERRER", null))));
    }

    /** Starts a payment as a host would, and picks the first price in the choice dialog or screen; returns the SMS sent. */
    private ShadowSmsManager.TextSmsParams payFirstPrice(final List<String> results, boolean screen) throws Exception {
        run = new AppRun();
        run.chooseLanguage();
        Activity host = run.until(LoginHomeActivity.class);
        PaymentCallback callback = new PaymentCallback() {
            public void onResult(String merchant, String order, String text, int code, String message) {
                results.add(String.valueOf(code));
            }

            public void onResultWithCode(String merchant, String order, String res, String response, int code, String message) {
                results.add(order + " " + res);
            }

            public void onError(String merchant, String order, String error, int code, String message) {
                results.add("error " + code);
            }
        };
        new CancelCallback(host, callback, Language.EN).pay("m-17", "order-5", screen);
        final View[] ok = new View[1];
        if (screen) {
            ok[0] = AppRun.withText(run.until(Easy2PayScreen.class).getWindow().getDecorView(), "OK");
        } else {
            assertTrue(run.waitFor(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                View root = dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
                ok[0] = root == null || AppRun.withText(root, "Order order-5") == null ? null : AppRun.withText(root, "OK");
                return ok[0] != null;
            }));
        }
        ok[0].performClick();
        final ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        assertTrue(run.waitFor(() -> sms.getLastSentTextMessageParams() != null));
        return sms.getLastSentTextMessageParams();
    }

    @Test
    public void easy2payPaysBySmsAndTheBillingSideAnswersUnpaid() throws Exception {
        final List<String> results = java.util.Collections.synchronizedList(new ArrayList<String>());
        ShadowSmsManager.TextSmsParams sms = payFirstPrice(results, false);
        assertEquals("99765", sms.getDestinationAddress());
        assertEquals("E2P1001 p5000", sms.getText());
        // the radio reports the SMS sent
        sms.getSentIntent().send(Activity.RESULT_OK);
        assertTrue(run.waitFor(() -> results.size() == 3));
        assertEquals("[202, 200, order-5 unpaid]", results.toString());
    }

    @Test
    public void easy2payReportsAnSmsThatCouldNotBeSent() throws Exception {
        final List<String> results = java.util.Collections.synchronizedList(new ArrayList<String>());
        // the choice as a full screen this time
        payFirstPrice(results, true).getSentIntent().send(SmsManager.RESULT_ERROR_NO_SERVICE);
        assertTrue(run.waitFor(() -> results.size() == 2));
        assertEquals("[202, error 305]", results.toString());
        assertTrue(run.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && AppRun.withText(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), "The payment message could not be sent. Please check your network and try again.") != null));
        assertEquals(0, received("/easy2pay/status").size());
    }

    @Test
    public void appdriverWithoutSiteSettingsClosesTheOfferWall() throws Exception {
        run = new AppRun();
        Activity reward = run.open(new Intent(run.app, RewardActivity.class).putExtra("requestType", "REWARD_INDEX_I").putExtra("media_id", 7));
        assertTrue(reward.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reward).getResultCode());
    }

    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
