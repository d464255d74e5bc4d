/*
 * Pairs a billing response code with text; only code 0 counts as success.
 */
package com.ixnevan.billing;

/**
 * Represents the result of an in-app billing operation.
 * 
 */
public final class IabResult {
    int responseCode;
    String message;
    
    public IabResult(int r, String msg) {
        responseCode = r;
        // Null or blank text is replaced by IabHelper's description of the code. Otherwise the
        // text is kept with that description appended, e.g. "Done (response: <desc>)".
        if (msg == null || msg.trim().length() == 0) {
        	message = IabHelper.getResponseDesc(r); // use canned message
        }
        else {
            message = msg + " (response: " + IabHelper.getResponseDesc(r) + ")";
        }
    }
    public final boolean isSuccess() {
        return responseCode == 0;
    }
    public final boolean isFailure() {
        return !isSuccess();
    }
    public final String toString() {
        return "IabResult: " + message;
    }
}
