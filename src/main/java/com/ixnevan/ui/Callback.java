/*
 * Single-method interface for code that runs a no-argument onComplete hook.
 */
package com.ixnevan.ui;

public interface Callback {
    void onComplete();
}
