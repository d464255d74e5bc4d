// Stand-in for the Facebook Android SDK 3.x class com.facebook.FacebookRequestError: the error part
// of a com.facebook.Response (the app only tests it against null).
package com.facebook;

/**
 * Only the code and message are kept here. The SDK's error also carries the HTTP status and the
 * error type.
 */
public final class FacebookRequestError {

    private final int errorCode;
    private final String errorMessage;

    FacebookRequestError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "{FacebookRequestError: errorCode: " + errorCode + ", errorMessage: " + errorMessage + "}";
    }
}
