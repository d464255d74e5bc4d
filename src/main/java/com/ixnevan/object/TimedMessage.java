/*
 * Message text with a long time, a delivered flag, and an extra string that is stored only when
 * AppConfig.liteMode is false. The three-argument and JSON-array constructors mark the message
 * delivered, while the four-argument one takes the flag from the caller.
 */
package com.ixnevan.object;

import com.ixnevan.utils.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;

public class TimedMessage {
    public String extra;
    public String message;
    public long time;
    public boolean delivered;

    public TimedMessage() {
    }

    public TimedMessage(String str, long j, String str2) {
        this.message = str;
        this.time = j;
        this.delivered = true;
        if (!AppConfig.liteMode) {
            this.extra = str2;
        }
    }

    public TimedMessage(String str, long j, String str2, boolean z) {
        this.message = str;
        this.time = j;
        this.delivered = z;
        if (!AppConfig.liteMode) {
            this.extra = str2;
        }
    }

    /**
     * Expects [message, time, extra]; a missing or unreadable element ends parsing, keeping the
     * fields already read, and delivered is set only once time has parsed.
     */
    public TimedMessage(JSONArray jSONArray) {
        try {
            this.message = jSONArray.getString(0);
            this.time = (long) jSONArray.getInt(1);
            this.delivered = true;
            // In lite mode the third element is never read, so a two-element array parses fully.
            if (!AppConfig.liteMode) {
                this.extra = jSONArray.getString(2);
            }
        } catch (JSONException e) {
        }
    }
}
