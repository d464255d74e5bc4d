/*
 * Opens the link at a tapped span's position in a WebDialog sized to the default display, with a
 * title bar and internal links enabled. The URL is logged with the app's mark id, and the dialog
 * is stored on the activity as reconnectDialog before it is shown.
 */
package com.ixnevan.ui;

import android.view.Display;

import com.ixnevan.utils.Logger;

import java.util.ArrayList;

final class NotificationDetailSpanSelectListener implements NotificationSpanListener {

    final NotificationDetailLoadRunnable parent;

    final ArrayList urls;

    NotificationDetailSpanSelectListener(
            final NotificationDetailLoadRunnable parent, final ArrayList urls) {

        this.parent = parent;

        this.urls = urls;
    }

    @Override
    public void onItemSelected(int position) {

        // position must be a valid index into urls, or get throws IndexOutOfBoundsException.
        Display display = parent.activity.getWindowManager().getDefaultDisplay();
        Logger.logTagged("BaseActivity", (String) urls.get(position)
                + "userid=" + parent.activity.app.getMarkId());
        WebDialog reconnectDialog = new WebDialog(parent.activity, (String) urls.get(position),
                display.getWidth(), display.getHeight());

        reconnectDialog.showTitleBar();
        reconnectDialog.enableInternalLinks();
        parent.activity.reconnectDialog = reconnectDialog;
        reconnectDialog.show();
    }
}
