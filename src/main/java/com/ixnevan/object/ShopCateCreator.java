/*
 * Parcelable.Creator for ShopCate: builds an instance with ShopCate's Parcel constructor and
 * allocates ShopCate arrays of the given length.
 */
package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopCateCreator implements Parcelable.Creator {
    ShopCateCreator() {
    }

    public final ShopCate createFromParcel(Parcel parcel) {
        return new ShopCate( parcel);
    }

    public final ShopCate[] newArray(int i) {
        return new ShopCate[i];
    }
}
