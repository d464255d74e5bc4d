/*
 * Holds the activation state and the HTTP helpers behind it. postActivationRequest adds a user id
 * and sends the form through postSecureRequest, which adds the device id, retail id, device model
 * and language. It then turns the JSON reply into either null, after setting the app_activated
 * preference, or an error message; isActivated reads that preference back. Both post helpers
 * return the response body on HTTP 200 and the localized activate_fail text for any other status
 * or exception, rather than throwing. The public static fields are shared mutable state read by
 * other activation classes.
 */
package com.ixnevan.activation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.dewakartu.indo.R;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.CryptoHelper;
import com.ixnevan.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class ActivationUtils
{
    private final static String SERVER_URL = "https://203.0.113.10:7799";

    /**
     * Selects the flow: "1" for code, "2" for distributor credentials, any other value for user
     * recommendation. It is also part of the log tags.
     */
    public static String activationType = "";
    public static String lastRequestTag = "";
    public static String lastResult = "";
    /** number and text of the activation SMS offered when the app is not activated */
    public static String smsAddress = "";
    public static String smsBody = "";

    private static String cachedImei = null; // cached IMEI

    /**
     * The platform default verifier, captured once and set explicitly on each HTTPS connection
     * that postSecureRequest opens.
     */
    private static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
	
    /**
     * Posts vars as a form body to path, which must already be a full URL; unlike
     * postSecureRequest, no server prefix is added. Pairs are joined in bundle key order with a
     * trailing &, e.g. {a=1, b=2} becomes a=1&b=2&.
     */
    public static final String requestHttp (Context context, String path, Bundle vars) {
        String tag = "getResponseForRequestHttp";

        // Default result, replaced only when the server answers 200. A non-200 status or any
        // exception leaves it as the returned value.
        CharSequence fail = context.getResources().getString(R.string.activate_fail);
        StringBuffer param = new StringBuffer(path);

        try {
            Logger.logDebug(tag, param.toString());
            HttpURLConnection conn = (HttpURLConnection) new URL(param.toString()).openConnection();

            conn.setDoOutput(true);
            int status;
            StringBuffer data = new StringBuffer();

            for (String key : vars.keySet()) {
                String value = vars.getString(key);
                data.append(key).append("=").append(value).append("&");
            }
            Logger.logDebug(tag, "Params: " + data.toString());

            byte[] postData = data.toString().getBytes("UTF-8");

            conn.getOutputStream().write(postData, 0, postData.length);

            if ((status = (conn.getResponseCode())) == HttpURLConnection.HTTP_OK) {
                byte[] byteStr = readStream(conn.getInputStream());
                fail = new String(byteStr);
                Logger.logDebug(tag, "Response: " + fail);

            }
        } catch (MalformedURLException e) {
            Logger.logError(tag, e.getMessage(), e);
        } catch (IOException e) {
            Logger.logError(tag, e.getMessage(), e);
        } catch (Exception e) {
            Logger.logError(tag, e.getMessage(), e);
        }

        return (String) fail;
    }
	/**
	 * Reads the app_activated flag from default shared preferences; it stays false until
	 * markActivated has run.
	 */
	public final static boolean isActivated(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean activated = prefs.getBoolean("app_activated", false);
		
		return activated;
	}
	
	/**
	 * Copies the whole stream into memory in 1 KB chunks until read returns -1; the stream is not
	 * closed here.
	 */
	private static byte[] readStream(InputStream inStream)
	throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		DataInputStream stream = new DataInputStream(inStream);
		byte[] buffer = new byte[1024];
		
		int count;
		while ((count = (stream.read(buffer))) != -1) {
			outStream.write(buffer, 0, count);
		}
		
		return outStream.toByteArray();
	}
	
	/**
	 * Asks TelephonyManager for the device id only while the cache is null or empty, so a failed
	 * or empty lookup is retried on the next call. Exceptions are swallowed, and the cached value,
	 * possibly null, is returned.
	 */
	public final static String getImei(Context cxt) {
		if (cachedImei == null || cachedImei.length() == 0) {
			try {
				cachedImei = ((TelephonyManager)cxt.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
			} catch(Exception e) { }
		}
		
		return cachedImei;
	}

    /**
     * Returns null on success and an error message otherwise. error_code 0 or 2 sets the activated
     * flag; 1 or any other code returns the reply's msg. If the reply is not JSON with an int
     * error_code, such as the activate_fail text after a network error, the raw reply itself is
     * returned as the message.
     */
    public final static String postActivationRequest(Context context, String path, Bundle vars)
    {
        String returnMsg = null;
        String tag = "activateAtLoadingCase: " + activationType;
        // Writes into the caller's bundle, so every activation request carries user_id -1.
        vars.putString("user_id", "-1");
        String result = postSecureRequest(context, path, vars);
        try
        {
            JSONObject json = new JSONObject(result);
            Logger.logDebug(tag, "Response: " + json.toString());
            int errorCode = json.getInt("error_code");
            if(errorCode == 0)
                markActivated(context);
            else if(errorCode == 1)
                returnMsg = json.getString("msg");
            else if(errorCode == 2)
                markActivated(context);
            else
                returnMsg = json.getString("msg");
        }
        catch(Exception ex)
        {
            Logger.logError(tag, ex.getMessage(), ex);
            returnMsg = result;
        }

        return returnMsg;
    }
	/**
	 * Builds SERVER_URL plus path, lets CryptoHelper.rewriteUrl map it, and posts a form with
	 * fields in this order: imei, the caller's vars, dt_id, device_info, then language. Language
	 * is the last field and has no trailing &.
	 */
	private final static String postSecureRequest (Context context, String path, Bundle vars) {
		String tag = "getResponseForRequest: " + activationType;
		
		CharSequence fail = context.getResources().getString(R.string.activate_fail);
		StringBuffer param = new StringBuffer(SERVER_URL).append(path);

		try {
			Logger.logDebug(tag, param.toString());
			HttpURLConnection conn = (HttpURLConnection) new URL(CryptoHelper.rewriteUrl(
				context, param.toString())).openConnection();
			if (conn instanceof HttpsURLConnection) // the domain map may point it at plain http
				((HttpsURLConnection) conn).setHostnameVerifier(hostnameVerifier);
			conn.setDoOutput(true);
                            
			int status;
			StringBuffer data = new StringBuffer();
			
			data.append("imei=").append(getImei(context)).append("&");
			
			for (String key : vars.keySet()) {
				String value = vars.getString(key);
				data.append(key).append("=").append(value).append("&");
			}
			
			data.append("dt_id=").append(BaseActivity.retail).append("&");
			data.append("device_info=").append(android.os.Build.MODEL).append("&");
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	        
	        Resources res = context.getResources();
	        // Falls back to AppLocale.defaultLanguage when nothing is stored under the pref_lang
	        // key.
	        String lang = prefs.getString(res.getString(R.string.pref_lang), AppLocale.defaultLanguage);
			data.append("language=").append(lang);
			
			byte[] postData = data.toString().getBytes("UTF-8");
			conn.getOutputStream().write(postData, 0, postData.length);
			
			if ((status = (conn.getResponseCode())) == HttpsURLConnection.HTTP_OK) {
				byte[] byteStr = readStream(conn.getInputStream());
				
				fail = new String(byteStr);
				Logger.logDebug(tag, "Response: " + fail);
			}
		}
		catch (MalformedURLException e) {
			Logger.logError(tag, e.getMessage(), e);
		}
		catch (IOException e) {
			Logger.logError(tag, e.getMessage(), e);
		}
		catch (Exception e) {
			Logger.logError(tag, e.getMessage(), e);
		}
		
		return (String) fail;
	}
	
    /**
     * True when this installation is activated (the app_activated flag).
     */
    public final static boolean canActivate(Context cxt) {
        return isActivated(cxt);
    }

    /**
     * Same effect as markActivated.
     */
    public final static void activate(Context cxt) {
        markActivated(cxt);
    }

    /**
     * Registers the device (IMEI) with its GCM id on the activation server; returns the reply.
     */
    final static String registerImei(Context context, Bundle vars) {
        return postSecureRequest(context, "/registerimei", vars);
    }

    /**
     * commit writes synchronously, so isActivated sees true as soon as this returns.
     */
    public final static void markActivated(Context cxt) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(cxt);
		prefs.edit().putBoolean("app_activated", true).commit();
	}
}
