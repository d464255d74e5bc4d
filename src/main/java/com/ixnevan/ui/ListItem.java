/*
 * One notification row parsed from a three-element array holding status, display name and url.
 * Each field starts as an empty string, so a short or malformed array leaves non-null values
 * instead of failing.
 */
package com.ixnevan.ui;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

final class ListItem implements Serializable {
    final FreeChipsListActivity activity;
    public String status;
    public String displayName;
    public String url;

    public ListItem(FreeChipsListActivity activity, JSONArray array) {
        this.activity = activity;
        this.status = "";
        this.displayName = "";
        this.url = "";
        try {
            this.status = array.getString(0);
            this.displayName = array.getString(1);
            this.url = array.getString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
