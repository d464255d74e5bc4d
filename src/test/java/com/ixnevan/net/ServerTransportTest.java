/*
 * These tests drive the singleton ServerTransport against the GameServer that AppRun starts. Each
 * test begins from a finished handshake: connect() opens the connection and waits until state 5
 * has been recorded and the transport reports connected. Requests answer through Reply, which
 * queues whatever the transport hands the callback, so next() can block until it arrives. Pushes
 * and reconnects are watched through ServerPush's listener and the recorded NETWORK_NOTIFICATION
 * states. Since NotificationHandler and ServerTransport are shared singletons, close() must undo
 * the registration made in connect().
 */
package com.ixnevan.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnevan.AppRun;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.net.request.NotificationListener;
import com.ixnevan.testserver.ClientConnection;
import com.ixnevan.testserver.GameServer;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.MyApplication;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The client's transport against the stand-in server: handshake, login, ping, push, reconnect. */
@RunWith(RobolectricTestRunner.class)
public class ServerTransportTest {
    private AppRun run;
    /**
     * Every state the listener receives, in arrival order. A CopyOnWriteArrayList lets the waitFor
     * conditions iterate it while notifications are still being appended.
     */
    private final List<Integer> states = new CopyOnWriteArrayList<Integer>();
    private final NotificationListener stateListener = new NotificationListener() {
        public void onNotification(String name, int state, String message) {
            states.add(state);
        }
    };

    @Before
    public void connect() throws Exception {
        run = new AppRun();
        // Registering before openConnection2 ensures the first handshake states are not lost
        // before the listener exists.
        NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", stateListener);
        ServerTransport transport = ServerTransport.getInstance();
        transport.setContext(run.app);
        transport.setApplication((MyApplication) run.app);
        transport.openConnection2(false);
        // Both conditions must hold. The message carries the recorded states, so a failure shows
        // how far the handshake got.
        assertTrue("handshake: " + states, run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return states.contains(5) && ServerTransport.getInstance().isConnected();
            }
        }));
    }

    @After
    public void close() {
        // Without this, the singleton handler would keep one listener per earlier test, and each
        // would keep filling a stale list.
        NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", stateListener);
        run.close();
    }

    /** Records what the transport hands a request's callback. */
    static final class Reply implements TransportCallback {
        /**
         * Results and error codes share one queue, so next() yields either an ObjectPacket or an
         * Integer code. add throws once four entries sit unread.
         */
        final BlockingQueue<Object> got = new ArrayBlockingQueue<Object>(4);

        public void onResult(ObjectPacket result) {
            got.add(result);
        }

        public void onTimeout(String error, int code) {
            got.add(code);
        }

        public void onFailure(String error, int code) {
            got.add(code);
        }

        Object next() throws InterruptedException {
            // poll returns null after 10 seconds with nothing queued, and that becomes the
            // assertion failure.
            Object o = got.poll(10, TimeUnit.SECONDS);
            if (o == null) {
                throw new AssertionError("no reply");
            }
            return o;
        }
    }

    @Test
    public void handshakeOpensTheConnection() throws Exception {
        // the key exchange ends in OPEN_CONNECT_SUCCESS, then CONNECT_SUCCESS (no saved session)
        assertTrue(states.toString(), run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // This requires state 5 before the last 0. For [5, 0]: indexOf(5)=0 <
                // lastIndexOf(0)=1, so it passes. For [0, 5]: 1 < 0 fails. With no 0 at all,
                // lastIndexOf is -1, so it fails as well.
                return states.indexOf(5) >= 0 && states.indexOf(5) < states.lastIndexOf(0);
            }
        }));
    }

    @Test
    public void loginAnswersWithTheProfile() throws Exception {
        run.server.accounts.create("tester", "secret", 7000L);
        Reply reply = new Reply();
        ApiService.sendAuthWithPushId(reply, "tester", "secret", run.app);
        // If the transport took the failure path instead, the cast of the queued Integer throws
        // ClassCastException.
        JSONArray ok = ((ObjectPacket) reply.next()).getJsonArray("ok");
        assertEquals(7000L, ok.getLong(1));
        assertEquals("tester", ok.getString(4));
    }

    @Test
    public void wrongPasswordTakesTheErrorPath() throws Exception {
        run.server.accounts.create("tester", "secret", 7000L);
        Reply reply = new Reply();
        ApiService.sendAuthWithPushId(reply, "tester", "wrong", run.app);
        // The autoboxed 4 equals the Integer that onFailure or onTimeout queued. A queued
        // ObjectPacket fails the comparison.
        assertEquals(4, reply.next());
    }

    @Test
    public void pingIsAnsweredAndLatencyReported() throws Exception {
        // A one-element array lets the anonymous Callable and the probe share one mutable value.
        // -1 means nothing has been reported yet, and an interval of 0 still counts as reported.
        final long[] latency = { -1 };
        // get() returns the activity without driving it through onCreate.
        LoadingActivity screen = Robolectric.buildActivity(PingProbe.class).get();
        ((PingProbe) screen).latency = latency;
        ServerTransport transport = ServerTransport.getInstance();
        // The test relies on the transport reporting ping latency to this screen, so the probe
        // replaces whatever screen was set before.
        transport.activity = screen;
        transport.sendEmptyRequest();
        assertTrue(run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return latency[0] >= 0;
            }
        }));
    }

    /** A screen that records the latency the transport reports to it. */
    public static class PingProbe extends LoadingActivity {
        long[] latency;

        @Override
        public synchronized void onPingInterval(long interval, String sender) {
            latency[0] = interval;
        }
    }

    @Test
    public void pushReachesItsHandler() throws Exception {
        final BlockingQueue<ObjectPacket> notices = new LinkedBlockingQueue<ObjectPacket>();
        ServerPush.getInstance().setEventListener(null); // no table screen open: notices go to the screen's listener
        // Only onNotice records anything; the other callbacks are ignored by this test.
        ServerPush.getInstance().setResponseListener(new ServiceListener() {
            public void onList(JSONArray array) {
            }

            public void onNotice(ObjectPacket packet) {
                notices.add(packet);
            }

            public void onPair(String first, String second) {
            }

            public void onUpdate(JSONArray array) {
            }
        });
        // Every connection the server holds gets the push, so the one belonging to this transport
        // is reached whichever it is.
        for (ClientConnection client : run.server.getClients()) {
            client.push(CommandCodes.PUSH_MESSAGE, -4, new JSONObject().put("msg", "Server restarts soon").put("disp_time", 5));
        }
        // The message separates a lost notice from a missing or dropped connection.
        assertTrue("clients " + run.server.getClients().size() + " states " + states + " connected " + ServerTransport.getInstance().isConnected(), run.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !notices.isEmpty();
            }
        }));
        // peek reads the first notice without removing it.
        assertEquals("Server restarts soon", notices.peek().getString("msg"));
    }

    @Test
    public void droppedConnectionReconnects() throws Exception {
        // The new server reuses the old port, so the transport's reconnect attempts reach it.
        int port = run.server.getPort();
        run.server.stop();
        final GameServer again = new GameServer(port);
        again.start();
        try {
            // A non-empty client list on the new server proves the transport is connected to it
            // and not just reporting a stale connected flag.
            assertTrue("reconnect: " + states, run.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return states.contains(1) && ServerTransport.getInstance().isConnected()
                            && !again.getClients().isEmpty();
                }
            }));
        } finally {
            // Stopping here even when the assertion fails frees the port.
            again.stop();
        }
    }
}
