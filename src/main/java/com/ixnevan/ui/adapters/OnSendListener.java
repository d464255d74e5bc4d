/*
 * Callback ContactAdapter calls with a row's holder when that row's send button is tapped.
 */
package com.ixnevan.ui.adapters;

public interface OnSendListener {
    void onSendClicked(ContactViewHolder contactData);
}
