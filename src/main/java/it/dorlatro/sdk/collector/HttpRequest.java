/*
 * Performs one blocking HTTP GET and leaves the outcome in two package fields. A caller builds it
 * with a URL, calls execute on a thread that may block, then reads statusCode and body. The body
 * is decoded as UTF-8, and for codes of 400 and above it is read from the error stream.
 */
package it.dorlatro.sdk.collector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET to the tracker server, run on the calling thread. statusCode is 0 when no answer came.
 */
final class HttpRequest {

    private final String url;
    int statusCode;
    String body;

    HttpRequest(String url) {
        this.url = url;
    }

    void execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            // getResponseCode sends the request; for codes of 400 and above getInputStream throws
            // IOException, so the body is taken from getErrorStream instead.
            statusCode = connection.getResponseCode();
            InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                body = out.toString("UTF-8");
            }
        } catch (IOException e) {
            ConfigStore.log("request failed: " + e);
            // Any IOException, including either 10 s timeout or a failure while reading the body,
            // resets statusCode to 0 even when a code was already read, and body keeps whatever it
            // held before.
            statusCode = 0;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
