/*
 * Clickable text span that reports its own position to a NotificationSpanListener when tapped, so
 * one listener can serve many spans by index. With a null listener, clicks do nothing.
 */
package com.ixnevan.ui;

import android.text.style.ClickableSpan;
import android.view.View;

public final class NotificationLinkSpan extends ClickableSpan {

    final NotificationDetailActivity activity;

    private int position = 0;
    private NotificationSpanListener listener;

    public NotificationLinkSpan(
            final NotificationDetailActivity activity,
            NotificationSpanListener listener, int position) {

        this.activity = activity;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View widget) {
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }
}
