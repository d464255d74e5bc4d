/*
 * Abstract base for the rows of the shop grid. Subclasses supply the display, chip and bonus
 * texts, the count and the tier; the public fields hold the raw values, and getTitle returns title
 * unchanged.
 */
package com.ixnevan.object;

import java.io.Serializable;

/**
 * A row of the chip shop grid (ShopProduct, SimpleProduct): key and value identify it (for a
 * payment provider: the reference sent to the server and the provider kind: -1 free chips,
 * 0 SMS, 1 card, 2 in-app billing, 4 web), tier is its level, title its display name, code its
 * icon key, enabled and id come from the server's provider data.
 */
public abstract class ChipEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    public String key;
    public int value;
    public int tier;
    public String title;
    public String code;
    public String id;
    /**
     * enabled starts true, so an entry counts as available until the provider data sets it to
     * false.
     */
    public boolean enabled = true;

    public final String getTitle() {
        return this.title;
    }

    public abstract String getDisplayText();

    public abstract String getChipsText();

    public abstract int getCount();

    /**
     * getTier is abstract, so a subclass may return something other than the tier field.
     */
    public abstract int getTier();

    public abstract String getBonusText();
}
