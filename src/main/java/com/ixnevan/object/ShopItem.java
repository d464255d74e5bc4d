/*
 * Shop item with coin prices, a level requirement, a name, ids and small and large image urls,
 * filled from JSON or from a Parcel. The JSON constructor sets only the fields whose key is
 * present, leaving the others at 0 or null. writeToParcel and the Parcel constructor share one
 * field order. getUrlForDensity picks the large or the small url from the display density.
 */
package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopItem implements Parcelable {

    public static final Creator<ShopItem> CREATOR = new ShopItemCreator();
    private int gcoin;
    private String itemUrl;
    private String itemUrlLarge;
    private int levelRequest;
    private String itemName;
    private int permanent;
    private int cateId;
    private int itemId;
    private int ncoin;
    private String message;

    /**
     * Sets only the two urls; every other field keeps its default.
     */
    public ShopItem(String urlSmall, String urlLarge) {
        this.itemUrl = urlSmall;
        this.itemUrlLarge = urlLarge;
    }

    public ShopItem(JSONObject itemObject) throws JSONException {

        // A null object yields an item with every field at its default instead of throwing.
        if (itemObject != null) {
            // has() guards each read, so absent keys are skipped, but a present key whose value
            // cannot be read as the expected type still throws JSONException.
            if (itemObject.has("gcoin")) {
                this.gcoin = itemObject.getInt("gcoin");
            }

            if (itemObject.has("item_url")) {
                this.itemUrl = itemObject.getString("item_url");
            }

            if (itemObject.has("item_url_large")) {
                this.itemUrlLarge = itemObject.getString("item_url_large");
            }

            if (itemObject.has("level_request")) {
                this.levelRequest = itemObject.getInt("level_request");
            }

            if (itemObject.has("item_name")) {
                this.itemName = itemObject.getString("item_name");
            }

            if (itemObject.has("permanent")) {
                this.permanent = itemObject.getInt("permanent");
            }

            if (itemObject.has("cate_id")) {
                this.cateId = itemObject.getInt("cate_id");
            }

            if (itemObject.has("item_id")) {
                this.itemId = itemObject.getInt("item_id");
            }
            if (itemObject.has("ncoin")) {
                this.ncoin = itemObject.getInt("ncoin");
            }
            // Read after item_url, so when both url and item_url are present, url wins; likewise
            // url_large overrides item_url_large.
            if (itemObject.has("url")) {
                this.itemUrl = itemObject.getString("url");
            }
            if (itemObject.has("url_large")) {
                this.itemUrlLarge = itemObject.getString("url_large");
            }
            if (itemObject.has("message")) {
                this.message = itemObject.getString("message");
            }
        }
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them: gcoin, itemUrl,
     * itemUrlLarge, levelRequest, itemName, permanent, cateId, itemId, ncoin, message.
     */
    public ShopItem(Parcel in) {
        this.gcoin = in.readInt();
        this.itemUrl = in.readString();
        this.itemUrlLarge = in.readString();
        this.levelRequest = in.readInt();
        this.itemName = in.readString();
        this.permanent = in.readInt();
        this.cateId = in.readInt();
        this.itemId = in.readInt();
        this.ncoin = in.readInt();
        this.message = in.readString();
    }

    public final String getItemName() {
        return this.itemName;
    }

    /**
     * Reads the default display's densityDpi; low and medium density get itemUrl.
     */
    public final String getUrlForDensity(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        if (dm.densityDpi == DisplayMetrics.DENSITY_MEDIUM || dm.densityDpi == DisplayMetrics.DENSITY_LOW) {
            return this.itemUrl;
        }
        // only hdpi and xhdpi screens get the large image
        if (dm.densityDpi == DisplayMetrics.DENSITY_HIGH || dm.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            return this.itemUrlLarge;
        }
        // Densities matching none of the four constants, such as tv or xxhdpi, fall back to the
        // small url.
        return this.itemUrl;
    }

    public final int getGcoin() {
        return this.gcoin;
    }

    public final String getItemUrl() {
        return this.itemUrl;
    }

    public final int getItemId() {
        return this.itemId;
    }

    public int describeContents() {
        return 0;
    }

    public final int getNcoin() {
        return this.ncoin;
    }

    public final String getItemUrlLarge() {
        return this.itemUrlLarge;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor.
     */
    public void writeToParcel(Parcel out, int flags) {

        out.writeInt(this.gcoin);

        out.writeString(this.itemUrl);

        out.writeString(this.itemUrlLarge);

        out.writeInt(this.levelRequest);

        out.writeString(this.itemName);

        out.writeInt(this.permanent);

        out.writeInt(this.cateId);

        out.writeInt(this.itemId);

        out.writeInt(this.ncoin);

        out.writeString(this.message);
    }
}
