package com.ixnevan.net;

/**
 * Pairs a request's callback with a millisecond time, which PingThread and ReaderThread subtract
 * from the current time.
 */
public final class PendingRequest {
    public TransportCallback listener;
    public long timestamp;

    public PendingRequest(TransportCallback listener, long timestamp) {
        this.timestamp = 0;
        this.listener = listener;
        this.timestamp = timestamp;
    }
}
