/*
 * Session state is static and shared by every caller in the process. exchangeKey or setSessionKey
 * sets the key, and encrypt or decrypt read it at call time, so the key must be in place before
 * the first protected body. Replacing it changes all later calls.
 */
package com.ixnevan.utils.crypto;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Socket body cipher. The server opens each connection with a CRT push [modulus, exponent] (hex
 * RSA public key); exchangeKey picks a random 16-byte session key, keeps it, and returns it
 * RSA-encrypted (hex) for the CRT reply. encrypt/decrypt then run a body through AES/CTR with
 * that key and a zero counter block: a stream cipher, so the body keeps its length (the frame
 * header carries the length computed before encryption). With no session key yet the body is
 * passed through unchanged. xorEncrypt/xorDecrypt are a plain repeating-key XOR.
 */
public final class SbCrypto {
	/**
	 * 16 bytes selects AES-128 in crypt.
	 */
	public static final int KEY_LENGTH = 16;

	/**
	 * volatile so that a key set on one thread is seen by threads that encrypt or decrypt later.
	 */
	private static volatile byte[] sessionKey;
	private static final SecureRandom random = new SecureRandom();

	private SbCrypto() {
	}

	public static String exchangeKey(String modulusHex, String exponentHex) {
		byte[] key = new byte[KEY_LENGTH];
		random.nextBytes(key);
		// With bit 0x40 of the first byte set, the key read as a number has no leading zero byte.
		// It therefore keeps its full 16-byte length through a BigInteger round trip.
		key[0] |= 0x40;
		BigInteger exponent = HexParser.parseHex(exponentHex);
		// The server's exponent is passed for both exponents; only encrypt is used here.
		String exchanged = new RsaCipher(exponent, exponent, HexParser.parseHex(modulusHex)).encrypt(key);
		// The key is stored only after encryption succeeds, so a parse error leaves the previous
		// key in place.
		sessionKey = key;
		return exchanged;
	}

	public static void setSessionKey(byte[] key) {
		sessionKey = key;
	}

	public static byte[] getSessionKey() {
		return sessionKey;
	}

	public static byte[] encrypt(byte[] data) {
		return crypt(sessionKey, data);
	}

	public static byte[] decrypt(byte[] data) {
		return crypt(sessionKey, data);
	}

	/** AES/CTR keystream XOR with the given key; the same call encrypts and decrypts. */
	public static byte[] crypt(byte[] key, byte[] data) {
		// A null or empty key passes the data through unchanged; a null data array is returned as
		// null.
		if (data == null || key == null || key.length == 0) {
			return data;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
			// ENCRYPT_MODE serves both directions because CTR XORs the data with a keystream that
			// depends only on the key and counter, and the output is as long as the input. A key
			// length other than 16, 24 or 32 is rejected and rethrown as IllegalStateException.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static byte[] xorEncrypt(byte[] key, byte[] data) {
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			// The key repeats; with a 3-byte key, data byte 4 uses key byte 1. An empty key throws
			// ArithmeticException from the modulo.
			out[i] = (byte) (data[i] ^ key[i % key.length]);
		}
		return out;
	}

	public static byte[] xorDecrypt(byte[] key, byte[] data) {
		return xorEncrypt(key, data);
	}
}
