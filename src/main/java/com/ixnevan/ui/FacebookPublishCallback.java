/*
 * Reports the outcome of a Facebook feed dialog in a short toast. A post id means the story was
 * posted. No id, or a cancel exception, both count as cancelled. Any other error counts as a
 * failure.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

final class FacebookPublishCallback implements WebDialog.OnCompleteListener {
    final FreeChipsActivity3 activity;

    FacebookPublishCallback(FreeChipsActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Bundle values, FacebookException error) {
        if (error == null) {
            // values is read only when error is null; the error paths never touch it.
            final String postId = values.getString("post_id");
            if (postId != null) {
                Toast.makeText(activity.getApplicationContext(),
                        "Posted story, id: "+postId,
                        Toast.LENGTH_SHORT).show();
            } else {
                // A null error with no post_id is reported the same way as an explicit cancel.
                Toast.makeText(activity.getApplicationContext(),
                        "Publish cancelled",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (error instanceof FacebookOperationCanceledException) {
            Toast.makeText(activity.getApplicationContext(),
                    "Publish cancelled",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "Error posting story",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
