/*
 * Send button handler for a contact row; it hands the row's ContactViewHolder, holding the name
 * and phone bound last, to the adapter's OnSendListener.
 */
package com.ixnevan.ui.adapters;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
    final ContactViewHolder holder;

    final ContactAdapter adapter;

    SendClickListener(final ContactAdapter adapter, final ContactViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // View.OnClickListener
    @Override
    public final void onClick(View view) {
        this.adapter.listener.onSendClicked(this.holder);
    }
}
