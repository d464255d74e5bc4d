/*
 * Subclasses implement TransportCallback's methods plus isConnected. This class adds no state or
 * behaviour of its own.
 */
package com.ixnevan.net;

/**
 * Base of the request callbacks. isConnected() chooses the thread a reply is delivered on: false
 * delivers it on the reader thread, true queues it for the processing thread.
 */
public abstract class BaseCallback implements TransportCallback {
    public abstract boolean isConnected();
}
