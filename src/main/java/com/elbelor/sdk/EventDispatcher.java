/*
 * Queues events on one background thread. dispatch builds the form on the caller's thread, so the
 * parameters reflect the moment of the call. The executor then sends the forms in submission
 * order. Each send is tried up to MAX_ATTEMPTS times. A 2xx answer or any 4xx refusal stops the
 * retries; other statuses, no response (status 0) or a runtime exception count as a failed
 * attempt.
 */
package com.elbelor.sdk;

import com.elbelor.sdk.params.EventParams;
import com.elbelor.sdk.util.Logger;
import com.elbelor.sdk.util.http.HttpResult;
import com.elbelor.sdk.util.http.SyncHttpClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends tracking events, one at a time and in order, as form POSTs to the TRACKING_URL setting.
 * Without that setting events are only logged. A failed send is retried up to MAX_ATTEMPTS times.
 */
public final class EventDispatcher {

    private static final String TAG = "EventDispatcher";
    private static final int MAX_ATTEMPTS = 3;

    private static final EventDispatcher instance = new EventDispatcher();

    /**
     * One thread for the process keeps events from overtaking each other.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void dispatch(EventParams params) {
        final String url = SdkInfo.getSetting(SdkInfo.KEY_TRACKING_URL);
        // The form is built before the URL check, so buildParams runs even when nothing is sent.
        final Map<String, String> form = toForm(params.buildParams(UserInfo.getCurrent()));
        if (url == null || url.length() == 0) {
            Logger.debug(TAG, "no tracking url: not sent " + params);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (int attempt = 1; attempt <= MAX_ATTEMPTS; attempt++) {
                    try {
                        HttpResult result = SyncHttpClient.send("POST", url, form);
                        // A result with no response counts as status 0, neither success nor
                        // refusal, so it is retried.
                        int status = result.response == null ? 0 : result.response.getStatusCode();
                        if (status >= 200 && status < 300) {
                            return;
                        }
                        // Client errors end the retries, since resending the same form would meet
                        // the same refusal.
                        if (status >= 400 && status < 500) {
                            Logger.warn(TAG, "event refused: " + status);
                            return;
                        }
                    } catch (RuntimeException e) {
                        ErrorReporter.report(e);
                    }
                }
                Logger.warn(TAG, "event not sent after " + MAX_ATTEMPTS + " attempts");
            }
        });
    }

    /** Form fields: nulls are left out, a map value is sent as a JSON object. */
    private static Map<String, String> toForm(HashMap<String, Object> params) {
        Map<String, String> form = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            if (value instanceof Map) {
                // A map becomes JSON text, e.g. {a=1} is sent as {"a":1}.
                form.put(entry.getKey(), new JSONObject((Map<?, ?>) value).toString());
            } else {
                form.put(entry.getKey(), String.valueOf(value));
            }
        }
        return form;
    }
}
