/*
 * Receiving loop for one connection: it reads each frame, rebuilds the packet, updates the
 * transport's activity time and routes the packet. Ping replies clear their pending-request entry,
 * and responses without a pending entry are dropped. A response to a BaseCallback that reports not
 * connected is dispatched on this thread, and every other packet goes to sendQueue for
 * ProcessThread. A read failure disconnects the transport unless the connection has already been
 * replaced.
 */
package com.ixnevan.net;

import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

final class ReaderThread extends Thread {
    final ServerTransport transport;
    // the stream of the connection this thread reads: a later connection has its own reader
    final InputStream input;

    ReaderThread(ServerTransport transport) {
        this.transport = transport;
        this.input = transport.inputStream;
    }

    @Override
    public final void run() {
        // Each reader starts the transport's monitor thread before its first read.
        ServerTransport.startMonitorThread(this.transport);
        Logger.logDebug("Transport", "-----------" + Thread.currentThread().getId() + " READING -------------");
        while (this.transport.connected && this.input == this.transport.inputStream) {
            Packet packet;
            try {
                Logger.logTagged("Transport", "-----------reading wait-------------------------------------");
                // 5-byte header: flag bits in the first byte, then the little-endian body length
                byte[] readBytes = ServerTransport.readFully(this.input, 5);
                // Example header: a first byte of 0x31 gives type 1, crypto flag 1 and compressed
                // flag 1, and length bytes 0A 00 00 00 give a 10-byte body.
                byte type = (byte) (readBytes[0] & 15);
                byte head = (byte) (((readBytes[0] & 255) >> 4) & 1);
                byte compressed = (byte) (((readBytes[0] & 255) >> 5) & 1);
                int len1 = readBytes[1] & 255;
                int len2 = (readBytes[2] & 255) << 8;
                // The second argument becomes the crypto flag that parse checks before decrypting.
                packet = new Packet(type, head, ((readBytes[4] & 255) << 24) | (len1 | len2 | ((readBytes[3] & 255) << 16)));
                packet.compressed = compressed;
                packet = Packet.parse(packet, ServerTransport.readFully(this.input, packet.length));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logTagged("THREAD READ", Thread.currentThread().getId() + " exception");
                // A reader left over from a replaced connection fails on its old stream and must
                // not disconnect the new one, so the stream is compared first.
                if (this.transport.connected && this.input == this.transport.inputStream) {
                    ServerTransport.handleDisconnect(this.transport);
                }
                return;
            } catch (OutOfMemoryError e) {
                Logger.logTagged("THREAD READ", Thread.currentThread().getId() + " out of memory");
                // Out-of-memory disconnects the transport unconditionally, even when the
                // connection has been replaced.
                ServerTransport.handleDisconnect(this.transport);
                e.printStackTrace();
                return;
            }
            // Gap since the previous received packet, measured before lastActiveTime is refreshed;
            // WriterThread's timeout check reads the refreshed value.
            long timeUsed = System.currentTimeMillis() - this.transport.lastActiveTime;
            this.transport.lastActiveTime = System.currentTimeMillis();
            if (packet.type == 2) {
                Logger.logDebug("Transport", "-------------RECEIVED PING --------------");
                Integer senderId = packet.senderId;
                synchronized (this.transport.listeners) {
                    // The ping reply's sender id is the key of the pending entry it answers;
                    // removing that entry stops PingThread from pinging again for it.
                    this.transport.listeners.remove(senderId);
                }
                if (this.transport.activity != null) {
                    this.transport.activity.onPingInterval(Math.min(timeUsed, System.currentTimeMillis() - this.transport.lastUpdateTime), "receive ping");
                }
                continue;
            }
            if (AppConfig.debugLogging) {
                if (packet.type == (byte) 0) {
                    try {
                        Logger.logTagged("Service", new String(packet.code) + " " + packet.messageType + " " + packet.senderId + " " + new String(packet.data, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    try {
                        Logger.logDebug("Listener", new String(packet.code) + " " + packet.messageType + " " + packet.senderId + " " + new String(packet.data, "UTF-8"));
                    } catch (UnsupportedEncodingException e2) {
                        e2.printStackTrace();
                    }
                } else {
                    try {
                        Logger.logTagged("PUSH", new String(packet.code) + " " + packet.messageType + " " + new String(packet.data, "UTF-8"));
                    } catch (UnsupportedEncodingException e3) {
                        e3.printStackTrace();
                    }
                }
            }
            if (packet.type == (byte) 0) {
                Integer senderId = packet.senderId;
                PendingRequest request;
                synchronized (this.transport.listeners) {
                    request = (PendingRequest) this.transport.listeners.get(senderId);
                }
                // A response whose pending entry is gone is dropped and never reaches
                // ProcessThread.
                if (request == null) {
                    continue;
                }
                if (this.transport.activity != null) {
                    this.transport.activity.onPingInterval(Math.min(timeUsed, System.currentTimeMillis() - request.timestamp), "receive active packet");
                }
                // Only callbacks that are BaseCallback instances reporting not connected skip the
                // queue and run on this thread; all other responses and every push are queued.
                if (request.listener instanceof BaseCallback ? !((BaseCallback) request.listener).isConnected() : false) {
                    ServerTransport.dispatchResponse(this.transport, packet, request);
                    continue;
                }
            }
            synchronized (this.transport.sendQueue) {
                this.transport.sendQueue.add(packet);
                // notify wakes one ProcessThread waiting on the queue.
                this.transport.sendQueue.notify();
            }
        }
        // Leaving the loop discards whatever is still queued.
        this.transport.sendQueue.clear();
        Logger.logCommon(Thread.currentThread().getId() + " FINISH ");
    }
}
