/*
 * A category crosses Android component boundaries as a Parcel of three strings. CREATOR, a
 * ShopCateCreator, rebuilds it through the Parcel constructor, and the getters return the stored
 * strings.
 */
package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shop category: id, name and the API url of its item list. The Parcel constructor and
 * writeToParcel keep the same order.
 */
public class ShopCate implements Parcelable {
    /**
     * Android finds the unparcelling factory through this public static field named CREATOR, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<ShopCate> CREATOR = new ShopCateCreator();
    String id;
    String name;
    String url;

    public ShopCate(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public ShopCate(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.url = in.readString();
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * 0 means the parcelled contents include no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * A field added here must also be read in the Parcel constructor at the same position, or
     * every later field is read wrongly.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.name);
        out.writeString(this.url);
    }
}
