/*
 * Serializable description of a launchable activity: its class, a label, a description with brand
 * text replaced through LocalizedText, a request code, and optional string extras.
 */
package com.ixnevan.object;

import android.app.Activity;

import com.ixnevan.utils.LocalizedText;

import java.io.Serializable;
import java.util.HashMap;

public final class ActivityEntry implements Serializable {
    private Class<? extends Activity> activityClass;
    private String description;
    public HashMap<String, String> extras;
    private String label;
    private int requestCode;
    /**
     * title and subtitle are public and are never set by the constructors.
     */
    public String subtitle;
    public String title;

    /**
     * The description passes through replaceBrand once, here; the label, whether given here or
     * through setLabel, is stored unchanged.
     */
    public ActivityEntry(Class<? extends Activity> cls, String str, String str2, int i) {
        this.activityClass = cls;
        this.label = str;
        this.description = LocalizedText.replaceBrand(str2);
        this.requestCode = i;
    }

    /**
     * Same as the four-argument form plus extras; the map reference is stored as given, and extras
     * stays null when the other constructor is used.
     */
    public ActivityEntry(Class<? extends Activity> cls, String str, String str2, int i, HashMap<String, String> hashMap) {
        this(cls, str, str2, i);
        this.extras = hashMap;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final Class<? extends Activity> getActivityClass() {
        return this.activityClass;
    }
}
