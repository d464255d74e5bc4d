package com.ixnevan.net;

import com.ixnevan.net.callback.ArrayPacket;

/**
 * Receives binary pushes; ServerMessageHandler calls it for array packets with flag 12.
 */
public interface BinaryListener {
    void onBinary(byte[] data, int flag, ArrayPacket packet);
}
