/*
 * Downloads the bytes behind one url on a background thread for BitmapLoader and reports back on
 * the main thread. The url is rewritten by CryptoHelper.rewriteUrl before an HTTP GET, and any
 * non-200 status or exception yields null. onPostExecute hands non-null bytes to onDownloaded and
 * otherwise calls cancelPending, both keyed by the url string exactly as it was passed to execute.
 */
package com.ixnevan.object;

import android.os.AsyncTask;

import com.ixnevan.utils.CryptoHelper;
import com.ixnevan.utils.Logger;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class DownloadTask extends AsyncTask<String, Void, byte[]> {
    final BitmapLoader loader;
    /**
     * Keeps the url as received, prefix included, because BitmapLoader's pending map is keyed by
     * that string.
     */
    private String url;

    DownloadTask(BitmapLoader bitmapLoader) {
        this.loader = bitmapLoader;
        this.url = "";
    }


    /**
     * Only the first argument is used.
     */
    private byte[] download(String... strArr) {
        byte[] byteArray = null;
        try {
            this.url = strArr[0];
            String str = this.url;
            // non-http sources carry an 8-character prefix
            if (!this.url.startsWith("http")) {
                // A url shorter than 8 characters throws StringIndexOutOfBoundsException, which is
                // caught below, so the result is null.
                str = this.url.substring(8);
            }
            String rewriteUrl = CryptoHelper.rewriteUrl(BitmapLoader.appContext, str);
            Logger.logDebug("IMAGE", "Download: " + rewriteUrl);
            HttpGet httpGet = new HttpGet(rewriteUrl.toString());
            HttpResponse execute = new DefaultHttpClient().execute(httpGet);
            StatusLine statusLine = execute.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // Any status other than 200 becomes an IOException, so it shares the null-result path.
            if (statusCode != 200) {
                throw new IOException("Download failed, HTTP response code " + statusCode + " - " + statusLine.getReasonPhrase());
            }
            byteArray = EntityUtils.toByteArray(execute.getEntity());
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return byteArray;
    }

    @Override
    protected final byte[] doInBackground(String... objArr) {
        return download(objArr);
    }

    @Override
    protected final void onPostExecute(byte[] obj) {

        byte[] bArr = obj;
        // Null bytes mean failure: the observers waiting on the url are dropped instead of
        // notified.
        if (bArr != null) {
            BitmapLoader.getInstance().onDownloaded(this.url, bArr);
        } else {
            BitmapLoader.getInstance().cancelPending(this.url);
        }
    }
}
