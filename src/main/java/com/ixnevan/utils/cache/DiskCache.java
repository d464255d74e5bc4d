/*
 * File-backed bitmap cache. put writes a compressed file named by the key and then trims the
 * folder, and getBitmap decodes the file back. Both are synchronized on the instance, so a read
 * never overlaps this instance's write or trim. The constructor must succeed in creating the
 * folder before either method can be used.
 */
package com.ixnevan.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Bitmaps stored as files (one per key) in a folder of the app's cache directory. When the folder
 * grows past maxBytes the least recently written files are deleted.
 */
public final class DiskCache {
    /**
     * A subfolder of the app's cache directory. Keys become file names inside it unchanged, so a
     * key must be a valid file name without separators.
     */
    private final File cacheDir;
    /**
     * The limit is compared against the summed length of all files in the folder after every put.
     */
    private final int maxBytes;
    private final Bitmap.CompressFormat format;

    public DiskCache(Context context, String dirName, int maxBytes, Bitmap.CompressFormat format) throws IOException {
        File base = context.getCacheDir();
        if (base == null) {
            throw new IOException("no cache directory");
        }
        this.cacheDir = new File(base, dirName);
        // An existing folder is reused, and mkdirs also creates missing parents. On failure the
        // constructor throws, so no instance exists without its folder.
        if (!this.cacheDir.isDirectory() && !this.cacheDir.mkdirs()) {
            throw new IOException("cannot create " + this.cacheDir);
        }
        this.maxBytes = maxBytes;
        this.format = format;
    }

    public final File getCacheDir() {
        return this.cacheDir;
    }

    public final synchronized void put(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        // Writing an existing key overwrites its file and gives it a fresh modification time.
        File file = new File(this.cacheDir, key);
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the best setting for lossy formats; lossless formats ignore it.
            bitmap.compress(this.format, 100, out);
        } catch (IOException e) {
            // A failed write deletes the partial file, so getBitmap does not find a truncated
            // image.
            file.delete();
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        // Trimming runs after every put, including one that failed.
        trim();
    }

    public final synchronized Bitmap getBitmap(String key) {
        File file = new File(this.cacheDir, key);
        if (!file.isFile()) {
            return null;
        }
        // decodeFile returns null for a file it cannot decode.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    private void trim() {
        File[] files = this.cacheDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= this.maxBytes) {
            return;
        }
        // Oldest modification time first, so the least recently written files are deleted first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Example: with maxBytes 100 and files of 40 (oldest), 50 and 30 bytes, the total is 120.
        // Deleting the 40-byte file leaves 80 and stops. A single new file larger than maxBytes is
        // itself deleted.
        for (File f : files) {
            if (total <= this.maxBytes) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }
}
