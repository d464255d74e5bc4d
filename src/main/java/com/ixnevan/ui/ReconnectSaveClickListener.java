/*
 * Saves the host and port typed into the server dialog, drops the current server connection and
 * restarts LoadingActivity with the reconnect extra set to true.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.net.ServerTransport;

final class ReconnectSaveClickListener implements View.OnClickListener {

    final LoadingActivity activity;

    final SharedPreferences preferences;
    final TextView portField;
    final TextView hostField;

    ReconnectSaveClickListener(LoadingActivity activity, SharedPreferences preferences, TextView portField, TextView hostField) {
        this.activity = activity;
        this.preferences = preferences;
        this.portField = portField;
        this.hostField = hostField;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor edit = preferences.edit();
        // Integer.parseInt throws NumberFormatException for an empty or non-numeric port. Nothing
        // is then saved, and the connection is not freed.
        edit.putInt("PREF_PORT", Integer.parseInt(portField.getText().toString()));
        edit.putString("PREF_HOST", hostField.getText().toString());
        edit.commit();

        ServerTransport.getInstance().freeConnection();
        Intent reIntent = new Intent(activity.getApplicationContext(), LoadingActivity.class);
        reIntent.putExtra("com.ixnevan.loadingActiviy.reconnect", true);
        // CLEAR_TOP removes the activities above an existing LoadingActivity in the task before
        // delivering this intent.
        reIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(reIntent);
    }
}
