/*
 * Wire unit of the transport. The six-argument constructor builds an outgoing body of command
 * code, message type, little-endian sender id and payload, encrypted on request. For incoming data
 * the length constructor plus parse rebuild the packet after ReaderThread reads the 5-byte frame
 * header, undoing encryption and gzip. WriterThread frames type, crypto and length around data,
 * and toString dumps the fields for logging.
 */
package com.ixnevan.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import com.ixnevan.utils.crypto.SbCrypto;

public final class Packet {
    /**
     * Command code bytes; parse always fills it with the first three body bytes.
     */
    public byte[] code;
    public byte compressed;
    public byte crypto;
    public byte[] data;
    /**
     * Body size in bytes; WriterThread writes it as the frame length, and ReaderThread reads
     * exactly that many body bytes.
     */
    public int length;
    public byte messageType;
    public int senderId;
    public byte type;

    public Packet(byte type, byte crypto, byte[] code, byte messageType, int senderId, byte[] text) {
        this.type = 0;
        this.crypto = 0;
        this.compressed = 0;
        this.code = null;
        this.messageType = 0;
        this.senderId = 0;
        this.length = 0;
        this.data = null;
        this.type = type;
        this.crypto = crypto;
        this.code = code;
        this.messageType = messageType;
        this.senderId = senderId;
        // Body layout is code, one message-type byte, four sender-id bytes, then payload; a 3-byte
        // code and a 10-byte payload give 3 + 10 + 5 = 18 bytes.
        this.length = (text.length + code.length) + 5;
        this.data = new byte[this.length];
        System.arraycopy(code, 0, this.data, 0, code.length);
        this.data[code.length] = messageType;
        // Sender id is stored little-endian: 0x01020304 becomes bytes 04 03 02 01, and parse
        // reassembles it in the same order.
        this.data[code.length + 1] = (byte) (senderId & 255);
        this.data[code.length + 2] = (byte) ((senderId >>> 8) & 255);
        this.data[code.length + 3] = (byte) ((senderId >>> 16) & 255);
        this.data[code.length + 4] = (byte) ((senderId >>> 24) & 255);
        System.arraycopy(text, 0, this.data, code.length + 5, text.length);
        // Only crypto value 1 encrypts; any other value leaves the body plain.
        if (crypto == (byte) 1) {
            this.data = SbCrypto.encrypt(this.data);
        }
    }

    /**
     * Receiving form: it allocates a zero-filled buffer of the announced body length, which parse
     * replaces only when the body holds more than 8 bytes.
     */
    public Packet(byte type, byte crypto, int length) {
        this.type = 0;
        this.crypto = 0;
        this.compressed = 0;
        this.code = null;
        this.messageType = 0;
        this.senderId = 0;
        this.length = 0;
        this.data = null;
        this.type = type;
        this.crypto = crypto;
        this.code = null;
        this.messageType = 0;
        this.senderId = 0;
        this.length = length;
        if (length > 0) {
            this.data = new byte[length];
        }
    }

    /**
     * Decryption runs before decompression, so a sender must gzip first and encrypt afterwards;
     * after both steps text must hold at least 8 bytes, or the indexing below throws.
     */
    public static Packet parse(Packet packet, byte[] text) {
        byte[] buf;
        if (packet.crypto == (byte) 1) {
            text = SbCrypto.decrypt(text);
        }
        if (packet.compressed == (byte) 1) {
            ByteArrayInputStream bais = new ByteArrayInputStream(text);
            byte[] buf2 = null;
            try {
                GZIPInputStream zin = new GZIPInputStream(bais, 32);
                buf = new byte[32];
                // Each read of up to 32 bytes is appended by allocating an array of the old length
                // plus the bytes read and copying both parts in; 70 bytes arriving as 32, 32 and 6
                // give arrays of 32, 64 and 70.
                while (true) {
                    int sizeRead = zin.read(buf);
                    if (sizeRead == -1) {
                        break;
                    }
                    byte[] bytes;
                    if (buf2 == null) {
                        bytes = new byte[sizeRead];
                    } else {
                        bytes = new byte[(buf2.length + sizeRead)];
                        System.arraycopy(buf2, 0, bytes, 0, buf2.length);
                    }
                    System.arraycopy(buf, 0, bytes, bytes.length - sizeRead, sizeRead);
                    buf2 = bytes;
                }
                zin.close();
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (buf2 != null) {
                text = buf2;
            }
        }
        packet.code = new byte[]{text[0], text[1], text[2]};
        packet.messageType = text[3];
        packet.senderId = (((((text[4] & 255) | ((text[5] & 255) << 8)) | ((text[6] & 255) << 16)) | ((text[7] & 255) << 24)));
        // With exactly 8 bytes there is no payload, and data keeps its earlier value.
        if (text.length > 8) {
            packet.data = new byte[(text.length - 8)];
            System.arraycopy(text, 8, packet.data, 0, packet.data.length);
        }
        return packet;
    }

    @Override
    public final String toString() {
        String str = null;
        // Type 2 is the type ReaderThread treats as a ping, so those packets print as an empty
        // string.
        if (this.type == (byte) 2) {
            return "";
        }
        StringBuffer result = new StringBuffer();
        result.append("\tflag: \t\t").append(this.type).append("\r\n");
        result.append("\tcrypto: \t\t").append(this.crypto).append("\r\n");
        result.append("\tcode: \t\t").append(this.code == null ? null : new String(this.code)).append("\r\n");
        result.append("\ttype: \t\t").append(this.messageType).append("\r\n");
        result.append("\tsenderid: \t\t").append(this.senderId).append("\r\n");
        result.append("\tlength: \t\t").append(this.length).append("\r\n");
        try {
            StringBuffer append = result.append("\tbData: \t\t");
            // The Java platform always supports UTF-8, so the default-charset fallback below is
            // not reached in practice.
            if (this.data != null) {
                str = new String(this.data, "UTF-8");
            }
            append.append(str).append("\r\n");
        } catch (UnsupportedEncodingException e) {
            StringBuffer append2 = result.append("\tbData: \t\t");
            if (this.data != null) {
                str = new String(this.data);
            }
            append2.append(str).append("\r\n");
            e.printStackTrace();
        }
        return result.toString();
    }
}
