/*
 * Click handler that asks the activity for table info; a JSONException from the request is logged
 * under the activity's tag rather than thrown back to the view.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class SongBacActionListener implements View.OnClickListener {
    final SongBacActivity activity;

    SongBacActionListener(SongBacActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            activity.requestTableInfo();
        } catch (JSONException e) {
            Logger.logError(
                    "SongBacActivity",
                    e.getMessage(), e);
        }
    }
}
