/*
 * Consumer side of the received-packet queue. ReaderThread adds packets to sendQueue and calls
 * notify, and this thread takes them one at a time and passes each to
 * ServerTransport.handlePacket. It serves one connection, identified by its input stream, and
 * stops once the transport disconnects or switches to a new stream.
 */
package com.ixnevan.net;

import com.ixnevan.utils.Logger;

import java.io.InputStream;

final class ProcessThread extends Thread {
    final ServerTransport transport;
    // the stream of the connection whose packets this thread handles: a later connection has its own
    final InputStream input;

    ProcessThread(ServerTransport transport) {
        this.transport = transport;
        this.input = transport.inputStream;
    }

    @Override
    public final void run() {
        Logger.logTagged("Transport", Thread.currentThread().getId() + " PROCESS ");
        while (this.transport.connected && this.input == this.transport.inputStream) {
            Packet packet;
            synchronized (this.transport.sendQueue) {
                if (this.transport.sendQueue.isEmpty()) {
                    try {
                        this.transport.sendQueue.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                if (this.input != this.transport.inputStream) {
                    this.transport.sendQueue.notify(); // the later connection's thread takes the packet
                    break;
                }
                // A wake-up can find the queue already empty, so poll may return null, and the
                // loop then waits again.
                packet = (Packet) this.transport.sendQueue.poll();
                if (packet == null) {
                    continue;
                }
            }
            // Handling runs outside the lock, so the reader can keep queuing while a packet is
            // processed.
            this.transport.handlePacket(packet);
        }
        Logger.logTagged("Transport", Thread.currentThread().getId() + " FINISH ");
    }
}
