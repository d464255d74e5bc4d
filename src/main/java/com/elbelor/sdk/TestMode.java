/*
 * Reads the setting anew on every call, with no caching. A null or missing setting counts as off,
 * because equalsIgnoreCase returns false for null.
 */
package com.elbelor.sdk;

/**
 * Test mode marks every event with test=Y. It is on when the TEST_MODE setting is "true".
 */
public final class TestMode {

    private TestMode() {
    }

    public static boolean isEnabled() {
        return "true".equalsIgnoreCase(SdkInfo.getSetting(SdkInfo.KEY_TEST_MODE));
    }
}
