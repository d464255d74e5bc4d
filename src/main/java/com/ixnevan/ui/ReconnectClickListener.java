/*
 * Applies a host and port typed into the address dialog: it stores them, frees the server
 * connection, then closes the dialog and this activity and starts LoadingActivity in reconnect
 * mode.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.net.ServerTransport;

final class ReconnectClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final TextView hostField;
    final SharedPreferences preferences;
    final TextView portField;

    ReconnectClickListener(final HomeActivity activity, final SharedPreferences preferences, final TextView portField, final TextView hostField) {
        super();
        this.activity = activity;
        this.preferences = preferences;
        this.portField = portField;
        this.hostField = hostField;
    }

    @Override
    public final void onClick(final View view) {
        final SharedPreferences.Editor edit = this.preferences.edit();
        // The port text must parse as an int; empty or non-numeric text throws
        // NumberFormatException here, before anything is saved or disconnected.
        edit.putInt("PREF_PORT", Integer.parseInt(this.portField.getText().toString()));
        edit.putString("PREF_HOST", this.hostField.getText().toString());
        // commit writes synchronously, so the new values are stored before the connection is freed
        // and the loading screen starts.
        edit.commit();
        ServerTransport.getInstance().freeConnection();
        final Intent intent = new Intent(this.activity.getApplicationContext(), (Class) LoadingActivity.class);
        intent.putExtra("com.ixnevan.loadingActiviy.reconnect", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The dialog is dismissed before finish so it is not left attached to a finishing
        // activity.
        this.activity.ipDialog.dismiss();
        this.activity.finish();
        this.activity.startActivity(intent);
    }
}
