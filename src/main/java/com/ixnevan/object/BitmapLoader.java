/*
 * Loads bitmaps by key through three cache tiers: an LRU memory cache sized in bytes, a map of
 * soft references, and an optional disk cache keyed by the key's hashCode. fetch returns a cached
 * bitmap at once or starts a DownloadTask, grouping the observers for each url in a PendingBitmap.
 * DownloadTask later calls onDownloaded or cancelPending, which notify or drop those observers.
 * init must run first to set the context used for resources, the disk cache and url rewriting.
 */
package com.ixnevan.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;

import com.ixnevan.utils.cache.DiskCache;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public final class BitmapLoader {
    private static volatile BitmapLoader instance = null;
    /**
     * Static so DownloadTask can read it; while it is null, getOrDecodeResource returns null.
     */
    static Context appContext;
    static int cacheSize = 2097152;
    private DiskCache diskCache;
    private final Object diskLock = new Object();
    /**
     * The limit is in bytes because BitmapMemoryCache.sizeOf reports each bitmap's byte size.
     */
    android.support.v4.util.LruCache<String, Bitmap> memoryCache = new BitmapMemoryCache(this, cacheSize);
    /**
     * Maps a url to the PendingBitmap whose observers wait for it; an entry is added when a
     * download starts and removed by onDownloaded, cancelPending or clearPending.
     */
    private Hashtable<String, Observable> pending = new Hashtable<>();
    /**
     * The garbage collector may clear these referents, so a lookup can find a key whose bitmap is
     * gone.
     */
    private Map<String, SoftReference<Bitmap>> softCache = Collections.synchronizedMap(new HashMap());

    static {
        // Runs during class initialization, before any instance exists, so a new instance's
        // memoryCache sees the adjusted limit: 2 MiB below API 11 and 12 MiB from API 11 on.
        if (Build.VERSION.SDK_INT < 11) {
            cacheSize = 2097152;
        } else {
            cacheSize = 12582912;
        }
    }

    private BitmapLoader() {
    }

    public static BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    /**
     * Looks up a drawable by key in the memory cache, then the soft cache, and otherwise decodes
     * resource id i and stores it in both tiers under str; the disk cache is never consulted.
     * Returns null when str is null or init has not run.
     */
    public final Bitmap getOrDecodeResource(String str, int i) {
        Bitmap bitmap;
        if (str == null || appContext == null) {
            bitmap = null;
        } else {
            bitmap = (Bitmap) this.memoryCache.get(str);
            if (bitmap == null) {
                try {
                    // A missing key makes get return null and the dereference throw; the catch
                    // turns that into a cache miss.
                    bitmap = (Bitmap) ((SoftReference) this.softCache.get(str)).get();
                } catch (Exception e) {
                }
            }
            // A recycled bitmap counts as a miss and is decoded again, replacing the stale
            // entries.
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = BitmapFactory.decodeResource(appContext.getResources(), i);
                this.memoryCache.put(str, bitmap);
                this.softCache.put(str, new SoftReference(bitmap));
            }
        }
        return bitmap;
    }

    /**
     * Synchronized, so two fetch calls for the same url cannot both start a download. Returns null
     * when a download is started or already pending; the observer then gets the bitmap through
     * notifyObservers.
     */
    public final synchronized Bitmap fetch(Observer observer, String str) {
        Bitmap cached;
        cached = getCached(str);
        if (cached == null) {
            // observers of a url already being downloaded share the running task
            if (this.pending.containsKey(str)) {
                ((Observable) this.pending.get(str)).addObserver(observer);
            } else {
                Observable pendingBitmap = new PendingBitmap(this);
                this.pending.put(str, pendingBitmap);
                pendingBitmap.addObserver(observer);
                DownloadTask downloadTask = new DownloadTask(this);
                // executeOnExecutor exists only from API 11, so older versions fall back to
                // execute.
                if (Build.VERSION.SDK_INT >= 11) {
                    downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{str});
                } else {
                    downloadTask.execute(new String[]{str});
                }
            }
        }
        return cached;
    }

    /**
     * Must be called before fetch or getOrDecodeResource; if the disk cache cannot be created,
     * diskCache stays null and only the memory and soft tiers are used.
     */
    public final void init(Context context) {
        appContext = context;
        try {
            this.diskCache = new DiskCache(appContext, "sourceonair", 20971520, Bitmap.CompressFormat.PNG);
        } catch (IOException e) {
            this.diskCache = null;
            e.printStackTrace();
        }
    }

    public final void remove(String str) {
        this.memoryCache.remove(str);
        this.softCache.remove(str);
    }

    /**
     * Called from DownloadTask.onPostExecute with the downloaded bytes, and does nothing once the
     * url is no longer pending, for example after cancelPending or clearPending. Observers are
     * notified before the bitmap is cached.
     */
    public final void onDownloaded(String str, byte[] bArr) {
        if (this.pending.containsKey(str)) {
            Observable observable = (Observable) this.pending.get(str);
            this.pending.remove(str);
            try {
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
                observable.notifyObservers(decodeByteArray);
                this.memoryCache.put(str, decodeByteArray);
                this.softCache.put(str, new SoftReference(decodeByteArray));
                if (this.diskCache != null) {
                    synchronized (this.diskLock) {
                        // Disk entries are keyed by the decimal string of the url's hashCode, the
                        // same key that getCached reads.
                        this.diskCache.put(String.valueOf(str.hashCode()), decodeByteArray);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
            }
            // Runs on both the success and the failure path, so no observer stays registered on
            // the discarded PendingBitmap.
            observable.deleteObservers();
        }
    }

    /**
     * Checks memory, then soft references, then disk under diskLock; a disk hit is promoted into
     * both upper tiers, so the next lookup skips the disk.
     */
    public final Bitmap getCached(String str) {
        Bitmap bitmap;
        if (str == null) {
            bitmap = null;
        } else {
            bitmap = (Bitmap) this.memoryCache.get(str);
            if (bitmap == null) {
                try {
                    bitmap = (Bitmap) ((SoftReference) this.softCache.get(str)).get();
                } catch (Exception e) {
                }
            }
            if (bitmap == null && this.diskCache != null) {
                synchronized (this.diskLock) {
                    bitmap = this.diskCache.getBitmap(String.valueOf(str.hashCode()));
                }
                if (bitmap != null) {
                    this.memoryCache.put(str, bitmap);
                    this.softCache.put(str, new SoftReference(bitmap));
                }
            }
        }
        return bitmap;
    }

    /**
     * Drops every pending entry without notifying or removing observers; later results for those
     * urls are ignored by onDownloaded.
     */
    public final void clearPending() {
        this.pending.clear();
    }

    /**
     * Used by DownloadTask when a download returns no bytes; the waiting observers are dropped
     * without a notification.
     */
    public final void cancelPending(String str) {
        if (this.pending.containsKey(str)) {
            Observable observable = (Observable) this.pending.get(str);
            this.pending.remove(str);
            observable.deleteObservers();
        }
    }
}
