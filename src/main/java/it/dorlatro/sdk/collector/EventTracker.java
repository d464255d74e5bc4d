package it.dorlatro.sdk.collector;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Sends events to the tracker server (signed GET, see ConfigStore.signQuery) on the calling
 * thread. "Ready" means a fresh collector result may go with the next event: setReady(true) runs
 * the stored collector script (its console output becomes SdkState.lastResult), an event sends
 * that result, and setReady(false) marks it used.
 */
final class EventTracker {

    private static boolean ready = false;

    private EventTracker() {
    }

    static void trackEvent(String eventName) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("event_name", eventName);
        send(params);
    }

    static void trackEvent(int eventId) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("event_id", String.valueOf(eventId));
        send(params);
    }

    static void trackEvent(PartyEvent event) {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("event_name", event.label);
        params.put("amount", String.valueOf(event.amount));
        params.put("tag", event.tag);
        params.put("count", String.valueOf(event.count));
        send(params);
    }

    static synchronized void shutdown() {
        SdkState.shutdown = true;
        ready = false;
        ConfigStore.log("tracker shut down");
    }

    static void setReady(boolean isReady) {
        synchronized (EventTracker.class) {
            ready = isReady;
        }
        String script = ConfigStore.get("collector_js");
        if (isReady && script != null && script.length() > 0 && SdkState.context != null) {
            new Handler(Looper.getMainLooper()).post(new ScriptRunner(script));
        }
    }

    private static void send(SortedMap<Object, Object> params) {
        if (SdkState.shutdown || !ConfigStore.hasSettings()) {
            return;
        }
        synchronized (EventTracker.class) {
            if (ready && SdkState.lastResult != null) {
                params.put("adtruth_result", SdkState.lastResult);
            }
        }
        for (Map.Entry<String, String> id : SdkState.identifiers.entrySet()) {
            params.put(id.getKey(), id.getValue());
        }
        HttpRequest request = new HttpRequest(ConfigStore.signQuery(params));
        request.execute();
        if (request.statusCode != 200) {
            ConfigStore.log("event not accepted: " + request.statusCode + " " + params.get("event_name") + params.get("event_id"));
        }
    }
}
