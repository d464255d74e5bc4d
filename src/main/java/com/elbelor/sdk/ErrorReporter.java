/*
 * Turns an SDK exception into one warning log line with its full stack trace, through Logger, and
 * throws nothing.
 */
package com.elbelor.sdk;

import android.util.Log;

import com.elbelor.sdk.util.Logger;

/**
 * Errors inside the SDK are reported here and only logged: they never reach the app.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable e) {
        Logger.warn("ErrorReporter", Log.getStackTraceString(e));
    }
}
