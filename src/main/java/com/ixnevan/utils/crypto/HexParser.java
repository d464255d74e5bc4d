/*
 * Hex helpers for the crypto code: parseHex turns a literal into a BigInteger, while toHex and
 * fromHex convert between bytes and hex text.
 */
package com.ixnevan.utils.crypto;

import java.math.BigInteger;

/**
 * Parses a hexadecimal literal such as "0x10001" or "0xc74c...11L" into a BigInteger.
 */
public final class HexParser {
	private HexParser() {
	}

	public static BigInteger parseHex(String literal) {
		String hex = literal.trim();
		// The suffix is removed before the prefix, so "0xffL" becomes "ff". Radix 16 accepts
		// either case, and an empty or non-hex remainder throws NumberFormatException.
		if (hex.endsWith("L") || hex.endsWith("l")) {
			hex = hex.substring(0, hex.length() - 1);
		}
		if (hex.startsWith("0x") || hex.startsWith("0X")) {
			hex = hex.substring(2);
		}
		return new BigInteger(hex, 16);
	}

	/**
	 * Two lower-case digits per byte with leading zeros kept, so {0x0a} gives "0a".
	 */
	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString();
	}

	public static byte[] fromHex(String hex) {
		String s = hex.trim();
		// An odd length gets a leading zero, so "abc" becomes "0abc" and gives the bytes 0x0a and
		// 0xbc.
		if ((s.length() & 1) == 1) {
			s = "0" + s;
		}
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++) {
			// The value is parsed as an int and then narrowed, so "ff" gives 255, stored as byte
			// -1.
			out[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
		}
		return out;
	}
}
