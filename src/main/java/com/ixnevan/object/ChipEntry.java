package com.ixnevan.object;

import java.io.Serializable;

/**
 * A row of the chip shop grid (ShopProduct, SimpleProduct): key and value identify it, tier is
 * its level.
 */
public abstract class ChipEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    public String key;
    public int value;
    public int tier;

    public abstract String getDisplayText();

    public abstract String getChipsText();

    public abstract int getCount();

    public abstract int getTier();

    public abstract String getBonusText();
}
