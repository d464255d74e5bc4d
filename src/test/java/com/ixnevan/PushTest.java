/*
 * Exercises push handling by running the GCM service by hand. runServices drains Robolectric's
 * queue of started services and runs each intent in a new GCMIntentService. push builds a RECEIVE
 * intent, runs it the same way and waits for the single notification it posts. The registration
 * test first lets login register, then checks that the id reached register.php with the username.
 * Finally it follows the notification's content intent back into the app.
 */
package com.ixnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;
import com.ixnevan.testserver.HttpStandIn;
import com.ixnevan.ui.HomeActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.utils.notification.GCMIntentService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push: the GCM stand-in registers at login, the id reaches the push server, a message shows a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private AppRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    /** Runs the intents that the app (or the GCM stand-in) started for its GCM service, as Android would. */
    private void runServices() {
        // Each call pops one intent, and the loop runs until the queue is empty, so services
        // started while others run are also handled.
        for (Intent i; (i = shadowOf(run.app).getNextStartedService()) != null; ) {
            // Each intent gets its own service instance, created and then given flags 0 and start
            // id 1.
            Robolectric.buildService(GCMIntentService.class, i).create().startCommand(0, 1);
        }
    }

    /** A message as the GCM stand-in delivers it; returns the notification it shows. */
    private Notification push(String info) throws Exception {
        return push(new Intent().putExtra("msg", "Your table is waiting").putExtra("info", info));
    }

    private Notification push(Intent message) throws Exception {
        final NotificationManager manager = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The RECEIVE action and explicit class give the message the shape the GCM service
        // handles; startService only queues it for runServices.
        run.app.startService(message.setAction("com.google.android.c2dm.intent.RECEIVE").setClass(run.app, GCMIntentService.class));
        runServices();
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Exactly one notification is expected, so each test pushes once, and get(0) below
                // is that notification.
                return shadowOf(manager).size() == 1;
            }
        }));
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void messageWithAnImageShowsItsPicture() throws Exception {
        run = new AppRun();
        // The app's own launcher PNG is read from the source tree and served at /push.png.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher_tet.png"));
        run.server.http.on("/push.png", call -> new HttpStandIn.Reply(200, "image/png", png));
        // The info extra is JSON whose img_url points at the test server, so the picture is
        // fetched over HTTP before the notification shows.
        Notification shown = push("{\"img_url\":\"" + run.server.http.base() + "push.png\"}");
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("Your table is waiting", shown.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
    }

    @Test
    public void deletedMessagesAreCounted() throws Exception {
        run = new AppRun();
        // A deleted_messages message has no msg extra; the ticker reports total_deleted, here "3".
        Notification shown = push(new Intent().putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
        assertEquals("3 messages were deleted", shown.tickerText.toString());
    }

    @Test
    public void registersAndShowsAMessageThatOpensTheApp() throws Exception {
        run = new AppRun();
        run.signIn("erin", "secret");
        // Login queues the registration intents, and running them produces the id that
        // getRegistrationId returns.
        runServices();
        final String id = GCMRegistrar.getRegistrationId(run.app);
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (HttpStandIn.Call call : run.server.http.calls()) {
                    // The id is URL-encoded in the form body, so the match encodes it the same
                    // way.
                    if (call.path.equals("/cmsv2/gcm_server_php/register.php") && call.text().contains("reg_id=" + java.net.URLEncoder.encode(id))
                            && call.text().contains("username=erin")) {
                        return true;
                    }
                }
                return false;
            }
        }));

        Notification shown = push("{}");
        assertEquals("Your table is waiting", shown.tickerText.toString());
        // The content PendingIntent's saved intent shows where tapping the notification leads.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
        run.open(open);
        run.until(HomeActivity.class);
    }
}
