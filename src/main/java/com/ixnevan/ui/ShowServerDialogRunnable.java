/*
 * Builds the SERVER_PROMPT dialog. Element 2 of the array is the message, and elements 0 and 1,
 * kept as host and minport, go to both the accept and decline button listeners. A JSONException
 * from a missing element stops before the dialog is shown and is only printed.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

import org.json.JSONArray;
import org.json.JSONException;

final class ShowServerDialogRunnable implements Runnable {
  final JSONArray array;
  final ServerEventListener listener;

  ShowServerDialogRunnable(ServerEventListener servereventlistener, JSONArray jsonarray) {
    listener = servereventlistener;
    array = jsonarray;
  }

  @Override
  public final void run() {
    CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(listener.activity);
    try {
      String host = array.getString(0);
      String minport = array.getString(1);
      dialogBuilder.setMessage(array.getString(2));
      dialogBuilder.setPositiveButton(listener.activity.getString(R.string.general_ok), new AcceptDialogListener(this, host, minport));
      dialogBuilder.setNegativeButton(listener.activity.getString(R.string.general_cancel), new DeclineDialogListener(this, host, minport));
      dialogBuilder.createLinearDialog().show();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
