/*
 * Dialog button that dismisses the dialog and then runs an optional completion callback.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DialogCallbackClickListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    final Callback callback;

    DialogCallbackClickListener(BaseActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A null callback is allowed, and the click then only dismisses the dialog.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
