/*
 * Dialog button that dismisses the dialog and then restarts the language-and-connect step with the
 * activity's current language, passing false as the second argument.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ContinueClickListener implements DialogInterface.OnClickListener {

    final LoadingActivity activity;

    ContinueClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setLanguageAndConnect(activity.language, false);
    }
}
