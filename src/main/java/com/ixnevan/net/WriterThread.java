/*
 * Sending loop: it takes packets from pendingPackets in order, frames each with a 5-byte header
 * and writes it to the socket stream. When the queue stays empty for the transport timeout, it
 * sends an empty request instead. It disconnects the transport when nothing has been received for
 * longer than the timeout plus 15 seconds, or when a write fails.
 */
package com.ixnevan.net;

import com.ixnevan.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

final class WriterThread extends Thread {
    final ServerTransport transport;

    WriterThread(ServerTransport transport) {
        this.transport = transport;
    }

    @Override
    public final void run() {
        Logger.logDebug("Transport", "--------------" + Thread.currentThread().getId() + "sending wait ---------------");
        // Starting the clock here gives a new connection a full timeout window before its first
        // received packet.
        this.transport.lastActiveTime = System.currentTimeMillis();
        while (this.transport.connected) {
            Packet packet;
            synchronized (this.transport.pendingPackets) {
                if (this.transport.pendingPackets.isEmpty()) {
                    try {
                        this.transport.pendingPackets.wait(this.transport.timeout);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                // ReaderThread refreshes lastActiveTime on each received packet; with a timeout of
                // 30000 ms, for example, the connection is dropped after 45000 ms without incoming
                // data.
                if (System.currentTimeMillis() - this.transport.lastActiveTime > this.transport.timeout + 15000) {
                    Logger.logTagged("Transport", "TIME OUT");
                    ServerTransport.handleDisconnect(this.transport);
                    return;
                } else if (this.transport.pendingPackets.isEmpty()) {
                    // nothing queued: keep the connection alive
                    this.transport.lastUpdateTime = System.currentTimeMillis();
                    this.transport.sendEmptyRequest();
                    continue;
                } else {
                    // Oldest packet first; it is removed while the lock is held, so code adding
                    // packets under the same lock never sees it half-taken.
                    packet = (Packet) this.transport.pendingPackets.elementAt(0);
                    this.transport.pendingPackets.removeElementAt(0);
                }
            }
            try {
                if (this.transport.outputStream != null) {
                    OutputStream outputStream = this.transport.outputStream;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Header byte has crypto in the high nibble and type in the low one; crypto 1,
                    // type 0 and length 18 give 0x10 then 0x12 0x00 0x00 0x00, which ReaderThread
                    // decodes back.
                    baos.write(((packet.crypto << 4) & 240) | (packet.type & 15));
                    baos.write((byte) (packet.length & 255));
                    baos.write((byte) ((packet.length >>> 8) & 255));
                    baos.write((byte) ((packet.length >>> 16) & 255));
                    baos.write((byte) ((packet.length >>> 24) & 255));
                    baos.write(packet.data);
                    // Header and body are assembled first, so they reach the stream in a single
                    // write.
                    outputStream.write(baos.toByteArray());
                    this.transport.outputStream.flush();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                Logger.logTagged("THREAD SEND", "" + Thread.currentThread().getId());
                ServerTransport.handleDisconnect(this.transport);
                return;
            }
        }
        Logger.logCommon(Thread.currentThread().getId() + " FINISH ");
    }
}
