/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes; encrypt returns exactly what hash does.
 */
package com.ixnevan.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public final class HashUtils {
	private HashUtils() {
	}

	public static String hash(String data) {
		try {
			// data must not be null, or getBytes throws NullPointerException.
			byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Each byte gives two hex digits, high nibble first, and the 0xF mask drops the
				// sign, so byte -1 gives "ff". A 16-byte digest always yields 32 characters.
				sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Both failures are wrapped unchecked because MD5 and UTF-8 are required on every Java
			// platform.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encrypt(String data) {
		return hash(data);
	}
}
