/*
 * Returns the MD5 digest of a string's bytes, encoded in the platform default charset, as 32
 * lowercase hex digits, or null if hashing throws.
 */
package com.android.easy2pay;

import java.security.MessageDigest;

abstract class Md5Util {

    protected static String md5Hex(String iInput) {
        String lHash = null;
        try {
            MessageDigest lAlgo = MessageDigest.getInstance("MD5");
            lAlgo.update(iInput.getBytes());
            byte[] lBytes = lAlgo.digest();
            StringBuffer lBuffer = new StringBuffer();
            for (byte lByte : lBytes) {
                // high nibble first, then low nibble
                for (int lEvenOddCond = 0, lNibble = lByte >>> 4 & 0x0F;
                     lEvenOddCond++ < 2;
                     lNibble = lByte & 0x0F) {
                    // Each byte yields two digits: 0xA3 gives nibble 10, appended as 97 + 10 - 10
                    // = 'a', then nibble 3, appended as 48 + 3 = '3'.
                    if (lNibble >= 0 && lNibble <= 9) {
                        lBuffer.append((char) (48 + lNibble));
                    } else {
                        lBuffer.append((char) (97 + lNibble - 10));
                    }
                }
            }
            lHash = lBuffer.toString();
        } catch (Exception ex) { /* hash stays null */ }
        return lHash;
    }
}
