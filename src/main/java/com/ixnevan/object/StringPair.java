/*
 * Mutable pair of public strings with a selection flag that starts false.
 */
package com.ixnevan.object;

public final class StringPair {
    public String first;
    public String second;
    public boolean selected = false;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
