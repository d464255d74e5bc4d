package com.ixnevan.vip.customviews;

/**
 * Result of the keycode dialog: ok with the accepted code, or not ok when the user leaves it.
 */
public interface ConfirmCallback {
    void onConfirmed(boolean ok, String code);
}
