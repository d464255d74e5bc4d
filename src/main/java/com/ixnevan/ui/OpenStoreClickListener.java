/*
 * Update-dialog button that opens the given URL. A URL starting with the store scheme string opens
 * through an ACTION_VIEW intent and the activity finishes. Any other URL goes, with the flag, to
 * the activity's in-app update screen.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dewakartu.indo.R;

final class OpenStoreClickListener implements DialogInterface.OnClickListener {

    final LoadingActivity activity;

    final String url;

    final boolean flag;

    OpenStoreClickListener(LoadingActivity activity, String url, boolean flag) {
        this.activity = activity;
        this.url = url;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        final String playstoreScheme = activity.getString(R.string.playstore_scheme);
        if (url.startsWith(playstoreScheme)) {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
                // finish runs only after startActivity returns, so a failed launch leaves the
                // activity open.
                activity.finish();
            }
            catch (Exception ex) {
                // If no app can handle the intent, startActivity throws and a toast is posted
                // instead.
                activity.handler.post(new PlaystoreErrorToastRunnable(this));
            }
        }
        else {
            activity.openUpdateActivity(url, flag);
        }
    }
}
