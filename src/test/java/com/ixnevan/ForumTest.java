/*
 * Opens the forum from a FORUM tile on home and checks the WebView and its client. The test reads
 * the auto-login URL the screen loads, fetches it and a tampered copy from the server's HTTP side,
 * and then drives the WebViewClient directly. That covers which links stay in the page and which
 * become outside intents, the progress bar after a load, back navigation through the page history,
 * and the home button's result.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dewakartu.indo.R;
import com.ixnevan.testserver.GameServer;
import com.ixnevan.ui.ForumActivity;
import com.ixnevan.utils.HashUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's forum tile: the auto-login page from the HTTP stand-in, links, back and home. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** What the WebView gets for this URL. */
    static String fetch(String url) throws Exception {
        // A non-200 status makes getInputStream throw, so error replies are read from the error
        // stream instead; the test needs the body of both the accepted and the refused login.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream();
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void forumLogsInFollowsLinksAndGoesHome() throws Exception {
        // homeGroups is set before AppRun takes the server, so home shows the FORUM tile from the
        // first sign-in.
        GameServer server = new GameServer(0);
        server.homeGroups = new String[] { "SONGBAI", "FORUM" };
        run = new AppRun(server);
        LeaderboardTest.tapTile(run, run.signIn("dana", "secret"), "FORUM");
        ForumActivity forum = run.until(ForumActivity.class);
        WebView web = (WebView) forum.findViewById(R.id.web);
        String base = server.http.base();
        String url = shadowOf(web).getLastLoadedUrl();
        // The password in the URL is HashUtils.encrypt of the typed one; the time parameter
        // varies, so only the start and the end of the URL are compared.
        assertTrue(url, url.startsWith(base + "autologin.php?user=dana&pass=" + HashUtils.encrypt("secret") + "&time="));
        assertTrue(url, url.endsWith("&r=" + base));
        assertTrue(fetch(url).contains("Welcome dana"));
        // Changing the sec parameter's value is expected to make the server refuse the login.
        assertTrue(fetch(url.replace("&sec=", "&sec=0")).contains("Login failed"));
        // a link to the forum's own host stays in the page; another host's goes out
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "http://forum.example/?topic=1"));
        // Firing the page-load callbacks lets the screen hide its progress bar, which the wait
        // below checks.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(base + "?topic=1");
        // Two history entries give the WebView somewhere to go back to, so back should step the
        // page rather than close the screen.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(base + "?topic=1");
        final View progress = forum.findViewById(R.id.progressbar);
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return progress.getVisibility() == View.GONE;
            }
        }));

        // A link to another host is handled by the client, which starts an ACTION_VIEW intent
        // carrying the full URL, fragment included.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://news.example/page#outlink"));
        Intent out = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://news.example/page#outlink", out.getDataString());

        forum.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(forum.isFinishing());
        forum.findViewById(R.id.btn_home).performClick();
        assertTrue(forum.isFinishing());
        // The home button finishes the forum with a result extra "close" set to true.
        assertTrue(shadowOf(forum).getResultIntent().getBooleanExtra("close", false));
    }
}
