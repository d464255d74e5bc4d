/*
 * Keeps the command, flag, callback and payload of a request queued by sendBytesWithContext and
 * listens on NETWORK_NOTIFICATION.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.Packet;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.utils.Logger;

// Sends a queued request once the connection has been re-established.
final class NetworkNotifier implements NotificationListener {
   /**
    * Only its low byte is used when the packet is built, as in sendBytesWithContext.
    */
   final int lastFlag;
   final byte[] command;
   final TransportCallback resp;
   final byte[] data;

   NetworkNotifier(int flag, byte[] command, TransportCallback resp, byte[] data) {
      this.lastFlag = flag;
      this.command = command;
      this.resp = resp;
      this.data = data;
   }

   @Override
   public final void onNotification(String name, int state, String message) {
      Logger.logTagged("Service", "receiveNotification " + this.lastFlag + " " + NotificationHandler.notificationName(state));
      // Any NETWORK_NOTIFICATION unregisters this listener whatever its state. The request is
      // resent only for state 3 and otherwise dropped, so one notifier acts at most once.
      if (name.equals("NETWORK_NOTIFICATION")) {
         NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", this);
         switch(state) {
         case 3:
            // Same packet layout as the connected path in sendBytesWithContext.
            Packet packet = new Packet((byte)0, (byte)1, this.command, (byte)(this.lastFlag & 255), this.resp.hashCode(), this.data);
            ServerTransport.getInstance().sendWithListener(packet, this.resp);
            break;
         default:
            break;
         }
      }

   }
}
