/*
 * Leaderboard tag holding a title and a url, built from a JSON object or a Parcel; writeToParcel
 * and the Parcel constructor use the same order, title then url.
 */
package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardTag implements Parcelable {
    public static final Creator<LeaderBoardTag> CREATOR = new LeaderBoardTagCreator();
    String title;
    String url;

    public LeaderBoardTag(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
    }

    /**
     * Both keys are required; getString throws JSONException if either is missing, and that
     * propagates out of LeaderBoardCategory's JSON constructor.
     */
    public LeaderBoardTag(JSONObject object) throws JSONException {
        this.title = object.getString("title");
        this.url = object.getString("url");
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
    }
}
