/*
 * Performs one billing server call. The constructor builds the full query URL once. run, started
 * on its own Thread, opens that URL. It reads a 200 body fully and hands it to the handler
 * directly. Any other status, or any exception, is routed to the main looper as a CallbackTask.
 */
package com.android.easy2pay;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * One request to the billing server (the SERVER_URL setting + path), signed with the MD5 of
 * merchant id, order id and path. A 200 answer goes to the handler's onResponse with the raw body,
 * on this thread; anything else is posted to the main thread as a failure (CallbackTask), with the
 * merchant and order ids as details.
 */
final class BillingRequest implements Runnable {

    private final String url;
    private final String[] details;
    private final ResponseHandler handler;

    BillingRequest(String serverUrl, String path, String merchantId, String orderId, ResponseHandler handler) throws Exception {
        // The signature covers the raw, unencoded ids followed by the path, e.g. merchant "m1",
        // order "o9" and path "order" hash "m1o9order"; a null serverUrl turns into the text
        // "null" and new URL in run then throws, reported as code 0.
        this.url = serverUrl + path + "?merchant=" + URLEncoder.encode(merchantId, "UTF-8") + "&order="
                + URLEncoder.encode(orderId, "UTF-8") + "&sig=" + Md5Util.md5Hex(merchantId + orderId + path);
        this.details = new String[] {merchantId, orderId};
        this.handler = handler;
    }

    @Override
    public void run() {
        // code stays "0" when no status arrives, so the failure callback can tell a connection
        // failure from an HTTP error.
        String code = "0";
        String message;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            code = String.valueOf(connection.getResponseCode());
            // The second getResponseCode call returns the status already read; it sends no new
            // request.
            if (connection.getResponseCode() == 200) {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
                // On success the handler runs on this worker thread; CancelCallback's
                // BillingHandler moves its work to the main thread itself.
                handler.onResponse(code, details, body.toByteArray());
                return;
            }
            message = connection.getResponseMessage();
        } catch (Exception e) {
            message = String.valueOf(e);
        }
        // Failures are always delivered on the main thread.
        new Handler(Looper.getMainLooper()).post(new CallbackTask(handler, code, details, message));
    }
}
