/*
 * Builds one challenge entry from a positional JSON array sent by the server. Index 0 selects the
 * ChallengeType. Indices 1 to 10 fill the texts, reward range, code, enabled flag and link. Index
 * 11 holds extra data for two types. Parse errors are caught and printed, so a malformed array
 * leaves a partly filled item whose later fields keep their defaults.
 */
package com.ixnevan.ui;

import org.json.JSONArray;
import org.json.JSONException;

public final class ChallengeItem {
    final FreeChipsActivity3 activity;
    public String title;
    public String subtitle;
    public String description;
    public String buttonText;
    public String iconUrl;
    public String footerText;
    public int rewardMin;
    public int rewardMax;
    public String code;
    public boolean enabled;
    public String shareText;
    public String url;
    public ChallengeType type;

    public ChallengeItem(FreeChipsActivity3 activity, JSONArray array) {
        this.activity = activity;
        // Set before parsing so url is non-null even when the array stops short of index 10.
        this.url = "";
        try {
            // If index 0 is missing or is not a number, the exception skips the whole chain and
            // type stays null.
            int itemType = array.getInt(0);
            // Type codes 0 to 6 map to the named challenges; any other number becomes UNREGISTER,
            // which ChipListResponseHandler drops from its list.
            if (itemType == 0) {
                this.type = ChallengeType.DAILY_CHALLENGE;
            } else if (itemType == 1) {
                this.type = ChallengeType.FACEBOOK_AUTHENTICATION;
            } else if (itemType == 2) {
                this.type = ChallengeType.FACEBOOK_INVITE;
            } else if (itemType == 3) {
                this.type = ChallengeType.SMS_CHALLENGE;
            } else if (itemType == 4) {
                this.type = ChallengeType.SMS_CHALLENGE_2;
            } else if (itemType == 5) {
                this.type = ChallengeType.FACEBOOK_SHARE;
            } else if (itemType == 6) {
                this.type = ChallengeType.INSTALL_APPS;
            } else {
                this.type = ChallengeType.UNREGISTER;
            }
            this.title = array.getString(1);
            this.subtitle = array.getString(2);
            this.description = array.getString(3);
            this.buttonText = array.getString(4);
            this.iconUrl = array.getString(5);
            this.footerText = array.getString(6);
            // Index 7 is a two-element array; for example, [100, 500] gives rewardMin 100 and
            // rewardMax 500.
            JSONArray rewardRange = array.getJSONArray(7);
            this.rewardMin = rewardRange.getInt(0);
            this.rewardMax = array.getJSONArray(7).getInt(1);
            this.code = array.getString(8);
            // Only the value 1 enables the item; 0 or any other number stores false.
            this.enabled = array.getInt(9) == 1;
            this.url = array.getString(10);
            // Index 11 carries an extra value only for SMS and share challenges
            if (this.type.equals(ChallengeType.SMS_CHALLENGE)) {
                // The SMS value goes to a field on the app, not on this item, so each SMS
                // challenge parsed overwrites the one before it.
                this.activity.app.smsChallengeData = array.getString(11);
            }
            if (this.type.equals(ChallengeType.FACEBOOK_SHARE)) {
                this.shareText = array.getString(11);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
