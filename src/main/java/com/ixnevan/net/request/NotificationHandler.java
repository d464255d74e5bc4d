/*
 * Keeps an ordered list of listeners for each notification name and calls them in order when
 * dispatch gets a state code and message. getInstance creates one shared instance lazily. All map
 * and list access happens inside synchronized(handlers). Java monitors are reentrant, so a
 * listener may call register or unregister from its own onNotification.
 */
package com.ixnevan.net.request;

import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;

import java.util.Hashtable;
import java.util.Vector;

public final class NotificationHandler {
   private static NotificationHandler instance = null;
   private final String logTag = "NotificationHandler";
   /**
    * handlersFor creates lists on demand, so a name never seen before yields an empty list rather
    * than null.
    */
   private Hashtable<String, Vector<NotificationListener>> handlers = new Hashtable<>();

   private NotificationHandler() {
   }

   public static NotificationHandler getInstance() {
      if (instance == null) {
         instance = new NotificationHandler();
      }

      return instance;
   }

   /**
    * Returns "" for every state when logging is disabled, and for codes outside -1..5, so the
    * result only serves log text.
    */
   public static String notificationName(int state) {
      String name;
      if (!AppConfig.logEnabled) {
         name = "";
      } else {
         switch(state) {
         case -1:
            name = "NETWORK_CONNECTING";
            return name;
         case 0:
            name = "NETWORK_CONNECT_SUCCESS";
            return name;
         case 1:
            name = "NETWORK_DISCONECT";
            return name;
         case 2:
            name = "NETWORK_CONNECTION_NOT_FOUND";
            return name;
         case 3:
            name = "NETWORK_RECONNECT_SUCCESS";
            return name;
         case 4:
            name = "NETWORK_RECONNECT_LOST_SESSION";
            return name;
         case 5:
            name = "NETWORK_OPEN_CONNECT_SUCCESS";
            return name;
         default:
            name = "";
         }
      }

      return name;
   }

   /**
    * Callers hold the handlers lock; even lookups from clearHandlers or unregister store a new
    * empty list.
    */
   private Vector<NotificationListener> handlersFor(String name) {
      Vector<NotificationListener> listeners;
      if (this.handlers.containsKey(name)) {
         listeners = this.handlers.get(name);
      } else {
         listeners = new Vector<>();
         this.handlers.put(name, listeners);
      }

      return listeners;
   }

   public final void clearHandlers(String name) {
      synchronized(this.handlers) {
         this.handlersFor(name).clear();
      }
   }

   /**
    * Calls every listener for the name in registration order. size() is re-read on each loop, so
    * listeners added during the pass are appended and called in the same pass.
    */
   public final void dispatch(String name, int state, String message) {
      synchronized(this.handlers) {
         Vector<NotificationListener> listeners = this.handlersFor(name);
         Logger.logTagged("NotificationHandler", "dispatch: " + name + " " + notificationName(state) + " " + listeners.size());
         if (!listeners.isEmpty()) {
            int index = 0;
            // Example: with [A,B,C], if A unregisters itself, B shifts to index 0 and index stays
            // 0, so B runs next instead of being skipped.
            while (index < listeners.size()) {
               NotificationListener listener = listeners.elementAt(index);
               Logger.logTagged("NotificationHandler", listener.getClass().toString() + " " + listener.hashCode());
               listener.onNotification(name, state, message);
               // A listener that unregistered itself moved the next one into this slot.
               if (listeners.contains(listener)) {
                  index++;
               }
            }
         }
      }
   }

   /**
    * A listener already present (by equals) is not added again, so it is called once per dispatch.
    */
   public final void register(String name, NotificationListener listener) {
      Logger.logTagged("NotificationHandler", "register: " + listener.getClass().toString() + " " + listener.hashCode());
      synchronized(this.handlers) {
         Vector<NotificationListener> listeners = this.handlersFor(name);
         if (!listeners.contains(listener)) {
            listeners.add(listener);
         }
      }
   }

   /**
    * State 5 is the code logged as NETWORK_OPEN_CONNECT_SUCCESS.
    */
   public final void dispatchSessionState(String name, String message) {
      this.dispatch(name, 5, message);
   }

   /**
    * Removes the first equal entry; removing an absent listener does nothing.
    */
   public final void unregister(String name, NotificationListener listener) {
      Logger.logTagged("NotificationHandler", "unregister: " + listener.getClass().toString() + " " + listener.hashCode());
      synchronized(this.handlers) {
         this.handlersFor(name).remove(listener);
      }
   }
}
