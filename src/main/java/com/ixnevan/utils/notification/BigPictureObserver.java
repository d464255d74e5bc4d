/*
 * Finishes a push notification once an image download reports back. Given a bitmap it applies an
 * expanded picture style with the title and summary; given null it falls back to plain summary
 * text. It then builds the notification, marks it auto-cancel with the default sound, and posts it
 * under id 0, replacing any earlier notification with that id.
 */
package com.ixnevan.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;

import java.util.Observable;
import java.util.Observer;

final class BigPictureObserver implements Observer {
	
	final Notification.Builder builder;
	final String title, summary;
	final NotificationManager manager;
	
	BigPictureObserver(Notification.Builder builder, String title, String summary, NotificationManager manager) {
		this.builder = builder;
		this.title = title;
		this.summary = summary;
		this.manager = manager;
	}
	
	@Override
	public final void update(Observable observable, Object data) {
		if (data != null) {
			builder.setStyle(new Notification.BigPictureStyle().bigPicture((Bitmap) data).setBigContentTitle(title).setSummaryText(summary));
		} else {
			builder.setContentText(summary);
		}
		
		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		manager.notify(0, notification);
	}
}
