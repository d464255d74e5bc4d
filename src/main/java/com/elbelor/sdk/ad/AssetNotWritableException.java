/*
 * Checked exception thrown by AssetStorage.getAssetFile, whose message is the unwritable directory
 * path or the storage type.
 */
package com.elbelor.sdk.ad;

/**
 * The storage an asset should be written to cannot be written.
 */
public class AssetNotWritableException extends Exception {

    private static final long serialVersionUID = 1L;

    public AssetNotWritableException(String message) {
        super(message);
    }
}
