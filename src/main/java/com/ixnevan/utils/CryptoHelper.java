/*
 * Rewrites the scheme-and-host prefix of http and https URLs through a prefix map kept in default
 * shared preferences, and decrypts server payloads. The map stays in the static cache after the
 * first load. It is written with encrypt and read with decode, both of which XOR with KEY and use
 * Base64.
 */
package com.ixnevan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.ixnevan.utils.crypto.HexParser;
import com.ixnevan.utils.crypto.RsaCipher;
import com.ixnevan.utils.crypto.SbCrypto;

import org.json.JSONException;
import org.json.JSONObject;

public final class CryptoHelper {
	/**
	 * Shared by encrypt and decode; changing it makes text already stored by encrypt unreadable.
	 */
	public static final byte[] KEY = "PLACEHOLDER_ENCRYPTION_KEY".getBytes();

	public static JSONObject cache = null;

	public static String rewriteUrl(Context ctx, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
			try {
				if (cache == null) {
					// If the stored text no longer parses, the exception is caught below, cache
					// stays null, and the load is tried again on the next call.
					String cacheStr = decode(pref.getString("F24JR02J93RJFWJFOIWEJFOWIEF0N234", ""));
					Logger.logDebug("EncoderHelper", "LoadCache: " + cacheStr);
					cache = cacheStr.length() == 0 ? new JSONObject() : new JSONObject(cacheStr);
				}
				// scheme and host part, up to the first slash after "https://"
				String prefix = url.substring(0, url.indexOf("/", 8) + 1);
				if (cache.has(prefix)) {
					String k = cache.getString(prefix);
					url = url.replace(prefix, k);
				} else {
					// A prefix not seen before is saved mapped to itself, so the URL comes back
					// unchanged on this call.
					cache.put(prefix, prefix);
					pref.edit().putString("F24JR02J93RJFWJFOIWEJFOWIEF0N234", encrypt(cache.toString())).commit();
				}
			} catch (Exception e) {
				Logger.logError("WebDialog", e.getMessage(), e);
				e.printStackTrace();
			}
		}
		return url;
	}

	public static String encrypt(final String data) {
		byte[] crypted = SbCrypto.xorEncrypt(KEY, data.getBytes());
		return Base64.encodeToString(crypted, Base64.DEFAULT);
	}

	public static String decryptPayload(final JSONObject payload) throws JSONException {
		final RsaCipher rsa = new RsaCipher(HexParser.parseHex("0x10001"), HexParser.parseHex("0x10001"), HexParser.parseHex("0xc74ce48657a6946b85ae033fcc75e852f583a68af43b8b11L"));
		// The decrypted cipher field becomes the XOR key for the crypto field below.
		byte[] cipher = rsa.decrypt(payload.getString("cipher"));
		String crypto = payload.getString("crypto");
		// The first eight characters of the crypto field's hash must equal the decrypted
		// signature; otherwise null is returned, so callers must handle null.
		String checksum = HashUtils.hash(crypto).substring(0, 8);
		String signature = payload.getString("signature");
		String csum = new String(rsa.decrypt(signature));
		String cryptoDecoded = null;
		if (csum.equals(checksum)) {
			byte[] bs = Base64.decode(crypto, Base64.DEFAULT);
			cryptoDecoded = new String(SbCrypto.xorDecrypt(cipher, bs));
			Logger.logDebug("EncoderHelper", "cryptoDecoded: " + cryptoDecoded);
		} else {
			Logger.logDebug("EncoderHelper", "csum is not equal checksum: checksum=" + checksum + ", csum=" + csum);
		}
		return cryptoDecoded;
	}

	public static String decode(final String data) {
		byte[] decoded = Base64.decode(data, Base64.DEFAULT);
		return new String(SbCrypto.xorDecrypt(KEY, decoded));
	}
}
