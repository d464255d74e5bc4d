/*
 * Watches connectivity changes for BaseActivity and keeps a text key for the current network in
 * the static BaseActivity.lastCookie. If the reconnect dialog is not showing, the key is just
 * recorded. If the dialog is showing, the key has changed and ServerTransport reports a
 * connection, a new connecting dialog is shown and the old one is dismissed 200 ms later through
 * DismissDialogRunnable on uiHandler. A lost connection is only logged.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dewakartu.indo.R;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.utils.Logger;

final class NetworkChangeReceiver extends BroadcastReceiver {
  final BaseActivity activity;

  NetworkChangeReceiver(BaseActivity baseActivity) {
    super();
    activity = baseActivity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
      NetworkInfo networkinfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
      if (networkinfo.isConnected()) {
        Logger.logDebug("BaseActivity", (new StringBuilder()).append("Network: ").append(networkinfo.getTypeName()).append(", ").append(networkinfo.getSubtypeName()).append(", ").append(networkinfo.getReason()).append(", ").append(networkinfo.getExtraInfo()).toString());
        String newCookie;
        if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
          // Wi-Fi is keyed by type name plus extra info, and other networks by type and subtype
          // name, all upper-cased. For example, a mobile LTE network gives "MOBILE LTE".
          newCookie = (new StringBuilder()).append(networkinfo.getTypeName()).append(" ").append(networkinfo.getExtraInfo()).toString().toUpperCase();
        } else {
          newCookie = (new StringBuilder()).append(networkinfo.getTypeName()).append(" ").append(networkinfo.getSubtypeName()).toString().toUpperCase();
        }
        if (activity.reconnectDialog == null || !activity.reconnectDialog.isShowing()) {
          BaseActivity.lastCookie = newCookie;
        } else if (!newCookie.equals(BaseActivity.lastCookie) && ServerTransport.getInstance().isConnected()) {
          // Network changed while the reconnect dialog is visible: replace it with a fresh one
          BaseActivity.lastCookie = newCookie;
          Dialog previousReconnectionDialog = activity.reconnectDialog;
          // The new dialog is shown before the old one is dismissed, so a reconnect dialog stays
          // on screen throughout the swap.
          activity.reconnectDialog = activity.constructReconnectionDialog(activity.getString(R.string.general_connecting_to));
          activity.reconnectDialog.show();
          activity.uiHandler.postDelayed(new DismissDialogRunnable(this, previousReconnectionDialog), 200L);
        }
      } else {
        Logger.logTagged("BaseActivity", "Network connection lost");
      }
    }
  }
}
