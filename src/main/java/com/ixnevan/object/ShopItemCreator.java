package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind ShopItem.CREATOR. It delegates to the Parcel constructor.
 */
final class ShopItemCreator implements Parcelable.Creator {
    ShopItemCreator() {
    }

    public final ShopItem createFromParcel(Parcel parcel) {
        return new ShopItem(parcel);
    }

    public final ShopItem[] newArray(int i) {
        return new ShopItem[i];
    }
}
