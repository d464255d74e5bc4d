/*
 * Decides, each time a broadcast arrives, whether to send a one-time install or upgrade postback,
 * and builds the JSON body describing the device. onReceive filters out repeat and concurrent
 * runs, stores the referrer, and either calls trackDownload at once or starts a WaitingTask that
 * is guarded by a PreferenceListener. trackDownload picks the postback URL from the intent action
 * and the stored version, then hands it to a PostbackRunnable on a new thread. That runnable calls
 * buildPostBody and writes results back to PrefsStore. The static flags waitingTaskPending and
 * trackingInProgress are shared across all receiver instances, so they stop parallel runs within
 * one process.
 */
package com.mimeza.affledowloadtracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mimeza.tracker.AppInfo;
import com.mimeza.tracker.DebugConfig;
import com.mimeza.tracker.PrefsStore;
import com.mimeza.tracker.TrackerLog;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class MimezaAppDownloadTracker extends BroadcastReceiver
{@Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            // Read on every broadcast before any early exit, so trackDownload always sees the
            // current manifest setting for this instance.
            pushNotificationEnabled = DebugConfig.getMetaBoolean(context, "mimezaPushNotification");
            if (!TrackerLog.enabled)
            {
                TrackerLog.init(context);
            }
            // Set by trackDownload once the post thread starts, and cleared by PostbackRunnable; a
            // second broadcast during that time does nothing.
            if (MimezaAppDownloadTracker.trackingInProgress)
            {
                TrackerLog.log(0, "Exit because task is running...");
                return;
            }
            if (PrefsStore.isRegistering(context))
            {
                TrackerLog.log(0, "Exit because registering...");
                return;
            }
            String appVersion = PrefsStore.getAppVersion(context);
            String versionCode = AppInfo.getVersionString(context);
            // A stored version equal to the running version means this build was already reported.
            // A null stored version means nothing was reported yet.
            if (appVersion != null && appVersion.equals(versionCode))
            {
                TrackerLog.log(0, "Exit because same version...");
                return;
            }

            // Keeps the application context, because this instance is later used from the post
            // thread and the waiting task after onReceive returns.
            this.context = context.getApplicationContext();
            this.intent = intent;
            String referrer = PrefsStore.getReferrer(this.context);
            // A referrer saved by an earlier broadcast wins over the one in this intent, so the
            // first referrer seen is the one kept.
            if (referrer == null && intent != null)
            {
                referrer = intent.getStringExtra("referrer");
            }
            if (!TextUtils.isEmpty(referrer))
            {
                PrefsStore.setReferrer(this.context, referrer);
                // Resets the download count to 0 when a referrer is present. PostbackRunnable sets
                // it to 1 after a successful post.
                PrefsStore.setDownloadCount(this.context, 0);
                trackDownload();
            }
            else
            {
                String appStoreName = DebugConfig.getMetaString(this.context, "appStoreName");
                // A store name other than "GooglePlay" is tracked right away without waiting for a
                // referrer. An empty or missing name falls through to the GooglePlay path.
                if (!TextUtils.isEmpty(appStoreName) && !appStoreName.equals("GooglePlay"))
                {
                    trackDownload();
                }
                else
                {
                    // Only one waiting task may be pending. The exit is skipped once PrefsStore
                    // reports the app as registered.
                    if (MimezaAppDownloadTracker.waitingTaskPending && !PrefsStore.isRegistered(context))
                    {
                        TrackerLog.log(0, "Exit because there is a waiting task is running.");
                        return;
                    }

                    // By Java precedence this reads (push enabled AND register-status extra true)
                    // OR stored version non-null. A non-null stored version here must differ from
                    // the current one, so upgrades never wait.
                    if (pushNotificationEnabled && (this.intent != null
                            && this.intent.getBooleanExtra("key_register_status", false))
                            || PrefsStore.getAppVersion(this.context) != null)
                    {
                        trackDownload();
                    }
                    else
                    {
                        // Wait until the download count changes or the timeout expires
                        AsyncTask waitingTask = new WaitingTask(this);
                        // The listener is registered before the task starts. A preference change
                        // can therefore cancel the wait from its very start.
                        PrefsStore.getPrefs(this.context).
                                registerOnSharedPreferenceChangeListener(
                                        new PreferenceListener(this, waitingTask));
                        waitingTask.execute();
                        // Set after execute, so the pending flag is true while the task runs.
                        // WaitingTask.onPostExecute or PreferenceListener clears it again.
                        waitingTaskPending = true;
                    }
                }
            }
        } catch (Exception e)
        {
            TrackerLog.log(3, "onReceive Exception: " + e.getMessage());
        }
    }

    final void trackDownload()
    {
        try
        {
            if (pushNotificationEnabled)
            {
                TrackerLog.log(0, "Use push notification");
                if ((this.intent != null) && this.intent.getBooleanExtra("key_register_status", false))
                {
                    String regId = null;
                    TrackerLog.log(0, "Try to get registration id from the local: " + regId);
                }
            }

            String url;
            // Package-replaced broadcasts always use the update postback URL, whatever version is
            // stored.
            if ((this.intent != null) && this.intent.getAction() != null &&
                    (this.intent.getAction().
                            equals(Intent.ACTION_MY_PACKAGE_REPLACED) || 
                            this.intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)))
            {
                url = DebugConfig.getUpdatePostbackUrl(this.context);
            }
            else
            {
                String appVersion = PrefsStore.getAppVersion(this.context);
                if (appVersion == null)
                {
                    url = DebugConfig.getPostbackUrl(this.context);
                    if (url == null)
                    {
                        // Thrown inside the outer try, so a missing URL is only logged as "doTrack
                        // Exception" and no thread starts.
                        throw new NullPointerException(
                                "The mimezaDownloadPostBackURL must be set in AndroidManifest.xml");
                    }
                    else
                    {
                        String referrer = PrefsStore.getReferrer(this.context);
                        if (!TextUtils.isEmpty(referrer))
                        {
                            // The referrer is joined as an extra query part. For example, a
                            // postback URL "base?a=1" with referrer "utm_source=x" becomes
                            // "base?a=1&utm_source=x".
                            url += "&" + referrer;
                        }
                    }
                }
                else
                {
                    String versionCode = AppInfo.getVersionString(this.context);
                    if (versionCode.equals(appVersion))
                    {
                        // Same version already reported, so no postback is sent.
                        return;
                    }
                    url = DebugConfig.getUpdatePostbackUrl(this.context);
                    if (pushNotificationEnabled)
                    {
                        if (PrefsStore.getRegistrationId(this.context) != null)
                        {
                            // If push is enabled and a registration id is stored, the normal
                            // postback URL plus the upgrade flags replaces the update URL.
                            url = DebugConfig.getPostbackUrl(this.context)
                                    + "&versionUpgrade=1&updateRegId=1";
                        }
                    }
                }
            }

            try
            {
                // The HTTP calls run on a new plain thread, not on the broadcast thread.
                postThread = new Thread(new PostbackRunnable(this, url));
                postThread.start();
                trackingInProgress = true;
            }
            catch (Exception e)
            {
                TrackerLog.log(3, "post Exception: " + e.getMessage());
            }
        } catch (Exception e)
        {
            TrackerLog.log(3, "doTrack Exception: " + e.getMessage());
        }
    }

    final String buildPostBody(String registrationId)
    {
        // Reads the carrier name and network class first, then fills the JSON fields.
        String uniqueID = AppInfo.getDeviceId2(context);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getNetworkOperatorName();
        // Stays "UNKNOWN" when there is no connected network, when the network is neither WIFI nor
        // MOBILE, or when a mobile subtype is not listed below.
        String netType = "UNKNOWN";
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting())
        {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            {
                netType = "WIFI";
            }
            else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                // Subtypes are grouped into 2G, 3G and LTE. For example, NETWORK_TYPE_HSPA falls
                // into the 3G group and sets netType to "3G".
                switch (activeNetwork.getSubtype())
                {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        netType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        netType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = "LTE";
                        break;
                }
            }
        }
        String packageName = context.getApplicationContext().getPackageName();
        JSONObject json = new JSONObject();
        try
        {
            String appStore = DebugConfig.getMetaString(context, "appStoreName");
            // As in onReceive, "GooglePlay" or a missing store name adds no appstore field.
            if (appStore != null && !appStore.equals("GooglePlay"))
            {
                json.put("appstore", appStore);
            }
            json.put("packagename", packageName);
            json.put("imei", uniqueID);
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String udid = tManager.getDeviceId();
            json.put("udid", udid);
            json.put("version", AppInfo.getVersionName(context));
            json.put("operator", operator);
            json.put("networktype", netType);
            // The devicetoken field is added only when a registration id is passed in.
            if (registrationId != null)
            {
                json.put("devicetoken", registrationId);
            }
        }
        catch (JSONException e)
        {
            // On a JSONException the fields already put are kept, and the partial object is still
            // returned as a string.
            e.printStackTrace();
        }
        return json.toString();
    }

    Context context;
    private Thread postThread;
    private boolean pushNotificationEnabled;
    private Intent intent;
    /**
     * Timer created by WaitingTask for its timeout.
     */
    Timer timer;
    /**
     * Set to true by TimeoutTask and polled by WaitingTask.waitForDownload.
     */
    boolean waitFinished;
    /**
     * Static, so it is shared by every receiver instance in the process.
     */
    static boolean waitingTaskPending;
    static boolean trackingInProgress;
}
