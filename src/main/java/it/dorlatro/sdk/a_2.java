package it.dorlatro.sdk;

import android.content.Context;

import it.dorlatro.sdk.collector.ConfigStore;
import it.dorlatro.sdk.collector.SdkState;
import it.dorlatro.sdk.collector.SyncWorker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The tracker's entry for the app (obfuscated name kept, as the app calls it): a(eventId) tracks
 * an event. The first call starts the tracker (init request, see SyncWorker); events run after it
 * on one worker thread, in order. The application context is taken from the running application.
 * Without the APP_ID / APP_KEY / SERVER_URL settings (see ConfigStore) nothing is sent.
 */
public final class a_2 {

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static boolean started = false;

    private a_2() {
    }

    public static synchronized void a(int eventId) {
        if (SdkState.context == null) {
            SdkState.context = currentApplication();
        }
        if (SdkState.context == null || !ConfigStore.hasSettings()) {
            android.util.Log.d("DorlaTro", "Please check APP_ID, APP_KEY and SERVER_URL of your application: event " + eventId + " not sent");
            return;
        }
        if (!started) {
            started = true;
            worker.execute(new SyncWorker());
        }
        worker.execute(new SyncWorker(eventId));
    }

    /** The running application (android.app.ActivityThread.currentApplication()). */
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}
