/*
 * Background thread that walks LoadingActivity's static list of check URLs and requests each one
 * until a request completes. An answer of "1" passes and any other answer fails. Either way, the
 * thread reports to the UI thread, saves the outcome as the CHECK_IP preference and ends. Running
 * past the last URL shows the IP dialog, and an empty list goes straight to the done step.
 */
package com.ixnevan.ui;

import android.content.SharedPreferences;

import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

import java.io.IOException;

final class LocationCheckThread extends Thread {

    final LoadingActivity activity;

    LocationCheckThread(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Tries each check URL in turn; only an I/O failure moves on to the next one
        while (LoadingActivity.languageKeys.length != 0) {
            // Reached after every URL has thrown an IOException, or when the static index already
            // sits at the end from an earlier run.
            if (LoadingActivity.languageIndex == LoadingActivity.languageKeys.length) {
                activity.runOnUiThread(new OnLoadingFailedRunnable(this));
                return;
            }

            try {
                // languageIndex is static and advances before the request, so a URL that throws is
                // not tried again. A later thread resumes after the last URL tried.
                String url = LoadingActivity.languageKeys[LoadingActivity.languageIndex++];
                if (!url.endsWith("?")) {
                    url = url + "?";
                }

                boolean locationAllowed = true;
                Logger.logDebug("LoadingActivity", "Checking Location...");

                long checkingTime = System.currentTimeMillis();
                // The request blocks this thread, so UI work is sent back through runOnUiThread.
                String result = LocalizedText.requestCellUrl(activity.getApplicationContext(), url);
                checkingTime = System.currentTimeMillis() - checkingTime;
                Logger.logDebug("LoadingActivity", "Checking time location: " + checkingTime + ", result: " + result);

                if (result.equals("1")) {
                    //pass location check
                    activity.runOnUiThread(new OnLocationPassedRunnable(this));
                }
                else {
                    //failed location check
                    locationAllowed = false;
                    activity.runOnUiThread(new OnLocationFailedRunnable(this));
                }

                SharedPreferences.Editor edit = activity.prefs.edit();
                edit.putBoolean("CHECK_IP", locationAllowed);
                // commit writes synchronously, which happens here on the background thread.
                edit.commit();
                return;
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        activity.runOnUiThread(new OnLoadingDoneRunnable(this));
    }
}
