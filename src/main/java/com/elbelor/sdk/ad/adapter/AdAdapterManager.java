/*
 * Holds one process-wide manager that hands out an AdAdapter tied to the current session.
 * initialize must run first, because getInstance returns null until then.
 */
package com.elbelor.sdk.ad.adapter;

import com.elbelor.sdk.SessionManager;
import com.elbelor.sdk.util.StringUtils;

public final class AdAdapterManager {

    private AdAdapter adapter;
    private String sessionId;

    private static AdAdapterManager instance;

    private AdAdapterManager() {

    }

    public static AdAdapterManager getInstance() {
        return instance;
    }

    public static void initialize() {
        instance = new AdAdapterManager();
    }

    /**
     * Reuses the cached adapter while the session id matches the one it was built for. If there is
     * no adapter or the id differs (cached "A", now "B"), it builds a new SdkAdAdapter and stores
     * the new id.
     */
    public AdAdapter getAdapter() {
        String sessionId = SessionManager.getInstance().getSessionId();
        boolean sessionExpired = !StringUtils.isEqual(sessionId, this.sessionId);
        boolean needToRebuild =  adapter == null || sessionExpired;

        if (needToRebuild) {
            AdAdapter adapter = new SdkAdAdapter();

            this.sessionId = sessionId;
            this.adapter = adapter;
        }

        return adapter;
    }

}
