/*
 * Key handler on WebDialog's progress dialog. The back key dismisses the whole WebDialog and is
 * reported as consumed, and any other key returns false so default key handling continues.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyListener implements DialogInterface.OnKeyListener {
    final WebDialog dialog;

    KeyListener(final WebDialog dialog) {
        this.dialog = dialog;
    }

    // DialogInterface.OnKeyListener
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss();
            return true;
        }
        return false;
    }
}
