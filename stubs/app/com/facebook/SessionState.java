// Stand-in for the Facebook Android SDK 3.x class com.facebook.SessionState (the sign-in service is
// not rebuilt: see com.facebook.Session). Written from the app's calls: getState().isClosed().
package com.facebook;

public enum SessionState {
    CREATED(false, false),
    CREATED_TOKEN_LOADED(false, false),
    OPENING(false, false),
    OPENED(true, false),
    OPENED_TOKEN_UPDATED(true, false),
    CLOSED_LOGIN_FAILED(false, true),
    CLOSED(false, true);

    private final boolean opened;
    private final boolean closed;

    SessionState(boolean opened, boolean closed) {
        this.opened = opened;
        this.closed = closed;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return closed;
    }
}
