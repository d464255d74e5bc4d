/*
 * Supplies the bitmaps for game themes, namely loading screens, backgrounds and tables, by trying
 * a downloaded theme image first and falling back to bundled drawables. A URL lookup checks
 * BitmapLoader's memory cache, then a shared weak-reference map, then a disk cache under "themes"
 * keyed by the URL's hash. Bundled drawables are decoded on demand and held weakly in the same
 * map, keyed by the hex string of their resource id, so releaseBitmaps can find and recycle either
 * kind. init(Context) must run before any lookup that reads preferences or decodes a resource,
 * since those paths use the context and preferences it sets. When AppConfig.forceDefaultTheme is
 * set, getBitmap and getBackground skip remote images.
 */
package com.ixnevan.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import com.dewakartu.indo.R;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class ThemeBitmapCache {

    private static volatile ThemeBitmapCache instance = null;
    private static int refCount = 0;
    private final String loadingUrlKey = "LOADING_URL_KEY";
    private final String backgroundUrlKey = "BACKGROUND_URL_KEY";
    private Context context;
    /**
     * Maps a game key to its theme image URL; getBitmap and releaseBitmaps read it, and a key with
     * no entry is treated as an empty URL.
     */
    private Hashtable<String, String> themeUrls = new Hashtable<String, String>();
    /**
     * Filled in the constructor; getBitmap and releaseBitmaps unbox the value with intValue, so a
     * key absent here throws NullPointerException on those paths.
     */
    private Hashtable<String, Integer> fallbackResIds = new Hashtable<String, Integer>();
    private Hashtable<String, String> pendingKeys = new Hashtable<String, String>();
    private SharedPreferences prefs;
    private DiskCache diskCache;
    private final Object lock = new Object();

    // theme image urls
    private String themeBackgroundUrl = "";
    private String loadingUrl = "";

    private String backgroundUrl = "";

    private boolean cacheEnabled = false;

    /**
     * Keys are either image URLs or resource ids in lowercase hex without a prefix, e.g. id 255
     * becomes "ff". Weak references let the GC reclaim a bitmap nobody else holds. The
     * synchronized wrapper makes single get and put calls atomic, but a get followed by a put is
     * not.
     */
    private Map<String, WeakReference<Bitmap>> bitmapRefs = Collections.synchronizedMap(new HashMap<String, WeakReference<Bitmap>>());

    private ThemeBitmapCache() {
        // fallback drawable for each game
        fallbackResIds.put("EMPATSATU", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("EMPATSATUOPEN", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("REMI", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("REMI2", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("CANGKULAN", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("CANGKULAN_DL", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("POKER", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("LIENG", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("TIENLEN_NAM", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("TLMN_DEMLA", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("MAUBINH", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("BIG2", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("LONGHO", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("BACCARAT", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("MAUBINH3", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("SICBO", new Integer(R.drawable.loading_background_tet));
        fallbackResIds.put("DOMINO99", new Integer(R.drawable.loading_background_tet));
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static ThemeBitmapCache getInstance() {
        if (instance == null) {
            instance = new ThemeBitmapCache();
        }
        return instance;
    }

    /**
     * Returns null whenever init has not enabled the disk cache. Otherwise it checks the memory
     * cache, then the weak map, and only when the URL has no map entry at all does it read the
     * disk. A map entry whose bitmap was collected yields null without a disk read. The disk
     * result is stored even when it is null.
     */
    private Bitmap loadBitmap(String url) {
        Bitmap result = null;
        if (cacheEnabled == false) {
            result = null;
        } else {
            result = BitmapLoader.getInstance().getCached(url);
            if (result == null) {
                WeakReference<Bitmap> ref = bitmapRefs.get(url);
                if (ref != null) {
                    result = ref.get();
                } else {
                    // The disk key is the decimal form of String.hashCode, which can be negative,
                    // e.g. "-1234".
                    result = diskCache.getBitmap("" + url.hashCode());
                    bitmapRefs.put(url, new WeakReference<Bitmap>(result));
                }
            }
        }
        return result;
    }

    /**
     * Returns null for any id not listed and throws on a null id. Each table is keyed by the hex
     * of its resource id, the same key releaseBitmaps builds to recycle it.
     */
    public Bitmap getTableBitmap(String gameId) {
        Bitmap result = null;
        if (gameId.equals("LONGHO") || gameId.equals("BACCARAT")) {
            result = loadResourceBitmap(Integer.toHexString(R.drawable.img_table_longho), R.drawable.img_table_longho);
        } else if (gameId.equals("MAUBINH3")) {
            result = loadResourceBitmap(Integer.toHexString(R.drawable.src_poker3cards_table_img), R.drawable.src_poker3cards_table_img);
        } else if (gameId.equals("SICBO")) {
            result = loadResourceBitmap(Integer.toHexString(R.drawable.table), R.drawable.table);
        } else if (gameId.equals("CANGKULAN") || gameId.equals("CANGKULAN_DL")
                || gameId.equals("TIENLEN_NAM") || gameId.equals("EMPATSATU")
                || gameId.equals("EMPATSATUOPEN") || gameId.equals("REMI")
                || gameId.equals("REMI2") || gameId.equals("POKER")
                || gameId.equals("LIENG") || gameId.equals("MAUBINH")
                || gameId.equals("BIG2")) {
            result = loadResourceBitmap(Integer.toHexString(R.drawable.img_table_tl), R.drawable.img_table_tl);
            Logger.logCommon("getTableBitmap " + gameId);
        } else if (gameId.equals("DOMINO99")) {
            result = loadResourceBitmap(Integer.toHexString(R.drawable.img_table_dom), R.drawable.img_table_dom);
        }
        return result;
    }

    /**
     * Reuses the weakly held bitmap only when it is still alive and not recycled; releaseBitmaps
     * recycles bitmaps in place, so the isRecycled check keeps a dead bitmap from being handed
     * out. Otherwise it decodes the resource again and replaces the entry. The decode needs the
     * context set by init.
     */
    public Bitmap loadResourceBitmap(String key, int resId) {
        Bitmap result = null;
        WeakReference<Bitmap> ref = bitmapRefs.get(key);
        if (ref != null) {
            result = ref.get();
        }
        if (result == null || result.isRecycled()) {
            result = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmapRefs.put(key, new WeakReference<Bitmap>(result));
        }
        return result;
    }

    /**
     * Dereferences diskCache, so this throws if init was not called or the disk cache failed to
     * open.
     */
    public String getCachePath() {
        return diskCache.getCacheDir().getAbsolutePath();
    }

    public void init(Context ctx) {
        context = ctx;
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        try {
            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. On IOException the cache stays
            // disabled, loadBitmap returns null, and callers fall through to their bundled
            // drawables.
            diskCache = new DiskCache(ctx, "themes", 10 * 1024 * 1024, Bitmap.CompressFormat.PNG);
            cacheEnabled = true;
        } catch (IOException e) {
            diskCache = null;
            cacheEnabled = false;
            e.printStackTrace();
        }
    }

    /**
     * Example: key "POKER" with no URL leaves url as "", so loadBitmap is skipped and the fallback
     * drawable for POKER is decoded or reused.
     */
    public Bitmap getBitmap(String key) {
        Bitmap result = null;
        if (AppConfig.forceDefaultTheme) {
            int defResId = R.drawable.loading_background_tet;
            result = loadResourceBitmap(Integer.toHexString(defResId), defResId);
        } else {
            String url = "";
            if (themeUrls.containsKey(key)) {
                url = themeUrls.get(key);
            }
            if (url.length() > 0) {
                result = loadBitmap(url);
            }
            if (result == null) {
                int defResId = fallbackResIds.get(key).intValue();
                result = loadResourceBitmap(Integer.toHexString(defResId), defResId);
            }
        }
        return result;
    }

    /**
     * Held strongly, unlike the weak map entries, so the background survives collection. It is
     * rebuilt only when it is null or has been recycled.
     */
    private Bitmap cachedBackground = null;

    public Bitmap getBackground() {
        if (AppConfig.forceDefaultTheme) {
            int defResId = R.drawable.loading_background_tet;
            return loadResourceBitmap(Integer.toHexString(defResId), defResId);
        } else {
            if (cachedBackground == null || cachedBackground.isRecycled()) {
                Logger.logCommon("getBackground");
                // The stored URL is read from preferences only while the field is empty; once a
                // URL is found it stays in the field.
                if (backgroundUrl == null || backgroundUrl.length() == 0) {
                    backgroundUrl = prefs.getString(backgroundUrlKey, "");
                }
                Bitmap background = null;
                if (backgroundUrl.length() > 0) {
                    background = loadBitmap(backgroundUrl);
                }
                // Without a context from init, this yields null rather than a drawable.
                if (background == null && context != null) {
                    int defResId = R.drawable.loading_background_tet;
                    background = loadResourceBitmap(Integer.toHexString(defResId), defResId);
                }
                cachedBackground = background;
            }
            return cachedBackground;
        }
    }

    /**
     * Recycles and removes up to three weak-map entries for a game: its table bitmap, its theme
     * URL bitmap, and its fallback drawable. Any key not matched below uses table id 0, whose hex
     * key is "0".
     */
    public void releaseBitmaps(String key) {
        int tableResId;
        if (key.equals("LONGHO") || key.equals("BACCARAT")) {
            tableResId = R.drawable.img_table_longho;
        } else if (key.equals("MAUBINH3")) {
            tableResId = R.drawable.src_poker3cards_table_img;
        } else if (key.equals("SICBO")) {
            tableResId = R.drawable.table;
        } else if (key.equals("CANGKULAN") || key.equals("CANGKULAN_DL")
                || key.equals("TIENLEN_NAM") || key.equals("EMPATSATU")
                || key.equals("EMPATSATUOPEN") || key.equals("REMI")
                || key.equals("REMI2") || key.equals("POKER")
                || key.equals("LIENG") || key.equals("MAUBINH")
                || key.equals("BIG2")) {
            tableResId = R.drawable.img_table_tl;
        } else {
            tableResId = 0;
        }
        try {
            // Each recycle sits in its own try because the entry may be missing or already
            // collected; the NullPointerException is swallowed, and removal then runs either way.
            bitmapRefs.get(Integer.toHexString(tableResId)).get().recycle();
        } catch (Exception ex) {

        }
        bitmapRefs.remove(Integer.toHexString(tableResId));

        // release the theme bitmap and the fallback bitmap
        String url = "";
        if (themeUrls.containsKey(key)) {
            url = themeUrls.get(key);
        }
        try {
            bitmapRefs.get(url).get().recycle();
        } catch (Exception ex) {

        }
        bitmapRefs.remove(url);

        // A key absent from fallbackResIds throws here, after the table and theme entries have
        // already been released.
        int defResId = fallbackResIds.get(key).intValue();
        try {
            bitmapRefs.get(Integer.toHexString(defResId)).get().recycle();
        } catch (Exception ex) {

        }
        bitmapRefs.remove(Integer.toHexString(defResId));
    }

    /**
     * Reads the URL from preferences under LOADING_URL_KEY until one is found and keeps it in the
     * field. It does not check forceDefaultTheme and falls back to splash_img_tet. The preference
     * read needs init to have run.
     */
    public Bitmap getLoadingBitmap() {
        Bitmap result = null;
        if (loadingUrl == null || loadingUrl.length() == 0) {
            loadingUrl = prefs.getString(loadingUrlKey, "");
        }
        if (loadingUrl.length() > 0) {
            result = loadBitmap(loadingUrl);
        }
        if (result == null && context != null) {
            int defResId = R.drawable.splash_img_tet;
            result = loadResourceBitmap(Integer.toHexString(defResId), defResId);
        }
        return result;
    }

    /**
     * Unlike the other getters, the URL comes only from the field and is never read from
     * preferences. With an empty URL it uses background_img_tet when a context exists.
     */
    public Bitmap getThemeBackground() {
        Bitmap result = null;
        if (themeBackgroundUrl.length() > 0) {
            result = loadBitmap(themeBackgroundUrl);
        }
        if (result == null && context != null) {
            int defResId = R.drawable.background_img_tet;
            result = loadResourceBitmap(Integer.toHexString(defResId), defResId);
        }
        return result;
    }
}
