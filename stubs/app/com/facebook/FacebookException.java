// Stand-in for the Facebook Android SDK 3.x class com.facebook.FacebookException (error handed to
// WebDialog.OnCompleteListener and session callbacks).
package com.facebook;

/**
 * Only the no-argument and message constructors exist here. The SDK's class also accepts a cause,
 * or a format string with arguments.
 */
public class FacebookException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }
}
