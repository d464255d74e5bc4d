/*
 * Cancel listener that clears the activity's helpDialog2 reference when that dialog is cancelled,
 * so the field no longer points at it.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    final HomeActivity activity;

    DialogCancelListener2(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.activity.helpDialog2 = null;
    }
}
