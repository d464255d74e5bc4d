/*
 * Value pair for a contact that toJson turns into a two-key JSON object.
 */
package com.ixnevan.object;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A phone-book contact sent to the server to find friends (InfoRequest.sendProfiles):
 * {"name": ..., "phone": ...}, the same "phone" key as the sender's own profile.
 */
public final class ContactRecord {
    /**
     * Both fields default to empty strings, so a record made with no arguments still produces both
     * keys with "" values.
     */
    public String name = "";
    public String phone = "";

    public ContactRecord() {
    }

    public ContactRecord(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    /**
     * A new JSONObject is built on each call, and a JSONException from put is passed on to the
     * caller.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", this.name);
        json.put("phone", this.phone);
        return json;
    }
}
