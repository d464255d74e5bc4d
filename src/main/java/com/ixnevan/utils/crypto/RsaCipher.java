/*
 * Holds two exponents and a modulus: encrypt raises the byte value to one exponent, and decrypt
 * raises the hex value to the other. Both use BigInteger.modPow, so the numeric value of the input
 * must be below the modulus to survive a round trip.
 */
package com.ixnevan.utils.crypto;

import java.math.BigInteger;

/**
 * Raw (textbook) RSA on hex strings: encrypt(bytes) = hex(m^e mod n), decrypt(hex) = bytes of
 * c^d mod n. Used for the socket key exchange (SbCrypto.exchangeKey) and the host-info payload.
 */
public final class RsaCipher {
	private final BigInteger encryptExponent;
	private final BigInteger decryptExponent;
	private final BigInteger modulus;

	public RsaCipher(BigInteger encryptExponent, BigInteger decryptExponent, BigInteger modulus) {
		this.encryptExponent = encryptExponent;
		this.decryptExponent = decryptExponent;
		this.modulus = modulus;
	}

	public final String encrypt(byte[] data) {
		// Signum 1 reads the bytes as an unsigned big-endian number, so a leading 0x80 byte stays
		// positive. toString(16) gives lower-case hex without leading zeros.
		return new BigInteger(1, data).modPow(this.encryptExponent, this.modulus).toString(16);
	}

	public final byte[] decrypt(String hex) {
		byte[] out = new BigInteger(hex.trim(), 16).modPow(this.decryptExponent, this.modulus).toByteArray();
		// toByteArray adds a zero sign byte when the top bit is set, and it is stripped here. For
		// example, the value 0x80 comes back as {0x00, 0x80} and is returned as {0x80}.
		if (out.length > 1 && out[0] == 0) {
			byte[] stripped = new byte[out.length - 1];
			System.arraycopy(out, 1, stripped, 0, stripped.length);
			return stripped;
		}
		return out;
	}
}
