/*
 * Shop product entry for lists built on ChipEntry, created from amounts, from store product
 * strings, or from JSON. getDisplayText chooses its text by type, and the chip and bonus texts are
 * compact-formatted numbers, or empty when the value is zero.
 */
package com.ixnevan.object;

import com.ixnevan.utils.NumberFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShopProduct extends ChipEntry {
    public long amount;
    public String badge;
    public long bonus;
    public long chips;
    public int category;
    public String description;
    public String displayText;
    public String iconUrl;
    public String imageUrl;
    public String money;
    public String originalPrice;
    public String priceText;
    public String productId;
    public String subtitle;
    public String unitLabel;
    public int type;

    /**
     * Example: chips 100 with bonus 100 leaves bonus 0, so getBonusText returns ""; a bonus of 150
     * is kept.
     */
    public ShopProduct(long j, long j2, long j3, String str) {
        this.amount = j;
        this.chips = j2;
        // a bonus equal to the chips is not shown
        if (j3 != j2) {
            this.bonus = j3;
        }
        this.subtitle = str;
    }

    public ShopProduct(long j, long j2, String str) {
        this.amount = j;
        this.chips = j2;
        this.subtitle = str;
    }

    public ShopProduct(String str, String str2, String str3, String str4) {
        this.productId = str;
        this.displayText = str2;
        this.priceText = str3;
        this.originalPrice = str4;
    }

    /**
     * Sets type 2 first, so getDisplayText returns money; a missing key stops parsing and leaves
     * the later fields at their defaults.
     */
    public ShopProduct(JSONObject jSONObject) {
        try {
            this.type = 2;
            this.productId = jSONObject.getString("productId");
            this.money = jSONObject.getString("money");
            this.chips = jSONObject.getLong("chips");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getDisplayText() {
        // Types 1 and 5 format amount compactly, add a space, then unitLabel or "" when it is
        // null; any type not listed falls back to amount_chips, e.g. amount 5 and chips 200 give
        // "5_200".
        switch (this.type) {
            case 0:
                return this.displayText;
            case 1:
            case 5:
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(NumberFormatUtils.formatCompact(this.amount)).append(" ");
                stringBuilder.append(this.unitLabel == null ? "" : this.unitLabel);
                return stringBuilder.toString();
            case 2:
                return this.money;
            default:
                return this.amount + "_" + this.chips;
        }
    }

    /**
     * Writes the inherited tier field that getTier returns.
     */
    public final void setLevel(int level) {
        this.tier = level;
    }

    @Override
    public final String getChipsText() {
        // Zero chips gives an empty string rather than a formatted zero.
        if (this.chips == 0) {
            return "";
        }
        return NumberFormatUtils.formatCompact(this.chips);
    }

    /**
     * Reports the category field.
     */
    @Override
    public final int getCount() {
        return this.category;
    }

    @Override
    public final int getTier() {
        return this.tier;
    }

    @Override
    public final String getBonusText() {
        if (this.bonus == 0) {
            return "";
        }
        return NumberFormatUtils.formatCompact(this.bonus);
    }
}
