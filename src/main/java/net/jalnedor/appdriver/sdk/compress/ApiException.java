/*
 * Checked exception thrown when a request URL or its required configuration cannot be built.
 */
package net.jalnedor.appdriver.sdk.compress;

public final class ApiException extends Exception {
    public ApiException() {
        super();
    }

    public ApiException(final String detailMessage) {
        super(detailMessage);
    }
}
