/*
 * Watches the chip amount field but reacts to no change, because all three callbacks are empty;
 * typing has no effect through this watcher.
 */
package com.ixnevan.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class ChipAmountTextWatcher implements TextWatcher {
    final TransferChipActivity activity;

    ChipAmountTextWatcher(TransferChipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
