/*
 * Playing-card value holding a string value and an integer type, parsed from two-element JSON
 * arrays such as ["7", 2], with type -1 marking an empty card. equals compares both fields, and
 * toKey and toString give two text forms.
 */
package com.ixnevan.object;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.games.songbai.phom.adapter.CardData;

public final class Card implements CardData, Serializable {
    private int type = -1;
    private String value = "";

    public Card() {
    }

    /**
     * An empty array or a JSONException keeps the defaults, giving an empty card; a failure
     * reading the type after the value leaves value set but type still -1.
     */
    public Card(JSONArray jSONArray) {
        try {
            if (jSONArray.length() != 0) {
                this.value = jSONArray.getString(0);
                this.type = jSONArray.getInt(1);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Builds one Card per inner array, in order; an element that is not an array throws
     * JSONException to the caller.
     */
    public static Card[] fromJsonArray(JSONArray jSONArray) throws JSONException {
        Card[] Cards = new Card[jSONArray.length()];
        for (int i = 0; i < Cards.length; i++) {
            Cards[i] = new Card(jSONArray.getJSONArray(i));
        }
        return Cards;
    }

    public final boolean isEmpty() {
        return this.type == -1;
    }

    /**
     * Same test as equals but without the null and instance checks, so a null argument throws
     * NullPointerException.
     */
    public final boolean isSameAs(Card Card3) {
        return Card3.value.equals(this.value) && Card3.type == this.type;
    }

    public final int getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Throws NumberFormatException when value is not a decimal integer, including an empty card's
     * "".
     */
    public final int getIntValue() {
        return Integer.parseInt(this.value);
    }

    /**
     * Type comes first: type 2 with value "7" gives "2-7", while toString gives "[7,2]".
     */
    public final String toKey() {
        return this.type + "-" + this.value;
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Card)) {
            return false;
        }
        Card Card2 = (Card) obj;
        if (Card2.type == this.type && Card2.value.equals(this.value)) {
            return true;
        }
        return false;
    }

    public final String toString() {
        return "[" + this.value + "," + this.type + "]";
    }
}
