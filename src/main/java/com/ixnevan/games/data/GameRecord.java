/*
 * Base record for one game table, parsed from a positional JSON array. Subclasses read their own
 * layouts into the same fields. They rely on the no-argument constructor, which Java runs
 * implicitly before their bodies, for defaults. Every parsing constructor logs and swallows a
 * JSONException, so a caller may get a record whose later fields still hold defaults, with items
 * and ids left null. Level always goes through setLevel, which subclasses may override.
 */
package com.ixnevan.games.data;

import com.ixnevan.customviews.ProgressView;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class GameRecord implements Serializable {
    public int type;
    public boolean active;
    /** The least and the most chips a player may buy in with at this table. */
    public long min;
    public long max;
    public long bet;
    /**
     * It has no assigned default, so it is 0 until parsed.
     */
    public long expiry;
    public GameEntry[] items;
    /**
     * It is null until parsed, then filled one long per element.
     */
    public long[] ids;
    public String name;
    public int level;
    public int seat;
    public String extraJson;
    /**
     * It stays null unless a constructor that reads table data ran.
     */
    public BaseTableData tableData;

    public String title;
    public String subtitle;

    public GameRecord() {
        this.type = 0;
        this.active = false;
        this.min = 0;
        this.max = 0;
        this.bet = 0;
        this.name = "";
        this.level = 0;
        this.extraJson = "";
        this.tableData = null;
        this.seat = 0;
        this.title = "";
        this.subtitle = "";
    }

    /**
     * Clamps the value into 0..30, so 45 becomes 30 and -3 becomes 0. Constructors call this
     * method, so an override such as the one in TableSummary changes the range for that subclass.
     */
    public void setLevel(int value) {
        this.level = value;
        this.level = Math.min(30, this.level);
        this.level = Math.max(0, this.level);
    }

    /**
     * Layout: 0 type, 1 duration in seconds, 2 least buy-in, 3 most buy-in, 4 bet, 5 expiry, 6 entry rows, 7 ids,
     * 8 optional name, 9 level, 10 extra JSON string, 11 seat.
     */
    public GameRecord(JSONArray array) {
        this.type = 0;
        this.active = false;
        this.min = 0;
        this.max = 0;
        this.bet = 0;
        this.name = "";
        this.level = 0;
        this.extraJson = "";
        this.tableData = null;
        this.seat = 0;
        this.title = "";
        this.subtitle = "";
        try {
            this.type = array.getInt(0);
            // Element 0 is read twice. Only the value 1 makes the record active.
            this.active = array.getInt(0) == 1;
            // ProgressView is set through a static call, so parsing any record changes that shared
            // value, even if a later field fails.
            ProgressView.setDurationSeconds(array.getInt(1));
            this.min = array.getLong(2);
            this.max = array.getLong(3);
            this.bet = array.getLong(4);
            this.expiry = array.getLong(5);
            this.items = new GameEntry[array.getJSONArray(6).length()];
            for (int i = 0; i < this.items.length; i++) {
                // Each row is fetched from the outer array again on every pass. A bad field inside
                // a row is caught by GameEntry and leaves that entry with defaults; only a row
                // that is not an array stops this loop.
                this.items[i] = new GameEntry(array.getJSONArray(6).getJSONArray(i));
            }
            this.ids = new long[array.getJSONArray(7).length()];
            for (int j = 0; j < this.ids.length; j++) {
                this.ids[j] = array.getJSONArray(7).getLong(j);
            }
            if (!array.isNull(8)) {
                this.name = array.getString(8);
            }
            setLevel(array.getInt(9));
            this.extraJson = array.getString(10);
            this.seat = array.getInt(11);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same layout with a BaseTableData inserted at element 6, so each later index is one
     * higher. Type is not assigned here and stays 0, while active still comes from element 0.
     */
    public GameRecord(JSONArray array, byte param) {
        this.type = 0;
        this.active = false;
        this.min = 0;
        this.max = 0;
        this.bet = 0;
        this.name = "";
        this.level = 0;
        this.extraJson = "";
        this.tableData = null;
        this.seat = 0;
        this.title = "";
        this.subtitle = "";
        try {
            this.active = array.getInt(0) == 1;
            ProgressView.setDurationSeconds(array.getInt(1));
            this.min = array.getLong(2);
            this.max = array.getLong(3);
            this.bet = array.getLong(4);
            this.expiry = array.getLong(5);
            this.tableData = new BaseTableData(array.getJSONArray(6));
            this.items = new GameEntry[array.getJSONArray(7).length()];
            for (int i = 0; i < this.items.length; i++) {
                this.items[i] = new GameEntry(array.getJSONArray(7).getJSONArray(i));
            }
            this.ids = new long[array.getJSONArray(8).length()];
            for (int j = 0; j < this.ids.length; j++) {
                this.ids[j] = array.getJSONArray(8).getLong(j);
            }
            if (!array.isNull(9)) {
                this.name = array.getString(9);
            }
            setLevel(array.getInt(10));
            this.extraJson = array.getString(11);
            this.seat = array.getInt(12);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
