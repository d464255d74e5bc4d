package com.ixnevan.net.request;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dewakartu.indo.R;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.notification.GcmHelper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Builds the JSON payloads of the service requests and hands them to
 * {@link BaseRequest} for sending.
 */
public class ApiService extends BaseRequest {

    // ---------------------------------------------------------------------------
    //  Helpers (private)
    // ---------------------------------------------------------------------------

    /**
     * Maps the app's language code to the one the server expects.
     */
    private static String mapLanguageCode(String lang) {
        // Only "in" is rewritten, to "id". Every other code, "en" included, passes through
        // unchanged. A null lang throws NullPointerException.
        if (lang.equals("in"))
            return "id";
        else if (lang.equals("en"))
            return "en";
        return lang;
    }

    /**
     * Sends an encoded string array, command AUTH, type 2.
     *
     * @param c      TransportCallback
     * @param values values of the array
     * @return result of the send
     */
    public static String requestWithStrings(TransportCallback c, String[] values) throws JSONException {
        return sendBytes(encodeStringArray(values), CommandCodes.AUTH, 2, c);
    }

    /**
     * Pattern: [urlPath, flag], command=ACCOUNT, type=2. With flag 0 and a simple
     * request mode the referrer is appended.
     *
     * @param c       TransportCallback
     * @param urlPath first value of the array
     * @param flag    second value of the array
     * @return result of the send
     */
    public static String requestWithIntArg(TransportCallback c, String urlPath, int flag)
            throws JSONException {
        // The array [urlPath, flag] is the body unless the referrer branch below replaces it.
        JSONStringer br = new JSONStringer();
        byte[] originalBody = encodeBytes(br.array().value(urlPath).value(flag).endArray().toString());
        byte[] body = originalBody;
        // The referrer goes in as a third element only when flag is 0 and one of the simple
        // request modes is on. For example, ["p", 0] becomes ["p", 0, referrer].
        if ((AppConfig.simpleRequest || AppConfig.simpleV2Request) && flag == 0)
            body = encodeBytes(new JSONStringer().array().value(urlPath).value(flag).value(BaseActivity.referrer).endArray().toString());
        return sendBytes(body, CommandCodes.ACCOUNT, 2, c);
    }

    /**
     * Pattern: [username, password, channel], command=ACCOUNT, type=4. The channel
     * may get the config suffix, and in a simple request mode the referrer is appended.
     *
     * @param username first value
     * @param password second value
     * @param channel  third value
     * @param c        TransportCallback
     * @return result of the send
     */
    public static String sendSignedRequest(String username, String password, String channel, TransportCallback c)
            throws JSONException {
        // The config value is joined to the channel with "|||", so channel "abc" is sent as
        // "abc|||" followed by BaseActivity.cnf. Both bodies below carry the joined value.
        if (AppConfig.appendConfigSuffix) {
            channel = channel + "|||" + BaseActivity.cnf;
        }
        byte[] body = encodeBytes(new JSONStringer().array().value(username).value(password).value(channel).endArray().toString());
        // In either simple mode this four-element body replaces the three-element one built above.
        // The array without the referrer is sent only when both modes are off.
        if (AppConfig.simpleRequest || AppConfig.simpleV2Request) {
            body = encodeBytes(new JSONStringer().array().value(username).value(password)
                    .value(channel).value(BaseActivity.referrer).endArray().toString());
        }
        return sendBytes(body, CommandCodes.ACCOUNT, 4, c);
    }

    /**
     * Requests a page of announcements through the "get_list_announce" function.
     */
    public static void getAnnouncementList(int start, int number, TransportCallback c, String userId)
            throws JSONException {
        JSONObject json = new JSONObject();
        json.put("userid", userId);
        json.put("start", start);
        json.put("number", number);
        sendApiCall("get_list_announce", json, CommandCodes.ANNOUNCEMENT, c);
    }

    /**
     * Feedback: code and text joined by '$$$$'.
     *
     * @throws JSONException
     */
    public static void sendFeedback(int code, String title, TransportCallback c) throws JSONException {
        // This logs the feedback text itself, not only the code.
        Logger.logTagged("Service", "send feedback:\t" + code + "$$$$" + title);
        // Code and text go as one string inside a one-element array. Code 3 with "Hi" is sent as
        // ["3$$$$Hi"].
        byte[] body = encodeBytes(new JSONStringer().array().value(code + "$$$$" + title).endArray().toString());
        sendBytes(body, CommandCodes.FEEDBACK, 0, c);
    }

    /**
     * Convenience: no response callback.
     *
     * @param args application context
     */
    public static void registerDevice(Context args) {
        // A JSON failure is only printed. Registration is neither retried nor reported to the
        // caller.
        try {
            sendDeviceInfo(new NoOpResponseListener(), args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pattern: [int1, int2], command=USER_DATA, type=14
     *
     * @param int1
     * @param int2
     * @param c   TransportCallback
     */
    public static void sendIntPair(TransportCallback c, int int1, int int2, Context l) {
        JSONArray body = new JSONArray();
        body.put(int1);
        body.put(int2);
        sendBytesWithContext(encodeBytes(body.toString()), CommandCodes.USER_DATA, 14, c, l);
    }

    /**
     * Convenience: empty array body.
     *
     * @param l application context
     */
    public static void sendEmptyArray(TransportCallback c, Context l) {
        byte[] body = encodeBytes(new JSONArray().toString());
        sendBytesWithContext(body, CommandCodes.USER_DATA, 11, c, l);
    }

    /**
     * Convenience: two strings.
     *
     * @param str1 first string
     * @param str2 second string
     * @param c    TransportCallback
     */
    public static void sendStringPair(TransportCallback c, Context l, String str1, String str2) {
        JSONArray body = new JSONArray();
        body.put(str1);
        body.put(str2);
        sendBytesWithContext(encodeBytes(body.toString()), CommandCodes.USER_DATA, 16, c, l);
    }

    /**
     * Convenience: single string in array.
     */
    public static void sendSingleString(TransportCallback c, String rawText, Context l) {
        JSONArray body = new JSONArray();
        body.put(rawText);
        sendBytesWithContext(encodeBytes(body.toString()), CommandCodes.LOOKUP, 2, c, l);
    }

    /**
     * Auth-style request with push notification support.
     * Pattern: [arg1, arg2, sessionToken, deviceKey, pushId(, serverConfig)],
     * command=AUTH, type=0
     *
     * @param arg1 first auth argument
     * @param arg2 second auth argument
     * @param c    TransportCallback
     * @param l    application context
     */
    public static void sendAuthWithPushId(TransportCallback c, String arg1, String arg2, Context l) {
        try {
            String pushId = GcmHelper.getRegistrationId(l);
            // A missing registration and the "gcm_error" marker both go out as an empty push id.
            // getRegistrationId must not return null, or equals throws.
            if (pushId.equals("") || pushId.equals("gcm_error"))
                pushId = "";
            byte[] body;
            // The branches run in priority order: session token, then device key, then server
            // config. Slots three and four are never both filled. Only the server config branch
            // adds a sixth element.
            if (AppConfig.useHashedConfig && BaseActivity.sessionToken.length() > 0)
                body = encodeStringArray(new String[]{arg1, arg2, BaseActivity.sessionToken, "", pushId});

            else if (AppConfig.useHashedConfig && BaseActivity.deviceKey.length() > 0)
                body = encodeStringArray(new String[]{arg1, arg2, "", BaseActivity.deviceKey, pushId});

            else if (AppConfig.useHashedConfig && BaseActivity.serverConfig.length() > 0) {
                // This writes gcm_id into the shared BaseActivity.serverConfig, so the value stays
                // there for later readers.
                BaseActivity.serverConfig.put("gcm_id", pushId);
                encodeStringArray(new String[]{arg1, arg2, "", "", pushId, BaseActivity.serverConfig.toString()});
                JSONArray arr = new JSONArray();
                // Here the server config is added as a nested JSON object, not as a quoted string.
                arr.put(arg1).put(arg2).put("").put("").put(pushId).put(BaseActivity.serverConfig);
                body = encodeBytes(arr.toString());
            } else {
                body = encodeStringArray(new String[]{arg1, arg2, "", "", pushId});
            }
            if (AppConfig.channel.equals("m_a_t")) {

            }
            if (BaseActivity.channel.equals("r68")) {
                it.dorlatro.sdk.a_2.a(18487);
            }
            // A JSONException from any branch skips the send. It is only printed.
            sendBytesWithContext(body, CommandCodes.AUTH, 0, c, l);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pattern: [str1, str2, str3], command=AUTH, type=3
     */
    public static void sendThreeStrings(TransportCallback c, String str1, String str2, String str3)
            throws JSONException {
        sendBytes(
                encodeBytes(new JSONStringer().array().value(str1).value(str2).value(str3).endArray().toString()),
                CommandCodes.AUTH, 3, c);
    }

    /**
     * Pattern: [str1, str2, str3, 1], command=AUTH, type=0
     */
    public static void sendStringsWithLong(TransportCallback c, String str1, String str2, String str3, Context l) {
        try {
            JSONStringer br = new JSONStringer().array();
            br.value(str1);
            br.value(str2);
            br.value(str3);
            // The fourth element is always the number 1, sent as a long.
            br.value(1L);
            sendBytesWithContext(encodeBytes(br.endArray().toString()), CommandCodes.AUTH, 0, c, l);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Social network login with username, command=AUTH, type=9
     */
    public static void authenticateSocialNetwork(TransportCallback c, String network, String userinfo, String channel, String username, Context l) {
        Logger.logTagged("Service", "authenticationSociaNetwork");
        try {
            JSONObject json = new JSONObject();
            json.put("network", network);
            // userinfo must parse as a JSON object. If it does not, the exception is logged and
            // nothing is sent.
            json.put("userinfo", new JSONObject(userinfo));
            json.put("channel", channel);
            json.put("username", username);
            String parameter = json.toString();
            sendBytesWithContext(encodeBytes(parameter), CommandCodes.AUTH, 9, c, l);
        } catch (JSONException e) {
            Logger.logTagged("Service", e.toString());
        }
    }

    /**
     * Pattern: [str1, str2], command=UPDATE, type=2
     */
    public static void sendTwoStrings(String str1, String str2, TransportCallback c) throws JSONException {
        sendBytes(encodeBytes(new JSONStringer().array().value(str1).value(str2).endArray().toString()),
                CommandCodes.UPDATE, 2, c);
    }

    /**
     * Calls a named server function: {"function": ..., "args": ...}, type 100.
     */
    private static void sendApiCall(String function, JSONObject body, byte[] code, TransportCallback c) throws JSONException {
        // Every named-function call is wrapped as {"function": name, "args": body} and sent with
        // type 100 under the given command.
        JSONObject json = new JSONObject();
        json.put("function", function);
        json.put("args", body);
        sendBytes(encodeBytes(json.toString()), code, 100, c);
    }


    /**
     * Convenience: JSONArray body.
     */
    public static void sendArray(JSONArray arr, TransportCallback c) {
        byte[] body = encodeBytes(arr.toString());
        sendBytes(body, CommandCodes.DEVICE, 6, c);
    }

    /**
     * Requests one announcement through the "get_detail" function.
     *
     * @param id announcement id
     * @param c  TransportCallback
     */
    public static void getDetail(int id, TransportCallback c) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        sendApiCall("get_detail", json, CommandCodes.ANNOUNCEMENT, c);
    }

    /**
     * Convenience: empty array body, type 13.
     *
     * @param l application context
     */
    public static void sendEmptyArrayTypeB(TransportCallback c, Context l) {
        byte[] body = encodeBytes(new JSONArray().toString());
        sendBytesWithContext(body, CommandCodes.USER_DATA, 13, c, l);
    }

    /**
     * Pattern: [str1, str2], command=AUTH, type=4
     *
     * @param str1 first string
     * @param str2 second string
     * @param c    TransportCallback
     */
    public static void sendStringArray(TransportCallback c, String str1, String str2) {
        JSONStringer str = new JSONStringer();
        try {
            str.array();
            str.value(str1);
            str.value(str2);
            str.endArray();
            sendBytes(encodeBytes(str.toString()), CommandCodes.AUTH, 4, c);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Social network login without username, command=AUTH, type=6
     *
     * @param str1 network
     * @param str2 user info as JSON
     * @param str3 channel
     * @param l    application context
     */
    public static void authenticateSocialNoUsername(TransportCallback c, String str1, String str2, String str3, Context l) {
        try {
            JSONObject json = new JSONObject();
            json.put("network", str1);
            // If str2 is not a JSON object, the exception is swallowed and nothing is sent.
            json.put("userinfo", new JSONObject(str2));
            json.put("channel", str3);
            String parameter = json.toString();
            sendBytesWithContext(encodeBytes(parameter), CommandCodes.AUTH, 6, c, l);
        } catch (JSONException e) {
        }
    }


    /**
     * Requests the game profile of a user.
     *
     * @param str1 username
     * @param c    TransportCallback
     */
    public static void getProfileGame(String str1, TransportCallback c) throws JSONException {
        JSONObject url = new JSONObject();
        url.put("username", str1);
        // Profile lookups pass null as the method. getGameApi passes "GET".
        sendPathRequest("/apis/profile/game", url, null, c);
    }

    public static void getGameApi(String urlPath, String language, String cid, TransportCallback c) throws JSONException {

        JSONObject url = new JSONObject();
        url.put("dbtor", BaseActivity.channel);
        // Language and cid are left out of the parameters when null or empty. "dbtor" is always
        // sent.
        if (language != null && !language.equals(""))
            url.put("language", language);
        if (cid != null && !cid.equals(""))
            url.put("cid", cid);
        sendPathRequest(urlPath, url, "GET", c);
    }

    /**
     * type 1, command AUTH.
     */
    public static void requestDefault(TransportCallback c) {
        // Requests of this kind carry no body at all, so null is passed instead of an empty array.
        sendBytes(null, CommandCodes.AUTH, 1, c);
    }

    public static void sendDeviceInfo(TransportCallback c, Context l) throws JSONException {
        String version = l.getString(R.string.version);
        String platform = l.getString(R.string.platform);
        String devicename = l.getString(R.string.devicename);
        String channel = BaseActivity.channel;
        String imei = "";
        try {
            // Any failure here is logged and the empty string stays, which leads to the fallback
            // below.
            TelephonyManager telephonyManager = (TelephonyManager) l.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
            Logger.logTagged("Service", "originalImei: " + imei);
        } catch (Exception localException) {
            Logger.logError("Service", "Error@getTelephonyManager:" + localException.getMessage(), localException);
        }
        // If the telephony id is null or empty, the Android secure id is used instead, for both
        // the hash and the raw id sent later.
        if (imei == null || imei.equals("")) {
            imei = Settings.Secure.getString(l.getContentResolver(), Settings.Secure.ANDROID_ID);
            Logger.logTagged("Service", "Secure.originalImei: " + imei);
        }

        String imeiHash;
        try {
            MessageDigest md5Instance = MessageDigest.getInstance("MD5");
            md5Instance.update(imei.getBytes(), 0, imei.length());
            // Signum 1 keeps the digest positive. toString(16) omits leading zeros, so the hex can
            // be shorter than 32 digits.
            imeiHash = new BigInteger(1, md5Instance.digest()).toString(16);
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            // Without MD5, the raw id goes in place of the hash.
            imeiHash = imei;
        }
        // The hashed id gets two prefixes, giving "UDT_imei" followed by the hex digest.
        String deviceId = "imei" + imeiHash;
        final String defaultLang = AppLocale.defaultLanguage;
        final String language = PreferenceManager.getDefaultSharedPreferences(l)
                .getString(l.getString(R.string.pref_lang), defaultLang);
        // The server reads these fields by position, so the order must stay: version, platform,
        // device name, channel, hashed id, language, referrer, raw id, pending value.
        JSONStringer str = new JSONStringer()
                .array()
                .value(version)
                .value(platform)
                .value(devicename)
                .value(channel)
                .value("UDT_" + deviceId)
                .value(mapLanguageCode(language));
        // The slot is always present. It holds an empty string when the v2 mode is off, which
        // keeps the later fields in place.
        if (AppConfig.simpleV2Request)
            str.value(BaseActivity.referrer);
        else str.value("");
        str.value(imei);
        str.value(LoadingActivity.pendingValue);
        str.endArray();
        byte[] bytes = encodeBytes(str.toString());
        sendBytes(bytes, CommandCodes.DEVICE, 0, c);
    }

    /**
     * Sends signed data with its signature, command=ACCOUNT, type=6
     */
    public static void sendSignedData(TransportCallback c, String signedData, String signature) {
        try {
            JSONObject url = new JSONObject();
            url.put("signedData", signedData);
            url.put("signature", signature);
            sendBytes(encodeBytes(url.toString()), CommandCodes.ACCOUNT, 6, c);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void getProfileAssets(String str1, TransportCallback c) throws JSONException {
        JSONObject url = new JSONObject();
        url.put("username", str1);
        sendPathRequest("/apis/profile/assets", url, null, c);
    }
    public static String fetchString(TransportCallback c) {
        return sendBytes(null, CommandCodes.ACCOUNT, 1, c);
    }

    public static void sendLanguageArray(TransportCallback c, String src, String language) {
        JSONArray arr = new JSONArray();
        arr.put(src);
        // The language goes through the same mapping as the device info, so "in" is sent as "id".
        arr.put(mapLanguageCode(language));
        sendBytes(encodeBytes(arr.toString()), CommandCodes.ANNOUNCEMENT, 103, c);
    }

    /**
     * type 99, no body.
     */
    public static String fetchStringTypeE(TransportCallback c) {
        return sendBytes(null, CommandCodes.ACCOUNT, 99, c);
    }


    public static void sendTwoStringArray(TransportCallback c, String str1, String str2) {
        JSONArray arr = new JSONArray();
        arr.put(str1);
        arr.put(str2);
        sendBytes(encodeBytes(arr.toString()), CommandCodes.ACCOUNT, 13, c);
    }

    /**
     * type 10, no body.
     *
     * @param c TransportCallback
     * @return result of the send
     */
    public static String fetchStringTypeF(TransportCallback c) {
        return sendBytes(null, CommandCodes.ACCOUNT, 10, c);
    }

    /**
     * type 101, no body.
     *
     * @param c TransportCallback
     */
    public static void requestNullArray(TransportCallback c) {
        sendBytes(null, CommandCodes.ANNOUNCEMENT, 101, c);
    }

    /**
     * Pattern: [str], command=MESSAGE, type=0
     */
    public static void sendSingleArrayString(TransportCallback c, String str) {
        try {
            byte[] body = encodeBytes(new JSONStringer().array().value(str).endArray().toString());
            sendBytes(body, CommandCodes.MESSAGE, 0, c);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * type 102, no body.
     *
     * @param c TransportCallback
     */
    public static void requestNullArrayTypeH(TransportCallback c) {
        sendBytes(null, CommandCodes.ANNOUNCEMENT, 102, c);
    }

    /**
     * The hotline (OTT) list, reply {"ok":[[type, action, message], ...]}: the ACCOUNT type 99
     * request.
     */
    public static void requestOttList(TransportCallback c) throws JSONException {
        fetchStringTypeE(c);
    }

    /**
     * The help topics, reply {"ok":[[id, label], ...]} (the question list before feedback): the
     * ANNOUNCEMENT type 102 request, next to the help text request (type 103).
     */
    public static void requestArray(TransportCallback c) throws JSONException {
        requestNullArrayTypeH(c);
    }

    /**
     * Pattern: {"language": ..., "src": true}, command=DEVICE, type=2
     */
    public static void sendLanguageSource(TransportCallback c, String str1) {
        try {
            // The src flag is always true in this request.
            byte[] body = encodeBytes(new JSONObject()
                    .put("language", mapLanguageCode(str1))
                    .put("src", true)
                    .toString());
            sendBytes(body, CommandCodes.DEVICE, 2, c);
        } catch (JSONException e) {
        }
    }

    /**
     * type 14, no body.
     */
    public static void sendNullCode(TransportCallback c) {
        sendBytes(null, CommandCodes.ACCOUNT, 14, c);
    }

    /**
     * Pattern: [src], command=DEVICE, type=3
     */
    public static void sendStringArrayCode(TransportCallback c, String src) {
        try {
            byte[] body = encodeBytes(new JSONStringer().array().value(src).endArray().toString());
            sendBytes(body, CommandCodes.DEVICE, 3, c);
        } catch (JSONException e) {
        }
    }

    /**
     * The account details' edited fields [phone, email]: the request that loads them (ACCOUNT
     * type 1), with a body.
     */
    public static void saveAccountInfo(TransportCallback c, String phone, String email) {
        JSONArray arr = new JSONArray();
        arr.put(phone);
        arr.put(email);
        sendBytes(encodeBytes(arr.toString()), CommandCodes.ACCOUNT, 1, c);
    }
}
