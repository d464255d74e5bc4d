/*
 * Data for one address-book entry shown by ContactAdapter; extra starts empty rather than null.
 */
package com.ixnevan.ui.adapters;

public final class Contact {
    public String name;

    public String phone;

    public String extra;

    public Contact() {
        this.extra = "";
    }
}
