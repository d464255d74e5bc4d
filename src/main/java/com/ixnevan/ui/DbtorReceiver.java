/*
 * Handles the install-referrer broadcast: it decodes the referrer query, stores its utm values in
 * the ReferralParamsFile preferences, and copies selected ones into static fields of AppConfig,
 * BaseActivity and LoadingActivity before reporting device info to the server. A stored source may
 * carry a channel after '@', which getReferralSource splits off into AppConfig.referralChannel
 * when channel use is enabled. saveReferralSource writes the source both to the preferences and to
 * a file in an app-private directory, while getReferralSource, when the preferences hold no
 * source, reads the first line of a file in a folder on external storage.
 */
package com.ixnevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;

import com.dewakartu.indo.R;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class DbtorReceiver extends BroadcastReceiver {

    /**
     * Returns the source without its '@' suffix, or an empty string when none is found. For
     * "abc@xyz" it returns "abc" and, if useReferralChannel is set, stores "xyz" as the channel.
     */
    public static String getReferralSource(Context pContext) {
        SharedPreferences settings = pContext.getSharedPreferences(
                "ReferralParamsFile", 0);
        String source = settings.getString("utm_source", null);
        if (source != null) {
            int pos = source.indexOf('@');
            if (pos != -1) {
                // get channel
                if (AppConfig.useReferralChannel) {
                    AppConfig.referralChannel = source
                            .substring(pos + 1);
                }
                source = source.substring(0, pos);
            }
            Logger.logDebug("DbtorReceiver",
                    "0000000000000000000: "
                            + AppConfig.referralChannel
                            + ", " + source);
            return source;
        } else {
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + pContext.getString(R.string.default_folder_name)
                    + File.separator;
            File newdir = new File(path);
            // No folder means no cached source, so the result is empty.
            if (!newdir.exists()) {
                return "";
            }
            File internalFile = new File(path, "dbtor_c_f_n");

            try {
                if (internalFile.exists()) {
                    BufferedReader br = new BufferedReader(new FileReader(
                            internalFile), (int) internalFile
                            .length());
                    String contentLine = br.readLine();
                    Logger.logDebug("dbtor_c_f_n", "Cached: "
                            + contentLine);
                    br.close();
                    // Same '@' split as the preference branch, applied to the first line of the
                    // file.
                    int pos = contentLine.indexOf('@');
                    if (pos != -1) {
                        // get channel
                        if (AppConfig.useReferralChannel) {
                            AppConfig.referralChannel = contentLine
                                    .substring(pos + 1);
                        }
                        contentLine = contentLine.substring(0,
                                pos);
                    }
                    Logger.logDebug("DbtorReceiver",
                            "111111111111111111111: "
                                    + AppConfig.referralChannel
                                    + ", " + contentLine);
                    return contentLine;
                } else {
                    return "";
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Any read failure yields an empty source.
                return "";
            }

        }
    }

    public static void saveReferralSource(Context pContext, String source) {
        // Null or empty sources are ignored, so an existing stored source is never overwritten
        // with nothing.
        if (source == null || source.length() == 0) {
            return;
        }
        SharedPreferences settings = pContext.getSharedPreferences(
                "ReferralParamsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("utm_source", source);
        // commit writes synchronously and replaces any earlier utm_source value.
        editor.commit();

        if (source != null && source.length() != 0) {

            // The file goes into the app-private directory from getDir, named by the same string
            // resource as the external folder.
            final File dir = pContext.getDir(
                    pContext.getString(R.string.default_folder_name),
                    Context.MODE_PRIVATE);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            final File internalFile = new File(dir.getPath(),
                    "dbtor_c_f_n");
            Logger.logDebug("DbtorReceiver",
                    "internal: "
                            + internalFile.getPath());

            try {
                if (!internalFile.exists()) {
                    internalFile.createNewFile();
                }
                FileWriter writer = null;
                // Opened without append, so the file holds only the latest source.
                writer = new FileWriter(internalFile, false);
                writer.append(source);
                writer.flush();
                writer.close();
                Logger.logDebug("dbtor_c_f_n",
                        "Created File DBtor: "
                                + source);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only these five keys are kept; any other referrer parameter is dropped.
     */
    private static final String[] utmParamNames = new String[]{
            "utm_source", "utm_medium", "utm_term",
            "utm_content", "utm_campaign"};

    private static void saveUtmParams(Context pContext,
                                      Map<String, String> params) {
        SharedPreferences settings = pContext.getSharedPreferences(
                "ReferralParamsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        for (String paramName : utmParamNames) {
            String paramVal = params.get(paramName);
            // Keys missing from this referrer leave their previously stored values unchanged.
            if (paramVal != null) {
                editor.putString(paramName, paramVal);
            }
        }
        editor.commit();
    }

    public static String getReferralMedium(Context pContext) {
        SharedPreferences settings = pContext.getSharedPreferences(
                "ReferralParamsFile", 0);
        String source = settings.getString("utm_medium", null);
        if (source == null) {
            return "";
        }
        return source;
    }

    /**
     * Like getReferralMedium, returns an empty string rather than null for a missing key, so the
     * equals checks in onReceive never see null.
     */
    private static String getReferralParam(Context pContext,
                                           String param) {
        SharedPreferences settings = pContext.getSharedPreferences(
                "ReferralParamsFile", 0);
        String source = settings.getString(param, null);
        if (source == null) {
            return "";
        }
        return source;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            // Any exception while reading the extras ends handling before anything is stored.
            final Bundle extra = intent.getExtras();
            if (extra != null) {
                // forces the extras to unparcel so a broken bundle fails here
                extra.containsKey(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        if (intent.getAction().equals(
                "com.android.vending.INSTALL_REFERRER")) {
            String rawQuery = intent.getStringExtra("referrer");
            if (rawQuery == null || rawQuery.length() == 0) {
                return;
            }
            Logger.logTagged("DbtorReceiver", "referrer = " + rawQuery);

            try {
                // The whole string is decoded before splitting, so encoded separators count:
                // "utm_source%3Dabc%26utm_medium%3Dx" becomes "utm_source=abc&utm_medium=x".
                rawQuery = URLDecoder.decode(rawQuery, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return;
            }
            String[] items = rawQuery.split("&");
            for (String item : items) {
                // Pairs without a value are skipped: "a=" splits to one part and is dropped,
                // "a=b=c" keeps only "b". A repeated key keeps its last value.
                String[] keyVal = item.split("=");
                if (keyVal.length > 1) {
                    params.put(keyVal[0], keyVal[1]);
                }
            }

            saveUtmParams(context, params);

            // Read back from the preferences, so a new utm_source with '@' is split here; without
            // one, the older stored value or the cached file is used.
            String source = getReferralSource(context);
            LoadingActivity.pendingValue = getReferralMedium(context);
            if (source != null && source.length() > 0) {
                // A normal source is stored again without its suffix, replacing the full value
                // saved by saveUtmParams; for example "abc@xyz" is stored as "abc", and the
                // channel is kept only in AppConfig.referralChannel when useReferralChannel is
                // set. One specific source is replaced by "r19" and stored with a channel suffix.
                if (!source.equals("apps.facebook.com")) {
                    saveReferralSource(context, source);
                } else {
                    source = "r19";
                    saveReferralSource(context, "r19@facebook");
                }
                if (AppConfig.useReferralChannel) {
                    BaseActivity.channel = source;
                }
            }

            // The campaign decides which static field receives utm_medium; since it holds one
            // value, at most one of these three blocks runs.
            if (getReferralParam(context, "utm_campaign").equals(
                    "invites")) {
                BaseActivity.sessionToken = getReferralParam(context, "utm_medium");
            }

            if (getReferralParam(context, "utm_campaign").equals(
                    "invites_sms")) {
                BaseActivity.deviceKey = getReferralParam(context, "utm_medium");
            }
            if (getReferralParam(context, "utm_campaign").equals(
                    "fb_share_pulsa")) {
                String user_invite = getReferralParam(context, "utm_medium");
                try {
                    BaseActivity.serverConfig.put("type", "fb_share_pulsa");
                    BaseActivity.serverConfig.put("user_invite", user_invite);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Logger.logCommon("DBTOR RECEIVER: " + BaseActivity.channel);
            try {
                // Runs once per handled referrer broadcast, after all static fields above are set.
                ApiService.sendDeviceInfo(new DbtorReceiverCallback(this), context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
