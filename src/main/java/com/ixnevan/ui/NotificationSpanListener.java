/*
 * Callback that a NotificationLinkSpan calls with its own position when tapped.
 */
package com.ixnevan.ui;

public interface NotificationSpanListener {

    public void onItemSelected(int position);
}
