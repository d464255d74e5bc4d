/*
 * UI-thread step that replaces the text of the activity's networkNotifyView without touching its
 * animation or its place in the layout.
 */
package com.ixnevan.ui;

final class SetTextRunnable implements Runnable {
    final BaseActivity activity;
    final String       text;

    SetTextRunnable(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        this.activity.networkNotifyView.setText(this.text);
    }
}
