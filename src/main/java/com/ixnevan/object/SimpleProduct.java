/*
 * Minimal ChipEntry that stores a key, an int value and a title in inherited fields and shows only
 * the title; the chip and bonus texts are always empty and the tier is always 0.
 */
package com.ixnevan.object;

public final class SimpleProduct extends ChipEntry {
    /**
     * Public and not set by the constructor; getCount returns it, 0 unless assigned.
     */
    public int count;
    public String token;

    public SimpleProduct(String str, int i, String str2) {
        this.key = str;
        this.value = i;
        this.title = str2;
    }

    @Override
    public final String getDisplayText() {
        return this.title;
    }

    @Override
    public final String getChipsText() {
        return "";
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final int getTier() {
        return 0;
    }

    @Override
    public final String getBonusText() {
        return "";
    }
}
