package com.ixnevan.vip.customviews;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Shows the captcha image, which the server sends Base64-encoded.
 */
final class CaptchaImageRunnable implements Runnable {
    final CaptchaLoadCallback parent;
    final String imageData;

    CaptchaImageRunnable(CaptchaLoadCallback parent, String imageData) {
        this.parent = parent;
        this.imageData = imageData;
    }

    @Override
    public final void run() {
        byte[] bytes = Base64.decode(imageData, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        parent.owner.captchaImage.setImageBitmap(bitmap);
    }
}
