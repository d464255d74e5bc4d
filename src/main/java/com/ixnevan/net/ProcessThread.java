package com.ixnevan.net;

import com.ixnevan.utils.Logger;

final class ProcessThread extends Thread {
    final ServerTransport transport;

    ProcessThread(ServerTransport transport) {
        this.transport = transport;
    }

    @Override
    public final void run() {
        Logger.logTagged("Transport", Thread.currentThread().getId() + " PROCESS ");
        while (this.transport.connected) {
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
                packet = (Packet) this.transport.sendQueue.poll();
                if (packet == null) {
                    continue;
                }
            }
            this.transport.handlePacket(packet);
        }
        Logger.logTagged("Transport", Thread.currentThread().getId() + " FINISH ");
    }
}
