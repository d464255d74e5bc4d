/*
 * Passes the chosen contact's phone and the first string of the server reply to the activity's
 * onPair; a reply without that entry only prints the stack trace.
 */
package com.ixnevan.ui;

import org.json.JSONArray;
import org.json.JSONException;

final class SendResultRunnable implements Runnable {
    final SmsReceiveResponseCallback holder;
    final JSONArray array;

    SendResultRunnable(SmsReceiveResponseCallback holder, JSONArray array) {
        this.holder = holder;
        this.array = array;
    }

    @Override
    public final void run() {
        try {
            holder.activity.onPair(holder.contactInfo.phone, array.getString(0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
