/*
 * NotificationHandler.dispatch calls this with the notification name, an integer state code and a
 * message.
 */
package com.ixnevan.net.request;

public interface NotificationListener {
   void onNotification(String name, int state, String message);
}
