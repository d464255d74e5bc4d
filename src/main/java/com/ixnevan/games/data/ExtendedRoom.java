/*
 * Builds a game record from a positional JSON array whose items are ItemDetail rows, together with
 * a card history and a list of extra card groups. Both constructors use one layout. The
 * constructor without the byte argument also reads a RemiTableData from element 3, so each of its
 * later indices is one higher. Both pass element 1 to ProgressView, and both log and swallow a
 * JSONException, so a record can come back only partly filled.
 */
package com.ixnevan.games.data;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.object.Card;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class ExtendedRoom extends GameRecord {
    public Card[] history;
    /**
     * It is created before the try block, so it is never null, even when parsing fails. Each entry
     * is one inner array decoded by Card.fromJsonArray, kept in order.
     */
    public ArrayList<Card[]> extras;
    public int position;

    public ExtendedRoom(JSONArray array) {
        this.extras = new ArrayList<>();
        try {
            this.type = array.getInt(0);
            this.active = this.type == 1;
            ProgressView.setDurationSeconds(array.getInt(1));
            this.bet = array.getLong(2);
            // The record passes itself to RemiTableData, so the table data is built while this
            // object's later fields still hold their defaults.
            this.tableData = new RemiTableData(this, array.getJSONArray(3));
            JSONArray array2 = array.getJSONArray(4);
            // The array's runtime type is ItemDetail[], so storing a plain GameEntry into items
            // later would throw ArrayStoreException.
            this.items = new ItemDetail[array2.length()];
            for (int i = 0; i < this.items.length; i++) {
                this.items[i] = new ItemDetail(array2.getJSONArray(i));
            }
            this.history = Card.fromJsonArray(array.getJSONArray(5));
            JSONArray array3 = array.getJSONArray(6);
            for (int i2 = 0; i2 < array3.length(); i2++) {
                this.extras.add(Card
                        .fromJsonArray(array3.getJSONArray(i2)));
            }
            this.extraJson = array.getString(7);
            if (!array.isNull(8)) {
                this.name = array.getString(8);
            }
            setLevel(array.getInt(9));
            this.position = array.getInt(10);
            // The seat is fixed at 4 rather than read from the array. This line runs only when
            // every earlier read succeeded; otherwise seat keeps the default 0.
            this.seat = 4;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The byte argument only selects this overload. There is no table data here, so element 3
     * holds the item rows and the layout ends with position at element 9.
     */
    public ExtendedRoom(JSONArray array, byte param) {
        this.extras = new ArrayList<>();
        try {
            this.type = array.getInt(0);
            this.active = this.type == 1;
            ProgressView.setDurationSeconds(array.getInt(1));
            this.bet = array.getLong(2);
            JSONArray array2 = array.getJSONArray(3);
            this.items = new ItemDetail[array2.length()];
            for (int i = 0; i < this.items.length; i++) {
                this.items[i] = new ItemDetail(array2.getJSONArray(i));
            }
            this.history = Card.fromJsonArray(array.getJSONArray(4));
            JSONArray array3 = array.getJSONArray(5);
            for (int i2 = 0; i2 < array3.length(); i2++) {
                this.extras.add(Card
                        .fromJsonArray(array3.getJSONArray(i2)));
            }
            this.extraJson = array.getString(6);
            if (!array.isNull(7)) {
                this.name = array.getString(7);
            }
            setLevel(array.getInt(8));
            this.position = array.getInt(9);
            this.seat = 4;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
