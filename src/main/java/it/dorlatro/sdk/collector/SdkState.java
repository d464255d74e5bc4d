/*
 * Holds the tracker's process-wide state as static fields that the package's classes read and
 * write directly, with no methods of its own; the private constructor keeps it from being
 * instantiated.
 */
package it.dorlatro.sdk.collector;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared state of the tracker: the application context, the app status from the server (1 = the
 * app may track), whether requests use https, the device identifiers the server asked for and the
 * last result of the collector script.
 */
public final class SdkState {

    public static Context context;
    static String lastResult;
    static int status = 0;
    static boolean sslEnabled = true;
    static boolean shutdown = false;
    static final Map<String, String> identifiers = new HashMap<String, String>();

    private SdkState() {
    }
}
