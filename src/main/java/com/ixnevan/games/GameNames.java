/*
 * Process-wide registry keyed by string. It maps game ids to localized display names, keeps one
 * ActivityEntry per label and holds NameValue arrays per key. Tables and entries live in the
 * single instance from getInstance, while getGameName is static and needs only a Context.
 */
package com.ixnevan.games;

import android.content.Context;

import com.dewakartu.indo.R;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.utils.Logger;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;

public final class GameNames {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static GameNames instance;
    private Hashtable<String, ActivityEntry> tables;
    /**
     * Filled by addEntry or putEntries and read by getEntries.
     */
    Hashtable<String, NameValue[]> entries;

    private GameNames() {
        this.tables = new Hashtable<String, ActivityEntry>();
        this.entries = new Hashtable<String, NameValue[]>();
    }

    public static GameNames getInstance() {
        if (GameNames.instance == null) {
            GameNames.instance = new GameNames();
        }
        return GameNames.instance;
    }

    /**
     * Unknown ids are logged and return "". A null name throws NullPointerException at the first
     * equals. Some ids share a string: EMPATSATU and EMPATSATUOPEN share one, as do REMI and
     * REMI2, while MAUBINH3 maps to the three-card poker name.
     */
    public static String getGameName(final String name, final Context context) {
        String localizedString = "";
        if (name.equals("LIENG")) {
            localizedString = context.getString(R.string.gamename_lieng);
        }
        else if (name.equals("PHOM")) {
            localizedString = context.getString(R.string.gamename_phom);
        }
        else if (name.equals("POKER")) {
            localizedString = context.getString(R.string.gamename_poker);
        }
        else if (name.equals("MAUBINH")) {
            localizedString = context.getString(R.string.gamename_maubinh);
        }
        else if (name.equals("BIG2")) {
            localizedString = context.getString(R.string.gamename_big2);
        }
        else if (name.equals("CANGKULAN")) {
            localizedString = context.getString(R.string.gamename_cangkulan);
        }
        else if (name.equals("CANGKULAN_DL")) {
            localizedString = context.getString(R.string.gamename_cangkulan_dl);
        }
        else if (name.equals("BACCARAT")) {
            localizedString = context.getString(R.string.gamename_baccarat);
        }
        else if (name.equals("MAUBINH3")) {
            localizedString = context.getString(R.string.gamename_poker3cards);
        }
        else if (name.equals("SICBO")) {
            localizedString = context.getString(R.string.gamename_sicbo);
        }
        else if (name.equals("EMPATSATU")) {
            localizedString = context.getString(R.string.gamename_empat_satu);
        }
        else if (name.equals("EMPATSATUOPEN")) {
            localizedString = context.getString(R.string.gamename_empat_satu);
        }
        else if (name.equals("REMI")) {
            localizedString = context.getString(R.string.gamename_remi);
        }
        else if (name.equals("REMI2")) {
            localizedString = context.getString(R.string.gamename_remi);
        }
        else if (name.equals("DOMINO99")) {
            localizedString = context.getString(R.string.gamename_domino99);
        }
        else {
            Logger.logDebug("GameName", "gameId: " + name);
        }
        return localizedString;
    }

    /**
     * Returns null when no entry has that label.
     */
    public final ActivityEntry getTable(final String key) {
        return this.tables.get(key);
    }

    /**
     * The first entry for a label wins. Later entries with the same label are ignored, not swapped
     * in.
     */
    public final void addTable(final ActivityEntry activityEntry) {
        if (!this.tables.containsKey(activityEntry.getLabel())) {
            this.tables.put(activityEntry.getLabel(), activityEntry);
        }
    }

    /**
     * Stores a one-element array only when the key is new, so it never overwrites a list set by
     * putEntries.
     */
    public final void addEntry(final String str, final String str2) {
        if (!this.entries.containsKey(str)) {
            this.entries.put(str, new NameValue[] { new NameValue(str, str2) });
        }
    }

    /**
     * Each element must be an array with a name at 0 and a value at 1; for example,
     * [["a","x"],["b","y"]] gives two NameValues. Unlike addEntry, this replaces any list already
     * stored for the key.
     */
    public final void putEntries(final String key, final JSONArray jsonArray) throws JSONException {
        final NameValue[] value = new NameValue[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); ++i) {
            final JSONArray jsonArray2 = jsonArray.getJSONArray(i);
            value[i] = new NameValue(jsonArray2.getString(0), jsonArray2.getString(1));
        }
        // A malformed element throws JSONException before this put, so the key's previous list
        // stays as it was.
        this.entries.put(key, value);
    }

    /**
     * Returns null for a key never stored.
     */
    public final NameValue[] getEntries(final String key) {
        return this.entries.get(key);
    }
}
