/*
 * Holds one friend or message entry on top of TimedMessage, filled either from a positional JSON
 * array or from a JSON object. Both parsing constructors first set the same defaults as the
 * no-argument one: empty strings and state -1.
 */
package com.ixnevan.games.data;

import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendData extends TimedMessage {
    public String nickname;
    public int state;
    public String title;
    public String subtitle;

    public FriendData() {
        this.nickname = "";
        this.state = -1;
        this.title = "";
        this.subtitle = "";
    }

    public FriendData(JSONArray array) {
        this.nickname = "";
        this.state = -1;
        this.title = "";
        this.subtitle = "";
        try {
            this.message = array.getString(0);
            this.nickname = array.getString(1);
            try {
                // When element 2 cannot be read as a long, it is read as a string and its last two
                // characters are dropped before parsing, so "12345ab" gives 12345. A shorter
                // string or a non-numeric remainder throws an exception that is not a
                // JSONException, and that exception leaves the constructor.
                this.time = array.getLong(2);
            } catch (Exception e) {
                String t = array.getString(2);
                this.time = Long.parseLong(t.substring(0, t.length() - 2));
            }
            // Element 3 is never read.
            this.extra = array.getString(4);
            this.state = array.getInt(5);
            // Title and subtitle are present only when state is 1. For any other state they stay
            // empty.
            if (this.state == 1) {
                this.title = array.getString(6);
                this.subtitle = array.getString(7);
            }
        } catch (JSONException e) {
            Logger.logError(getClass().getName(),
                    "Erorr@FriendData:" + e.getMessage(), e);
        }
    }

    /**
     * Unlike the array form, a missing key throws out of this constructor. The keys username,
     * ncoin and avatar fill message, time and extra, and state stays -1.
     */
    public FriendData(JSONObject object) throws JSONException {
        this.nickname = "";
        this.state = -1;
        this.title = "";
        this.subtitle = "";
        this.message = object.getString("username");
        this.nickname = "";
        this.time = object.getLong("ncoin");
        this.extra = object.getString("avatar");
        this.state = -1;
        if (this.state == 1) {
            this.title = "";
            this.subtitle = "";
        }
    }

}
