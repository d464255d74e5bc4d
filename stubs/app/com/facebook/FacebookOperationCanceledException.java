// Stand-in for the Facebook Android SDK 3.x class com.facebook.FacebookOperationCanceledException:
// the error a dialog reports when the user cancels it.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {

    private static final long serialVersionUID = 1L;

    public FacebookOperationCanceledException() {
        super();
    }

    public FacebookOperationCanceledException(String message) {
        super(message);
    }
}
