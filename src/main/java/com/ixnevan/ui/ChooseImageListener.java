/*
 * Dialog choice handler that asks the system for an existing image through an app chooser and then
 * closes the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.dewakartu.indo.R;
import com.ixnevan.utils.Logger;

final class ChooseImageListener implements DialogInterface.OnClickListener {
    final BaseLobby activity;

    ChooseImageListener(final BaseLobby activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface d, final int which) {
        Logger.logTagged("BaseActivity", "On click choose exist image");

        final Intent intent = new Intent(
        	Intent.ACTION_GET_CONTENT,
        	MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        );

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra("return-data", true);

        // The picked image comes back to the lobby's onActivityResult tagged with request code
        // 9000.
        ChooseImageListener.this.activity.startActivityForResult(
            Intent.createChooser(intent, 
                ChooseImageListener.this.activity.getString(R.string.general_select_app_to_open_image)),
        9000);

        d.dismiss();
    }

}
