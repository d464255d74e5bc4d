/*
 * Acts as the app-facing singleton that starts the SDK lazily on the first activity start, ad show
 * or ad load, then drives session and custom events. Custom events tracked before start are queued
 * under the instance lock. They are flushed once start succeeds: after the install or update event
 * and, for an activity start, after any session start event. Ad calls go through the adapter held
 * by AdAdapterManager.
 */
package com.elbelor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.elbelor.sdk.ad.adapter.AdAdapterManager;
import com.elbelor.sdk.system.AppInfo;
import com.elbelor.sdk.tracking.CustomEvent;
import com.elbelor.sdk.tracking.InstallEvent;
import com.elbelor.sdk.tracking.SessionStartEvent;
import com.elbelor.sdk.tracking.SessionStopEvent;
import com.elbelor.sdk.tracking.UpdateEvent;
import com.elbelor.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's entry for the app (obfuscated name kept, as the app calls it): e() is the instance,
 * a(Activity) / b(Activity) mark an activity's start and stop (session start and stop events),
 * a(category, action, label) tracks a custom event, a(placement) / a(activity, placement) /
 * b(activity, placement) check, show and load a placement ad. The SDK starts with the first
 * activity; events tracked before are kept and sent then.
 */
public final class ap {

    private static final String TAG = "ap";
    private static final ap instance = new ap();

    /**
     * Each entry holds category, action and label in that order, as flushPending reads them back.
     */
    private final List<String[]> pendingEvents = new ArrayList<String[]>();

    private ap() {
    }

    public static ap e() {
        return instance;
    }

    /** Tracks a custom event (sent with the name u_<action>). */
    public void a(String category, String action, String label) {
        // The check and the queueing share the lock with the init in start. An event can therefore
        // be queued only before init finishes, and so before the flush copies the list.
        synchronized (this) {
            if (!SdkInfo.isInitialized()) {
                pendingEvents.add(new String[] {category, action, label});
                return;
            }
        }
        // Tracked outside the lock, so other callers are not held up while the event is built and
        // sent.
        new CustomEvent(action).setCategory(category).setLabel(label).track();
    }

    /** An activity started. */
    public void a(Activity activity) {
        // start runs first so the session start event and the flushed events go out only after
        // initialization.
        boolean first = start(activity);
        if (SessionManager.getInstance().onActivityStart()) {
            new SessionStartEvent().track();
        }
        if (first) {
            flushPending();
        }
    }

    /** An activity stopped. */
    public void b(Activity activity) {
        // Stops before the SDK has started are ignored, so no stop event is sent without a
        // matching start.
        if (!SdkInfo.isInitialized()) {
            return;
        }
        if (SessionManager.getInstance().onActivityStop()) {
            new SessionStopEvent().track();
        }
    }

    /** Whether an ad is ready for the placement. */
    public boolean a(String placement) {
        AdAdapterManager manager = AdAdapterManager.getInstance();
        // Returns false instead of failing when getInstance returns null.
        return manager != null && manager.getAdapter().isReady(placement);
    }

    /** Shows the placement's ad. */
    public void a(Activity activity, String placement) {
        if (start(activity)) {
            flushPending();
        }
        AdAdapterManager.getInstance().getAdapter().show(activity, placement);
    }

    /** Loads an ad for the placement. */
    public void b(Activity activity, String placement) {
        if (start(activity)) {
            flushPending();
        }
        AdAdapterManager.getInstance().getAdapter().load(activity, placement);
    }

    /** Sends the custom events tracked before the SDK started. */
    private void flushPending() {
        List<String[]> events;
        synchronized (this) {
            // Copies and clears under the lock, then tracks outside it. SdkInfo is initialized by
            // now, so each a(...) call tracks directly instead of queueing again.
            events = new ArrayList<String[]>(pendingEvents);
            pendingEvents.clear();
        }
        for (String[] event : events) {
            a(event[0], event[1], event[2]);
        }
    }

    /**
     * Starts the SDK with the first activity: install or update event from the version kept in
     * the SDK preferences. Returns true the first time.
     */
    private boolean start(Activity activity) {
        synchronized (this) {
            // Only one caller gets past this check and runs init; every later caller gets false.
            if (SdkInfo.isInitialized()) {
                return false;
            }
            SdkInfo.init(activity);
            AdAdapterManager.initialize();
        }
        Logger.info(TAG, "SDK started");
        SharedPreferences prefs = SdkInfo.getContext().getSharedPreferences(SdkInfo.PREFS, Context.MODE_PRIVATE);
        String version = AppInfo.getAppVersion();
        String tracked = prefs.getString("tracked_version", null);
        // Example: nothing stored gives an install event; stored "1.0" with current "1.1" gives
        // UpdateEvent("1.1"); the same version gives no event.
        if (tracked == null) {
            new InstallEvent().track();
        } else if (version != null && !version.equals(tracked)) {
            new UpdateEvent(version).track();
        }
        // A null version is stored as "", so the next start sees a non-null value and sends no
        // second install event. commit writes synchronously before start returns.
        prefs.edit().putString("tracked_version", version == null ? "" : version).commit();
        return true;
    }
}
