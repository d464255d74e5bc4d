/*
 * Dialog list handler that launches the crop intent of the picked row.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.utils.camera.crop.CropItem;

import java.util.ArrayList;

final class ImageChoiceListener implements DialogInterface.OnClickListener {
    final BaseLobby   activity;
    final ArrayList<CropItem> list;

    ImageChoiceListener(final BaseLobby activity, final ArrayList<CropItem> list) {
        this.activity = activity;
        this.list     = list;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // which is the row index and must lie within the list, or get throws
        // IndexOutOfBoundsException. The result returns to the lobby with request code 9002, and
        // the dialog is not dismissed here.
        ImageChoiceListener.this.activity.startActivityForResult(
            this.list.get(which).intent, 9002
        );
    }

}
