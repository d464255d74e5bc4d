/*
 * Applies the server's answer to an avatar change. Any msg is shown as a toast, and the avatar key
 * from data.avatar is stored in the user profile's extra field. That key is then evicted from
 * BitmapLoader, and the image is shown either from the cache or through an asynchronous fetch. A
 * fetched image comes back through AvatarImageObserver and AvatarImageRunnable. A JSON error at
 * any step is logged and stops the remaining steps.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class AvatarUpdateRunnable implements Runnable {
    final BaseLobby activity;
    final ObjectPacket     response;

    AvatarUpdateRunnable(final BaseLobby activity, final ObjectPacket response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            if (response.has("msg")) {
                Toast.makeText(
                    AvatarUpdateRunnable.this.activity.getApplicationContext(),
                    response.getString("msg"), Toast.LENGTH_SHORT
                ).show();
            }

            if (response.has("data")) {
                final JSONObject session = response.getJsonObject("data");

                // A data object without an avatar string throws here, which skips the eviction,
                // onAvatarReady and the image update. With no data object at all, extra keeps its
                // previous value and the steps below act on that value.
                AvatarUpdateRunnable.this.activity.app
                    .getUserProfile().extra = session.getString("avatar");
            }

            BitmapLoader.getInstance().remove(AvatarUpdateRunnable.this.activity.app
                .getUserProfile().extra);

            AvatarUpdateRunnable.this.activity.onAvatarReady();

            // A cache hit is applied directly on the current thread. A miss starts a fetch, and
            // the bitmap arrives later through AvatarImageObserver, which reposts it to uiHandler.
            final Bitmap cached = BitmapLoader.getInstance().getCached(AvatarUpdateRunnable.this.activity.app.getUserProfile().extra);

            if (cached != null) {
                AvatarUpdateRunnable.this.activity.profilePanelNew.setAvatarBitmap(cached);
            } else {
                BitmapLoader.getInstance().fetch(
                    new AvatarImageObserver(AvatarUpdateRunnable.this), AvatarUpdateRunnable.this.activity.app
                        .getUserProfile().extra
                );
            }
        } catch (JSONException err) {
            Logger.logError(
                "BaseActivity",
                "Error@executeUpdateAvatarResult:" +err.getMessage(), err
            );
        }
    }

}
