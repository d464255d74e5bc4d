/*
 * Maps an asset's URL to a file under a writable base directory and creates the elbelor_assets
 * root on demand. It rejects URLs without a host or path, and any whose normalized path still
 * holds a ".." segment.
 */
package com.elbelor.sdk.ad;

import android.content.Context;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Where assets are written: elbelor_assets/<host>/<path of the URL> under the files dir for
 * "permanent" assets, under the cache dir for the others.
 */
public final class AssetStorage {

    private static final String DIR = "elbelor_assets";

    private final Context context;

    public AssetStorage(Context context) {
        this.context = context;
    }

    public File getAssetFile(Asset asset) throws URISyntaxException, AssetNotWritableException {
        // normalize folds "a/../b" segments, so only a ".." that cannot be folded, such as a
        // leading one, reaches the check below.
        URI uri = new URI(asset.getUrl()).normalize();
        if (uri.getHost() == null || uri.getPath() == null) {
            throw new URISyntaxException(asset.getUrl(), "no host or path");
        }
        File base = "permanent".equals(asset.getStorageType()) ? context.getFilesDir() : context.getCacheDir();
        if (base == null) {
            throw new AssetNotWritableException("no storage for " + asset.getStorageType());
        }
        File root = new File(base, DIR);
        // mkdirs is tried only when the root is missing; failing both checks means the root cannot
        // be created.
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new AssetNotWritableException(root.getPath());
        }
        if (!root.canWrite()) {
            throw new AssetNotWritableException(root.getPath());
        }
        String path = uri.getPath();
        for (String segment : path.split("/")) {
            if ("..".equals(segment)) {
                throw new URISyntaxException(asset.getUrl(), "path leaves asset directory");
            }
        }
        if (path.length() == 0 || path.endsWith("/")) {
            path = path + "index";
        }
        return new File(new File(root, uri.getHost()), path);
    }
}
