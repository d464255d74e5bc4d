/*
 * Adapter between CallbackTask and ResultListener2: dispatchResult always routes a text result to
 * onFailure, while successful answers reach onResponse directly from BillingRequest.
 */
package com.android.easy2pay;

/**
 * Takes a result posted through CallbackTask and hands it to the ResultListener2 side: a result
 * dispatched with a text extra is a failure (successes carry raw bytes, see ResultListener2).
 */
abstract class ResponseHandler implements ResultListener2 {

    /**
     * Final, so subclasses cannot change this routing.
     */
    final void dispatchResult(String errorCode, String[] details, String extra) {
        onFailure(errorCode, details, extra);
    }
}
