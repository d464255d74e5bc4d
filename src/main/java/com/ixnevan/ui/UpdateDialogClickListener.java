/*
 * Closes the server's update prompt when its button is pressed and, unless the prompt's event is
 * 0, passes its url to UrlOpener with the activity as context.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.utils.UrlOpener;

/**
 * Button of the server's update prompt: closes it and, for an event other than 0, opens the
 * prompt's url.
 */
final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final int event;
    final String url;

    UpdateDialogClickListener(BaseActivity activity, int event, String url) {
        this.activity = activity;
        this.event = event;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // An event of 0 only closes the prompt, and a null or empty url is skipped too, so
        // UrlOpener is never called without a url.
        if (event != 0 && url != null && url.length() > 0) {
            new UrlOpener(activity).handleUrl(url);
        }
    }
}
