/*
 * Validates the transfer form when submit is pressed and, only when every check passes, opens a
 * confirmation dialog whose OK button sends the transfer through ChipTransferConfirmListener. The
 * checks run in order: amount filled, amount a whole number, recipient filled, bounds loaded,
 * amount at or above the minimum, amount at or below the limit. The first check that fails shows a
 * toast, except the bounds check, and stops.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.NumberFormatUtils;

final class ChipTransferClickListener implements View.OnClickListener {
    final TransferChipActivity activity;

    ChipTransferClickListener(TransferChipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String chipAmountString = activity.chipNumberRow.getText().toString().trim();
        // The text is trimmed first, so an amount made only of spaces counts as empty.
        if (chipAmountString.length() == 0) {
            activity.showToast(LocalizedText.getLocalizedString(activity, R.string.login_error_chip_number_not_filled));
            return;
        }

        long chipAmount;
        try {
            // Long.parseLong accepts only an optional sign followed by digits, so "1.5" or "1,000"
            // shows the format toast.
            chipAmount = Long.parseLong(chipAmountString);
        } catch (Exception e) {
            activity.showToast(LocalizedText.getLocalizedString(activity, R.string.login_error_chip_number_not_format));
            return;
        }

        try {
            String username = activity.receivedPlayerRow.getText().toString().trim();
            if (username.length() == 0) {
                activity.showToast(LocalizedText.getLocalizedString(activity, R.string.login_error_username_not_filled));
                return;
            }

            // While either bound is -1 the click returns with no toast and no dialog.
            if (activity.chipAmount == -1L || activity.chipLimit == -1L) {
                return;
            }

            // Example: with a minimum of 1000 and a limit of 50000, an entry of 500 shows the
            // minimum toast, 60000 shows the maximum toast, and 1000 or 50000 passes both checks.
            if (chipAmount < activity.chipAmount) {
                activity.showToast(LocalizedText.getLocalizedFormat(activity, R.string.alerl_min_chip_transfer, NumberFormatUtils.formatCompact(activity.chipAmount)));
                return;
            }

            if (chipAmount > activity.chipLimit) {
                activity.showToast(LocalizedText.getLocalizedFormat(activity, R.string.alerl_max_chip_transfer, NumberFormatUtils.formatCompact(activity.chipLimit)));
                return;
            }
        } catch (Exception e) {
            // Any exception during these checks shows a generic toast instead of opening the
            // dialog.
            e.printStackTrace();
            activity.showToast(LocalizedText.getLocalizedString(activity, R.string.football_alert_bet_money_empty));
            return;
        }

        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        // The recipient is read again because the earlier variable exists only inside the try
        // block.
        String username = activity.receivedPlayerRow.getText().toString().trim();
        builder.setMessage(activity.getString(R.string.alerl_confirm_chip_transfer, username, NumberFormatUtils.formatCompact(chipAmount)));
        builder.setPositiveButton(activity.getString(R.string.general_ok), new ChipTransferConfirmListener(this));
        builder.setNegativeButton(activity.getString(R.string.general_cancel), new CancelDialogListener3(this));
        builder.createLinearDialog().show();
    }
}
