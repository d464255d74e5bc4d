/*
 * Leaderboard category with an id, a brand-replaced name and a list of LeaderBoardTag, built from
 * JSON or restored from a Parcel. writeToParcel writes id, name, then the tag list, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnevan.utils.LocalizedText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardCategory implements Parcelable {

    /**
     * Used by the Parcelable machinery to rebuild instances.
     */
    public static final Creator<LeaderBoardCategory> CREATOR = new LeaderBoardCategoryCreator();
    String categoryId;
    private String categoryName;
    List<LeaderBoardTag> tags;

    public LeaderBoardCategory(Parcel in) {
        this.categoryId = in.readString();
        this.categoryName = in.readString();

        this.tags = new ArrayList<>();
        // readList rebuilds each tag through LeaderBoardTag.CREATOR using this class's class
        // loader; writeList stores each tag as a Parcelable.
        in.readList(this.tags, getClass().getClassLoader());
    }

    /**
     * Requires cid, catename and tags, and a missing key throws JSONException; each array element
     * must be an object with title and url.
     */
    public LeaderBoardCategory(JSONObject object) throws JSONException {
        this.categoryId = object.getString("cid");
        // Only the name gets brand replacement; tag titles are stored unchanged.
        this.categoryName = LocalizedText.replaceBrand(object.getString("catename"));

        JSONArray jsonArray = object.getJSONArray("tags");
        int length = jsonArray.length();
        this.tags = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            this.tags.add(new LeaderBoardTag(jsonArray.getJSONObject(i)));
        }
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final List<LeaderBoardTag> getTags() {
        return this.tags;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.categoryId);
        out.writeString(this.categoryName);
        out.writeList(tags);
    }
}
