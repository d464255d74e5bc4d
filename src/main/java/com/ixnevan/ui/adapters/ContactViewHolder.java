/*
 * Per-row cache of a contact row's views plus the name and phone last bound to it, which is handed
 * to OnSendListener when send is tapped.
 */
package com.ixnevan.ui.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ContactViewHolder {
    ImageView avatarView;

    TextView nameView;

    TextView phoneView;

    Button sendButton;

    public String phone;

    public String name;

    final ContactAdapter owner;

    public ContactViewHolder(ContactAdapter owner) {
        this.owner = owner;
    }
}
