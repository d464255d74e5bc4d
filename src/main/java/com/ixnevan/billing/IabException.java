/*
 * Checked exception whose message comes from the IabResult it carries. Every constructor ends in
 * the (IabResult, Exception) one, which dereferences the result, so getResult never returns null.
 */
package com.ixnevan.billing;

/**
 * Exception thrown when something went wrong with in-app billing; carries the IabResult.
 */
public final class IabException extends Exception {
    private static final long serialVersionUID = 1L;
    final IabResult result;

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message), null);
    }

    public IabException(IabResult r, Exception cause) {
        super(r.message, cause);
        result = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public final IabResult getResult() {
        return result;
    }
}
