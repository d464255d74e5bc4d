/*
 * Builds an announcement from a JSON object in which id, title, content and type are read first
 * and image and url are optional, applying replaceBrand to title and content. A JSONException is
 * logged and keeps the fields parsed before it, with the later fields left at their defaults.
 */
package com.ixnevan.object;

import java.io.Serializable;

import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class Announcement implements Serializable {
    private String content;
    private int id;
    /**
     * Empty strings, not null, when the JSON has no image or url.
     */
    private String image = "";
    private String title;
    private int type = 0;
    public String url = "";

    public Announcement(JSONObject jSONArray) {
        try {
            this.id = jSONArray.getInt("id");
            this.title = LocalizedText.replaceBrand(jSONArray.getString("title"));
            this.content = LocalizedText.replaceBrand(jSONArray.getString("content"));
            this.type = jSONArray.getInt("type");
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // keeps the default.
            if (!jSONArray.isNull("image")) {
                this.image = jSONArray.getString("image");
            }
            if (!jSONArray.isNull("url")) {
                this.url = jSONArray.getString("url");
            }
        } catch (JSONException e) {
            Logger.logTagged("Announcement_JDOE", "Error in Announcement");
        }
    }

    public final CharSequence getTitle() {
        return this.title;
    }

    /**
     * Content set later gets the same brand replacement as content parsed in the constructor.
     */
    public final void setContent(String str) {
        this.content = LocalizedText.replaceBrand(str);
    }

    public final String getContent() {
        return this.content;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Only a type of exactly 1 counts; type stays 0 if parsing fails before it is read.
     */
    public final boolean isTypeOne() {
        return this.type == 1;
    }

    public final String getImage() {
        return this.image;
    }
}
