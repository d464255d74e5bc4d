/*
 * Parcelable.Creator used as LeaderBoardTag.CREATOR, rebuilding a tag from a Parcel and allocating
 * arrays of the requested length.
 */
package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

final class LeaderBoardTagCreator implements Parcelable.Creator {
    LeaderBoardTagCreator() {
    }

    public final LeaderBoardTag createFromParcel(Parcel parcel) {
        return new LeaderBoardTag(parcel);
    }

    public final LeaderBoardTag[] newArray(int i) {
        return new LeaderBoardTag[i];
    }
}
