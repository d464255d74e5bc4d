/*
 * Shows a card-details form for the product passed in the launching intent. It first requests the
 * form description from ApiService and keeps the form hidden until a response arrives. Responses
 * reach onJsonResult and are posted to uiHandler wrapped in PurchaseResponseRunnable.
 * showFormResponse fills the card-number row, adds a series row when asked, and records each shown
 * row in cardInfoRows. validateInput uses the size of that list to decide whether a serial is
 * required, so it depends on showFormResponse having run first. handleSubmitResult reads the first
 * server message and posts it in a ShowDialogRunnable2, while createContinueDialog builds a dialog
 * with close and continue buttons.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.FillCardInfoRow;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.object.SimpleProduct;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class BuyChipFillCardData extends BaseActivityOutGame {

    @Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		inflateContent(R.layout.base_buychip_fillcardinfo);
		this.submitButton = (Button) findViewById(R.id.submit);
		this.formScrollView = (ScrollView) findViewById(R.id.buychip_form);
		this.messageView = (TextView) findViewById(R.id.message);
		this.progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
        this.detailView = (TextView)findViewById(R.id.detail);
        this.titleView = (TextView) findViewById(R.id.buychip_title);
        // When AppConfig.hideCardDetail is set, the detail text that showFormResponse fills in
        // later stays hidden.
        if(AppConfig.hideCardDetail){
            this.detailView.setVisibility(View.GONE);
        }

		this.settingButton.setVisibility(View.GONE);
		this.imageButton = (ImageButton)findViewById(R.id.btn_home);

		// Without extras the activity finishes, but onCreate still runs to the end; supplierData
		// then stays null, so the form request below is skipped.
		Bundle extra = this.getIntent().getExtras();
		if(extra != null){
			this.supplierData = (SimpleProduct) extra.getSerializable("com.ixnevan.buychipfillcarddata.supplierdata");
			this.titleView.setText(this.supplierData.title);
		}else{
			this.finish();
		}

		this.submitButton.setOnClickListener(new FillCardSubmitClickListener(this));
		this.imageButton.setOnClickListener(new FinishResultClickListener(this));
		// The form is hidden and the loading message shown only after the request call returns; if
		// it throws JSONException, the error is only logged and the views keep their layout state.
		if(this.supplierData != null){
		    try {
				ApiService.requestWithIntArg(loginCallback, supplierData.key, supplierData.value);
				this.messageView.setVisibility(View.VISIBLE);
				this.progressBar.setVisibility(View.VISIBLE);
				this.messageView.setText(getString(R.string.buychip_loading_form));
				this.formScrollView.setVisibility(View.GONE);
			} catch (JSONException e) {
				Logger.logError(getClass().getName(), "Error@getForm:" + e.getMessage(), e);
			}
		}
	}

	@Override
	protected final void initViews() {
		this.titleView.setText(R.string.buychip_fillcardinfo_title);
		this.submitButton.setText(R.string.buychip_fillcardinfo_submit);
	}

	@Override
	public final void onList(JSONArray array) {
	}

	@Override
	public final void onJsonResult(final ObjectPacket pack) throws JSONException {
		super.onJsonResult(pack);

        // Handling is deferred to uiHandler instead of running on the thread that delivered the
        // packet.
        this.uiHandler.post(new PurchaseResponseRunnable(this, pack));
    }

    /**
     * Expects the "ok" entry to be an array whose first element is the message text; a missing key
     * or element throws JSONException to the caller.
     */
    protected final void handleSubmitResult(final ObjectPacket pack) throws JSONException {
		this.setLoadingVisible(false);

		final String message = pack.getJsonArray("ok").getString(0);

		this.fetchAnnouncement();
		this.uiHandler.post(new ShowDialogRunnable2(this, message));
	}

	protected final void showFormResponse(final ObjectPacket pack) throws JSONException {
		this.progressBar.setVisibility(View.GONE);
		// On an error response the form is still made visible, with the error message shown above
		// it.
		if(pack.has("error")){
			this.messageView.setVisibility(View.VISIBLE);
			this.messageView.setText(this.getString(R.string.buychip_loading_form_error));
			this.formScrollView.setVisibility(View.VISIBLE);
		}else{
			this.messageView.setVisibility(View.GONE);
			this.formScrollView.setVisibility(View.VISIBLE);

			// The "ok" array holds the detail text at index 0 and, at index 1, a flag for whether
			// the series row is needed.
			final JSONArray array = pack.getJsonArray("ok");
			final FillCardInfoRow cardnumberView = (FillCardInfoRow)findViewById(R.id.fill_card_info_row0);
			cardnumberView.setTitle(this.getString(R.string.buychip_cardid));

			// The card-number row is always added first, so a list of size 2 means the series row
			// was added as well.
			cardInfoRows.add(cardnumberView);

			if(array.getBoolean(1)){
				final FillCardInfoRow seriesView = (FillCardInfoRow)findViewById(R.id.fill_card_info_row1);
				seriesView.setTitle("Series");
				cardInfoRows.add(seriesView);
				seriesView.setVisibility(View.VISIBLE);
			}

            this.detailView.setText(array.getString(0));
		}
	}

	@Override
	public final void showMessage(String text, int duration) {
		// Clears the loading state before delegating, so it does not stay up while the message is
		// shown.
		this.setLoadingVisible(false);
		super.showMessage(text, duration);
	}

	Dialog createContinueDialog(String message) {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setMessage(message);
		builder.setNeutralButton(getString(R.string.general_close), new GoHomeDialogClickListener(this));
		builder.setPositiveButton(getString(R.string.general_continue), new ClearFillRowsClickListener(this));
		return builder.createLinearDialog();
	}

	// Returns the error messages for the fields that are still empty
	ArrayList<String> validateInput(String cardId, String serial) {
		Logger.logDebug("BaseActivity", "Validate:" + cardId.length() + ":" + serial.length());
		ArrayList<String> errors = new ArrayList<String>();
		if (cardId.length() == 0) {
			errors.add(getString(R.string.buychipfillcard_cardid_not_filled));
		}
		// A serial is required only when the series row was added: cardId "123" with an empty
		// serial gives one error when there are two rows and none when there is one.
		if (cardInfoRows.size() > 1 && serial.length() == 0) {
			errors.add(getString(R.string.buychipfillcard_serial_not_filled));
		}
		return errors;
	}

	void showValidationErrors(ArrayList<String> errors) {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		// Errors are joined with newlines and no newline follows the last one, so two errors A and
		// B become A, a line break, then B.
		StringBuilder text = new StringBuilder();
		int size = errors.size();
		for (int i = 0; i < size; i++) {
			text.append(errors.get(i));
			if (i < size - 1) {
				text.append("\n");
			}
		}
		builder.setMessage(text.toString());
		builder.setNeutralButton(getString(R.string.general_close), new DismissDialogClickListener(this));
		builder.createLinearDialog().show();
	}

	/**
	 * Filled by showFormResponse and read by validateInput; holds the visible input rows in
	 * display order.
	 */
	ArrayList<FillCardInfoRow> cardInfoRows = new ArrayList<FillCardInfoRow>();
	SimpleProduct supplierData;
	private Button submitButton;
	private ScrollView formScrollView;
	private TextView messageView;
	private ProgressBarChipSilver progressBar;
    private TextView detailView;
    private TextView titleView;
}
