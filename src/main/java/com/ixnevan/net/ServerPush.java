/*
 * Process-wide router for server pushes. The single instance is created when the class loads; it
 * builds twenty handlers and indexes them by the string form of their command code. dispatch first
 * diverts a fixed set of codes to the event listener's onAsyncMessage, then sends every other
 * packet to the handler for its code, split by array or object packet. Handlers read the listener
 * fields directly, so a listener set or removed here applies from their next push.
 */
package com.ixnevan.net;

import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.Packet;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import java.util.Hashtable;

import org.json.JSONException;

public final class ServerPush {
    private static ServerPush instance;
    BinaryListener binaryListener;
    ServerEventListener eventListener;
    /**
     * Keyed by new String(code bytes) in the platform charset; dispatch builds its lookup key the
     * same way, so both sides must agree.
     */
    Hashtable<String, PushHandler> handlers;
    PacketListener packetListener;
    ServiceListener responseListener;
    public final String tag;

    public static ServerPush getInstance() {
        return instance;
    }

    private ServerPush() {
        this.tag = "ServerPush";
        this.eventListener = null;
        this.binaryListener = null;
        this.responseListener = null;
        this.packetListener = null;
        this.handlers = new Hashtable<>();
        PushHandler[] handlers = new PushHandler[20];
        handlers[0] = new CompressedRequestHandler(this, (byte) 0);
        handlers[1] = new LobbyPushHandler(this, (byte) 0);
        handlers[2] = new ServerMessageHandler(this, (byte) 0);
        handlers[3] = new ForwardHandler(this, (byte) 0);
        handlers[4] = new MwePushHandler(this, (byte) 0);
        handlers[5] = new BasePushHandler(this, (byte) 0);
        handlers[6] = new NotifyHandler(this, (byte) 0);
        handlers[7] = new TablePushHandler(this, (byte) 0);
        handlers[8] = new GamePushHandler(this, (byte) 0);
        handlers[9] = new ServerPushChannelA(this, (byte) 0);
        handlers[10] = new ServerPushChannelB(this, (byte) 0);
        handlers[11] = new StatusHandler(this, (byte) 0);
        handlers[12] = new PingHandler(this, (byte) 0);
        handlers[13] = new ControlPushHandler(this, (byte) 0);
        handlers[14] = new PushForwarder(this, (byte) 0);
        handlers[15] = new LvlPushHandler(this, (byte) 0);
        handlers[16] = new PushDataListener(this, (byte) 0);
        handlers[17] = new ServerPushChannelC(this, (byte) 0);
        handlers[18] = new RoomPushHandler(this, (byte) 0);
        handlers[19] = new ScheduleHandler(this, (byte) 0);
        for (PushHandler phandler : handlers) {
            // Hashtable.put replaces on a duplicate key, so if two handlers returned the same key
            // only the later one in this array would be reachable.
            this.handlers.put(phandler.getKey(), phandler);
        }
    }

    /**
     * Compares byte by byte; arrays of different lengths are never equal, and a null argument
     * throws.
     */
    public static boolean equalBytes(byte[] b1, byte[] b2) {
        if (b1.length == b2.length) {
            for (int i = 0; i < b1.length; i++) {
                if (b1[i] != b2[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final void dispatch(Packet packet) throws JSONException {
        // These codes never reach a handler: array packets go to onAsyncMessage when an event
        // listener is set, and all other cases are dropped.
        if (equalBytes(packet.data, CommandCodes.slot22) || equalBytes(packet.data, CommandCodes.slot40) || equalBytes(packet.data, CommandCodes.slot23) || equalBytes(packet.data, CommandCodes.slot24) || equalBytes(packet.data, CommandCodes.slot25) || equalBytes(packet.data, CommandCodes.slot31) || equalBytes(packet.data, CommandCodes.slot34) || equalBytes(packet.data, CommandCodes.slot35) || equalBytes(packet.data, CommandCodes.slot36) || equalBytes(packet.data, CommandCodes.slot32) || equalBytes(packet.data, CommandCodes.slot37)) {
            if (this.eventListener != null && (packet instanceof ArrayPacket)) {
                this.eventListener.onAsyncMessage((ArrayPacket) packet);
                return;
            }
            return;
        }
        // Codes with no registered handler, and packets that are neither ArrayPacket nor
        // ObjectPacket, are ignored without logging.
        PushHandler handler = this.handlers.get(new String(packet.data));
        if (handler != null) {
            if (packet instanceof ArrayPacket) {
                handler.onArrayPacket((ArrayPacket) packet);
            } else if (packet instanceof ObjectPacket) {
                handler.onObjectPacket((ObjectPacket) packet);
            }
        }
    }

    /**
     * Each listener has a single slot, so setting one replaces the previous listener.
     */
    public final void setPacketListener(PacketListener listener) {
        this.packetListener = listener;
    }

    public final void setResponseListener(ServiceListener respListener) {
        Logger.logDebug("ServerPush", respListener + "");
        this.responseListener = respListener;
    }

    public final void setEventListener(ServerEventListener evtListener) {
        this.eventListener = evtListener;
    }

    public final void setBinaryListener(BinaryListener binListener) {
        this.binaryListener = binListener;
    }

    /**
     * Clears only if the given listener is the one installed, so a late removal by an old listener
     * cannot drop a newer one.
     */
    public final void removeEventListener(ServerEventListener evtListener) {
        if (evtListener != null && this.eventListener == evtListener) {
            this.eventListener = null;
        }
    }

    public final void removeBinaryListener(BinaryListener binListener) {
        if (binListener != null && this.binaryListener == binListener) {
            this.binaryListener = null;
        }
    }

    static {
        // Built during class initialization, so getInstance returns this instance to any caller.
        instance = new ServerPush();
    }
}
