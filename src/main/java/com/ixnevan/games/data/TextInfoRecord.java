/*
 * Extends FriendData with three string fields that start empty; nothing is parsed here.
 */
package com.ixnevan.games.data;

public final class TextInfoRecord extends FriendData {
    public String footer = "";
    public String subtitle2 = "";
    public String title2 = "";

    public TextInfoRecord() {
    }

}
