// Stand-in for the Facebook Android SDK 3.x class com.facebook.Session (with its nested
// StatusCallback, OpenRequest, NewPermissionsRequest and Builder). The sign-in service is not
// rebuilt: opening a session signs in the local test user kept by com.facebook.LocalGraph, with no
// network and no login screen. The requested read permissions are granted, a local access token
// is made and kept in SharedPreferences (so openActiveSessionFromCache finds it again), and state
// changes reach the callbacks later on the main looper, as the SDK delivers them.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.internal.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Session {

    /** A local token lasts as long as a long-lived SDK token: 60 days. */
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
    private static final String TOKEN_CACHE = "com.facebook.Session.TokenCache";

    private static Session activeSession;

    private final Context context;
    private final String applicationId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
    private SessionState state = SessionState.CREATED;
    private String token;
    private Date expirationDate = new Date(0);
    private List<String> permissions = new ArrayList<String>();

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    Session(Context context, String applicationId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.applicationId = applicationId != null ? applicationId : Utility.getMetadataApplicationId(context);
        loadCachedToken();
    }

    public static final Session getActiveSession() {
        return activeSession;
    }

    public static final void setActiveSession(Session session) {
        activeSession = session;
    }

    /**
     * Opens a session from the cached token, without any UI. Returns null (and sets no active
     * session) when no usable token is cached.
     */
    public static Session openActiveSessionFromCache(Context context) {
        Session session = new Session(context, null);
        if (session.state != SessionState.CREATED_TOKEN_LOADED) {
            return null;
        }
        setActiveSession(session);
        session.changeState(SessionState.OPENED, null);
        return session;
    }

    public final SessionState getState() {
        synchronized (this) {
            return state;
        }
    }

    public final boolean isOpened() {
        return getState().isOpened();
    }

    public final boolean isClosed() {
        return getState().isClosed();
    }

    final Context getContext() {
        return context;
    }

    public final String getApplicationId() {
        return applicationId;
    }

    public final String getAccessToken() {
        synchronized (this) {
            return token;
        }
    }

    public final Date getExpirationDate() {
        synchronized (this) {
            return expirationDate;
        }
    }

    public final List<String> getPermissions() {
        synchronized (this) {
            return Collections.unmodifiableList(new ArrayList<String>(permissions));
        }
    }

    public final void openForRead(OpenRequest openRequest) {
        SessionState current;
        synchronized (this) {
            if (openRequest != null && openRequest.callback != null && !callbacks.contains(openRequest.callback)) {
                callbacks.add(openRequest.callback);
            }
            current = state;
        }
        if (current == SessionState.CREATED_TOKEN_LOADED) {
            changeState(SessionState.OPENED, null);
            return;
        }
        // Any other state returns here silently, where the SDK throws
        // UnsupportedOperationException for a session that is already opening, opened or closed.
        if (current != SessionState.CREATED) {
            return;
        }
        final List<String> requested = openRequest != null ? openRequest.permissions : Collections.<String>emptyList();
        changeState(SessionState.OPENING, null);
        // The local sign-in: the test user accepts the read permissions asked for.
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (Session.this) {
                    if (state != SessionState.OPENING) {
                        return;
                    }
                    token = "local-" + UUID.randomUUID().toString();
                    expirationDate = new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS);
                    permissions = new ArrayList<String>();
                    addPermissions(requested);
                    saveToken();
                }
                LocalGraph.getUser(context);
                changeState(SessionState.OPENED, null);
            }
        });
    }

    public final void requestNewReadPermissions(final NewPermissionsRequest newPermissionsRequest) {
        if (!isOpened()) {
            throw new UnsupportedOperationException("Session: an attempt was made to request new permissions for a session that is not currently open.");
        }
        // Every permission asked for is granted with no screen, and the request's activity goes
        // unused, where the SDK asks the user, who may refuse.
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (Session.this) {
                    if (!state.isOpened()) {
                        return;
                    }
                    addPermissions(newPermissionsRequest.permissions);
                    saveToken();
                }
                changeState(SessionState.OPENED_TOKEN_UPDATED, null);
            }
        });
    }

    /** Reloads the granted permissions from the token cache. */
    public final void refreshPermissions() {
        SharedPreferences prefs = context.getSharedPreferences(TOKEN_CACHE, Context.MODE_PRIVATE);
        synchronized (this) {
            if (token != null && token.equals(prefs.getString("token", null))) {
                permissions = splitPermissions(prefs.getString("permissions", ""));
            }
        }
    }

    /**
     * The local sign-in finishes without an activity, so no result of this stand-in comes back
     * here: results for other request codes are not the session's.
     */
    public final boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public final void closeAndClearTokenInformation() {
        synchronized (this) {
            token = null;
            expirationDate = new Date(0);
            permissions = new ArrayList<String>();
            // Only this token cache is cleared, where the SDK also clears its Facebook web
            // cookies.
            context.getSharedPreferences(TOKEN_CACHE, Context.MODE_PRIVATE).edit().clear().commit();
        }
        changeState(SessionState.CLOSED, null);
    }

    @Override
    public String toString() {
        synchronized (this) {
            return "{Session state:" + state + ", token:" + (token == null ? "null" : "ACCESS_TOKEN_REMOVED")
                    + ", appId:" + applicationId + ", permissions:" + permissions + "}";
        }
    }

    private void addPermissions(List<String> more) {
        if (more == null) {
            return;
        }
        for (String p : more) {
            if (!permissions.contains(p)) {
                permissions.add(p);
            }
        }
    }

    private void changeState(final SessionState newState, final Exception exception) {
        final List<StatusCallback> targets;
        synchronized (this) {
            if (state.isClosed() && newState.isClosed()) {
                return;
            }
            state = newState;
            targets = new ArrayList<StatusCallback>(callbacks);
        }
        for (final StatusCallback callback : targets) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.call(Session.this, newState, exception);
                }
            });
        }
    }

    private void loadCachedToken() {
        SharedPreferences prefs = context.getSharedPreferences(TOKEN_CACHE, Context.MODE_PRIVATE);
        String cached = prefs.getString("token", null);
        long expires = prefs.getLong("expires", 0);
        if (cached != null && expires > System.currentTimeMillis()) {
            token = cached;
            expirationDate = new Date(expires);
            permissions = splitPermissions(prefs.getString("permissions", ""));
            state = SessionState.CREATED_TOKEN_LOADED;
        }
    }

    private void saveToken() {
        context.getSharedPreferences(TOKEN_CACHE, Context.MODE_PRIVATE).edit()
                .putString("token", token)
                .putLong("expires", expirationDate.getTime())
                .putString("permissions", TextUtils.join(",", permissions))
                .commit();
    }

    private static List<String> splitPermissions(String joined) {
        List<String> list = new ArrayList<String>();
        if (joined != null && joined.length() > 0) {
            list.addAll(Arrays.asList(joined.split(",")));
        }
        return list;
    }

    public static final class Builder {
        private final Context context;
        private String applicationId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Session build() {
            return new Session(context, applicationId);
        }
    }

    public static final class OpenRequest {
        private final Activity activity;
        private StatusCallback callback;
        /**
         * Stored but never read, like activity: no login activity is started with this code, where
         * the SDK starts one.
         */
        private int requestCode = 0xface;
        private List<String> permissions = Collections.emptyList();

        public OpenRequest(Activity activity) {
            this.activity = activity;
        }

        public final OpenRequest setCallback(StatusCallback statusCallback) {
            this.callback = statusCallback;
            return this;
        }

        public final OpenRequest setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public final OpenRequest setPermissions(List<String> permissions) {
            this.permissions = permissions != null ? permissions : Collections.<String>emptyList();
            return this;
        }
    }

    public static final class NewPermissionsRequest {
        private final Activity activity;
        private final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.activity = activity;
            this.permissions = permissions != null ? permissions : Collections.<String>emptyList();
        }
    }
}
