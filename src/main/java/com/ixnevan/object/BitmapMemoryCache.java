/*
 * LruCache that weighs each bitmap in bytes, so BitmapLoader's limit caps total pixel memory
 * instead of the number of entries.
 */
package com.ixnevan.object;

import android.graphics.Bitmap;
import android.os.Build;

final class BitmapMemoryCache extends android.support.v4.util.LruCache {
    final BitmapLoader loader;

    BitmapMemoryCache(BitmapLoader bitmapLoader, int i) {
        super(i);
        this.loader = bitmapLoader;
    }

    // entry size in bytes
    @Override
    protected final int sizeOf(Object key, Object obj) {

        Bitmap bitmap = (Bitmap) obj;
        if (bitmap == null) {
            return 0;
        }
        // getByteCount exists only from API 12; before that, rowBytes times height gives the size,
        // e.g. 100 rows of 400 bytes weigh 40000.
        if (Build.VERSION.SDK_INT < 12) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
        return bitmap.getByteCount();
    }
}
