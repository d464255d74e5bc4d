/*
 * Parcelable.Creator behind LeaderBoardCategory.CREATOR: restores one category through its Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

final class LeaderBoardCategoryCreator implements Parcelable.Creator {
    LeaderBoardCategoryCreator() {
    }

    public final LeaderBoardCategory createFromParcel(Parcel parcel) {
        return new LeaderBoardCategory(parcel);
    }

    public final LeaderBoardCategory[] newArray(int i) {
        return new LeaderBoardCategory[i];
    }
}
