/*
 * Applies a server address typed by the user and restarts the loading flow against it. On click it
 * parses the port, sets the host and port on the shared ServerTransport and saves them to
 * preferences, stores the trimmed channel name on BaseActivity, frees the current connection, then
 * finishes this screen and starts LoadingActivity with a forced start and no reconnect.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.net.ServerTransport;

final class ServerSaveClickListener implements View.OnClickListener {
    final SelectingServerActivity activity;
    final TextView hostView;
    final TextView portView;
    final SharedPreferences preferences;
    final TextView nameView;

    ServerSaveClickListener(SelectingServerActivity activity, TextView hostView, TextView portView, SharedPreferences preferences, TextView nameView) {
        this.activity = activity;
        this.hostView = hostView;
        this.portView = portView;
        this.preferences = preferences;
        this.nameView = nameView;
    }

    @Override
    public final void onClick(View v) {
        final int port;
        try {
            // The port is parsed before anything is written, so a bad port leaves the transport,
            // the preferences and the channel as they were.
            port = Integer.parseInt(portView.getText().toString());
        } catch (NumberFormatException e) {
            // An empty or non-numeric port changes nothing, and the screen stays open.
            return;
        }
        ServerTransport.getInstance().host = hostView.getText().toString();
        ServerTransport.getInstance().port = port;

        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("PREF_PORT", port);
        edit.putString("PREF_HOST", hostView.getText().toString());
        // commit writes synchronously, so the host and port are saved before the connection is
        // freed and LoadingActivity starts.
        edit.commit();
        BaseActivity.channel = nameView.getText().toString().trim();
        ServerTransport.getInstance().freeConnection();
        Intent intent = new Intent(activity.getApplicationContext(), LoadingActivity.class);
        intent.putExtra("com.ixnevan.loadingActiviy.reconnect", false);
        intent.putExtra("force_start", true);
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing LoadingActivity in the
        // task instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.finish();
        activity.startActivity(intent);
    }
}
