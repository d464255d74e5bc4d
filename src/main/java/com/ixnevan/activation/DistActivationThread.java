/*
 * Performs the distributor activation lookup as a GET whose query carries the channel, the shared
 * IMEI and the given username, passed through CryptoHelper.rewriteUrl. When the JSON reply has
 * error 0, it posts a ShowResultRunnable with the returned SMS number and text to the UI thread.
 * Whatever the outcome, it hides the loading indicator and notifies DistActivation.TAG so the
 * waiting checkActivation call can return.
 */
package com.ixnevan.activation;

import com.ixnevan.ui.BaseActivity;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.CryptoHelper;
import com.ixnevan.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

final class DistActivationThread extends Thread {
	/**
	 * Holds the urlParams string given to checkActivation; it is sent as given as the username
	 * query value.
	 */
	final String username;
	final BaseActivity activity;
	
	DistActivationThread(String uname, BaseActivity activ) {
		super();
		username = uname;
		activity = activ;
	}
	
	public final void run() {
		boolean success = false;
		// Counts attempts across the recursive retries below; DistActivation resets it to 0 before
		// the first attempt.
		DistActivation.retryCount++;
		Logger.logDebug("DistActivation", "Try register at " + DistActivation.retryCount);
        StringBuffer url = new StringBuffer("http://").append("203.0.113.10" + "/check_sms.php");
        // Query values are appended as given, e.g. ?dbtor=<channel>&imei=<imei>&username=<name>.
        url.append("?dbtor=").append(BaseActivity.channel);
        url.append("&imei=").append(DistActivation.imei);
        url.append("&username=").append(username);
        try {
        	Logger.logDebug("DistActivation", url.toString());
            URL u = new URL(CryptoHelper.rewriteUrl(activity, url.toString()));
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setDoInput(true);
            conn.connect();
            int error = conn.getResponseCode();
            
            // A non-200 status is turned into an IOException so it takes the retry path below.
            if (error != HttpURLConnection.HTTP_OK) {
                throw new IOException("error != HttpURLConnection.HTTP_OK");
            } else {
            	ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                DataInputStream inStream;
                inStream = new DataInputStream(conn.getInputStream());
                int count;
                do {
                    byte[] homes = new byte[1024];
                    count = inStream.read(homes);
                    if (count == -1) {
                        break;
                    }
                    buffer.write(homes, 0, count);
                } while (true);
                
                String response = new String(buffer.toByteArray());
                
                Logger.logDebug("DistActivation", "Response: " + response);
                
                JSONObject Content = new JSONObject(response);
                int c = Content.getInt("error");
                // Only error 0 counts as success. Both number and content must be present, or
                // getString throws and the attempt ends in the generic catch without a retry.
                if (c == 0) {
                    String number = Content.getString("number");
                    String content = Content.getString("content");
                    if (AppConfig.isDistributor || AppConfig.isHostedVersion) {
                        // The referrer is appended after a space, e.g. content "REG" with referrer
                        // "abc" becomes "REG abc".
                        content = content + " " + BaseActivity.referrer;
                    }
                    
                    activity.runOnUiThread(new ShowResultRunnable(activity, number, content));
                    success = true;
                }
            }
        } catch (MalformedURLException e) {
        	Logger.logError("DistActivation", e.getMessage(), e);
        } catch (IOException e) {
        	Logger.logError("DistActivation", e.getMessage(), e);
            // Retries by calling run again on this same thread while fewer than three attempts
            // have been made. Each nested attempt hides the loading indicator and notifies TAG
            // itself; this frame then does so again with its own success still false.
            if (DistActivation.retryCount < 3) {
                run();
            }
        } catch (Exception e) {
        	Logger.logError("DistActivation", e.getMessage(), e);
        }
        // Both branches do the same work; the notify wakes the thread blocked in checkActivation.
        if (success) {
			activity.setLoadingVisible(false);
			// The caller waits on TAG in both outcomes; the result dialog is posted to its thread.
			synchronized (DistActivation.TAG) {
				DistActivation.TAG.notify();
			}
		} else {
			activity.setLoadingVisible(false);
			synchronized (DistActivation.TAG) {
				DistActivation.TAG.notify();
			}
		}
	}
}
