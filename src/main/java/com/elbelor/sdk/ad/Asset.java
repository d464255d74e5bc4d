/*
 * Holds the URL, storage type and embedded flag, all fixed at construction. embeddedData is the
 * one mutable field and stays null until setEmbeddedData is called.
 */
package com.elbelor.sdk.ad;

/**
 * A file an ad needs (image, script...), fetched from its URL. It is stored as a file ("permanent"
 * in the files dir, anything else in the cache dir) or, when embedded, kept as a data URI.
 */
public final class Asset {

    private final String url;
    /**
     * AssetStorage compares this with "permanent"; any other value, null included, selects the
     * cache dir.
     */
    private final String storageType;
    private final boolean embedded;
    private String embeddedData;

    public Asset(String url, String storageType, boolean embedded) {
        this.url = url;
        this.storageType = storageType;
        this.embedded = embedded;
    }

    public String getUrl() {
        return url;
    }

    public String getStorageType() {
        return storageType;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public String getEmbeddedData() {
        return embeddedData;
    }

    public void setEmbeddedData(String embeddedData) {
        this.embeddedData = embeddedData;
    }
}
