/*
 * Activity that transfers chips to another player. onCreate builds a two-row form (receiver and
 * numeric amount), fills the receiver from the PLAYER extra, disables every control, shows the
 * spinner and loading text, and sends the request whose callback gets the limits.
 * ChipAmountTextWatcher and ChipTransferClickListener reach the rows, the button and the two
 * limits through the activity.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.FillCardInfoRow;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.utils.DimensUtils;

import org.json.JSONArray;

/**
 * Sends chips to another player (extra "PLAYER" fills the receiver). The server first gives the
 * smallest and largest amount allowed and a text (ChipBuyCallback); the form stays disabled until
 * then. The transfer itself is [receiver, amount] (ChipTransferConfirmListener).
 */
public class TransferChipActivity extends BaseActivityOutGame {
    /** Smallest and largest amount allowed; -1 until the server has answered. */
    long chipAmount = -1L;
    long chipLimit = -1L;

    /**
     * Set in onCreate and read by the listeners through the activity.
     */
    FillCardInfoRow receivedPlayerRow;
    FillCardInfoRow chipNumberRow;
    Button submitButton;

    @Override
    public final void onList(JSONArray list) {
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.base_buychip_fillcardinfo);
        settingButton.setVisibility(View.GONE);
        TextView titleView = (TextView) findViewById(R.id.buychip_title);
        titleView.setText(getString(R.string.transferchip_title));
        DimensUtils.scaleView(titleView);
        imageButton = (ImageButton) findViewById(R.id.btn_home);
        imageButton.setVisibility(View.GONE);

        receivedPlayerRow = (FillCardInfoRow) findViewById(R.id.fill_card_info_row0);
        receivedPlayerRow.setTitle(getString(R.string.hint_username));
        chipNumberRow = (FillCardInfoRow) findViewById(R.id.fill_card_info_row1);
        chipNumberRow.setTitle(getString(R.string.transferchip_amount));
        // The amount row takes numeric input and is checked by the text watcher on every change.
        chipNumberRow.setNumericInput();
        chipNumberRow.addTextWatcher(new ChipAmountTextWatcher(this));
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new ChipTransferClickListener(this));

        Bundle extras = getIntent().getExtras();
        // Only a non-null PLAYER fills the receiver; otherwise the row stays empty.
        if (extras != null && extras.getString("PLAYER") != null) {
            receivedPlayerRow.setText(extras.getString("PLAYER"));
        }

        // The receiver row is disabled even when PLAYER filled it, and all controls start off
        // while the limits are still -1.
        receivedPlayerRow.setEnabled(false);
        chipNumberRow.setEnabled(false);
        submitButton.setEnabled(false);
        // The form stays hidden behind the spinner and loading text until the reply arrives.
        findViewById(R.id.buychip_form).setVisibility(View.GONE);
        findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        TextView messageView = (TextView) findViewById(R.id.message);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(getString(R.string.general_loading));
        // Sent last, after every view the callback might touch has been set.
        ApiService.sendNullCode(new ChipBuyCallback(this));
    }
}
