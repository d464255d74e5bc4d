/*
 * Holds the title TextView of one notification row so NotificationAdapter can reuse it without
 * another lookup.
 */
package com.ixnevan.ui.adapters;

import android.widget.TextView;

final class NotificationViewHolder {
	TextView title;

	final NotificationAdapter owner;

	private NotificationViewHolder(NotificationAdapter notificationAdapter) {
		this.owner = notificationAdapter;
	}

	NotificationViewHolder(NotificationAdapter notificationAdapter, byte unused) {
		this(notificationAdapter);
	}
}
