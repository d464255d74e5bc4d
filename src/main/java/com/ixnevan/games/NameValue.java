/*
 * Name and value pair stored in GameNames lists. The value passes through
 * LocalizedText.replaceBrand once at construction, and the name is kept as given.
 */
package com.ixnevan.games;

import com.ixnevan.utils.LocalizedText;

public final class NameValue {
    String name;
    String value;

    public NameValue(final String name, final String s) {
        this.name = name;
        this.value = LocalizedText.replaceBrand(s);
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}
