/*
 * Lets the user pick a chip package for the supplier entry passed in the launching intent, and
 * pays for it by SMS. onCreate requests the package list, using a callback chosen by the entry's
 * value. onJsonResult turns a PURCHASE_QUANTITY response into ShopProduct items, and
 * showAmountPages splits them into pages of eight. setupAmountPages then builds one grid adapter
 * per page for the ViewPager. SMS sending uses PendingIntents whose broadcasts reach receivers
 * that are registered in onCreate and unregistered in onDestroy.
 */
package com.ixnevan.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.billing.ActivityResultHelper;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.PagerIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.customviews.adapters.ChipGridAdapter;
import com.ixnevan.customviews.adapters.ChipPagerAdapter;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.object.ChipEntry;
import com.ixnevan.object.ShopProduct;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class BuyChipSelectAmountActivity extends BaseActivityOutGame {

	@Override
	public void finish() {
		super.finish();
		// Applied right after super.finish() so the closing transition uses these animations
		// instead of the default ones.
		this.overridePendingTransition(R.anim.android_push_left_in, R.anim.android_push_right_out);
	}

    @Override
	public final void setBackgroundImage() {
		// A missing root view or a failed decode of the background drawable is caught, leaving the
		// screen without a background instead of crashing.
		try{
            findViewById(R.id.activity_root).setBackgroundResource(R.drawable.bg_buychip);
		}catch(NullPointerException e){
			e.printStackTrace();
		}catch(OutOfMemoryError o){
			o.printStackTrace();
		}
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ActivityResultHelper gets the first chance at every result; when it reports the result
		// as handled, nothing else here runs.
		if(ActivityResultHelper.handleActivityResult(requestCode, resultCode, data)){
			return;
		}
		switch (requestCode) {
		// Request 0 with RESULT_OK passes success back to the caller and closes this screen; any
		// other result code leaves it open.
		case 0:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
        inflateContent(R.layout.base_buychip);
		this.amountPager = (ViewPager) findViewById(R.id.buychip_viewpager);
		this.pagerIndicator = (PagerIndicator) findViewById(R.id.pager_indicator);
		this.messageView = (TextView) findViewById(R.id.message);
		this.progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
        this.titleView = (TextView)findViewById(R.id.title);

        this.settingButton.setVisibility(View.GONE);
		this.imageButton = (ImageButton)findViewById(R.id.btn_home);
		this.imageButton.setVisibility(View.VISIBLE);

		Bundle extra = this.getIntent().getExtras();
		// Without extras the activity finishes, yet onCreate continues; supplierData stays null,
		// so no package request is made.
		if(extra != null){
			this.supplierData = (ChipEntry) extra.getSerializable("com.ixnevan.buychipfillcarddata.supplierdata");
			getApplicationContext();
			((TextView) findViewById(R.id.title)).setText(this.supplierData.getDisplayText());
		}else{
			this.finish();
		}

		// The actions SMS_SENT and SMS_DELIVERED match the IntentFilters registered below, which
		// is how the outcome of sendSmsPayment reaches sentBR and deliveredBR.
		sentPI = PendingIntent.getBroadcast(this.getApplicationContext(), 0, new Intent("SMS_SENT"), 0);
		deliveredPI = PendingIntent.getBroadcast(this.getApplicationContext(), 0, new Intent("SMS_DELIVERED"), 0);

		sentBR = new SmsSentReceiver(this);
		deliveredBR = new SmsDeliveryReceiver(this);

		this.registerReceiver(sentBR, new IntentFilter("SMS_SENT"));
		this.registerReceiver(deliveredBR, new IntentFilter("SMS_DELIVERED"));

		if (this.supplierData != null) {
			try {
				// The supplier value picks the callback: -1 and 0 use loginCallback, 1 uses
				// BuyChipPackagesCallback and 2 uses PackagesCallback.
				switch (this.supplierData.value) {
				case -1:
				case 0:
					ApiService.requestWithIntArg(this.loginCallback, this.supplierData.key, this.supplierData.value);
					break;
				case 1:
					ApiService.requestWithIntArg(new BuyChipPackagesCallback(this), this.supplierData.key, this.supplierData.value);
					break;
				case 2:
					ApiService.requestWithIntArg(new PackagesCallback(this), this.supplierData.key, this.supplierData.value);
					break;
				// Any other value sends no request, yet the loading indicator and message below
				// are still shown.
				default:
					break;
				}
				this.progressBar.setVisibility(View.VISIBLE);
				this.messageView.setVisibility(View.VISIBLE);
				this.messageView.setText(this.getString(R.string.buychip_getquantity_loading));
			} catch (JSONException e) {
				Logger.logError(getClass().getName(), "Error@requestPurchaseQuantity:" + e.getMessage(), e);
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 1:
			dialog = createErrorDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
			break;
		case 2:
			dialog = createErrorDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
			break;
		// Ids other than 1 and 2 produce no dialog.
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; the empty catch keeps onDestroy from failing in that case.
		try {
			ActivityResultHelper.dispose();
			unregisterReceiver(sentBR);
			unregisterReceiver(deliveredBR);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected final void initViews() {
		this.titleView.setText(R.string.buychip_title);
	}

	@Override
	public final void onList(JSONArray array) {
	}

	@Override
	public final void onJsonResult(final ObjectPacket pack) throws JSONException {
		super.onJsonResult(pack);

        // The status updater is posted for every packet, but only PURCHASE_QUANTITY responses with
        // status 2 are parsed into packages.
        this.uiHandler.post(new AmountLoadStatusUpdater(this, pack));

        if (LocalizedText.arraysEqual(pack.code, CommandCodes.PURCHASE_QUANTITY)) {
			switch (pack.status) {
			case 2:
				final JSONArray array = pack.getJsonArray("ok");
				final ArrayList<ShopProduct> packageList = new ArrayList<ShopProduct>();
				final int length = array.length();

				for (int i = 0; i < length; ++i) {
					final JSONArray element = array.getJSONArray(i);
					// Each element is an array made of an integer id followed by three strings;
					// the id is stored as text, so 5 becomes "5".
					final ShopProduct buychipPackage = new ShopProduct(element.getInt(0) + "", element.getString(1), element.getString(2), element.getString(3));
					buychipPackage.type = 0;
					packageList.add(buychipPackage);
					// The drawable follows list position, so the eighth package and every later
					// one share getchip_7.
					buychipPackage.category = getChipDrawable(i);
				}

				this.showAmountPages(packageList);
			default:
				break;
			}
		}
	}

    void showAmountPages(ArrayList<ShopProduct> amountItems) {
        // Rounds up to whole pages of eight: 17 items give 17 / 8 = 2, plus 1 for the remainder,
        // so 3 pages.
        int pagecount = (amountItems.size() / 8) + (amountItems.size() % 8 == 0 ? 0 : 1);
        // Fewer than eight items, including none, give exactly one page, so an empty list still
        // produces a single empty page.
        pagecount = amountItems.size() < 8 ? 1 : pagecount;
        ArrayList<ArrayList<ShopProduct>> result = new ArrayList<ArrayList<ShopProduct>>();
        for (int i = 0; i < pagecount; i++) {
            ArrayList<ShopProduct> a = new ArrayList<ShopProduct>();
            result.add(a);
            // End index of page i, clamped to the list size: with 17 items, page 2 covers indices
            // 16 to 16 instead of 16 to 23.
            int padding = (i + 1) * 8;
            padding = padding > amountItems.size() ? amountItems.size() : padding;
            for (int j = i * 8; j < padding; j++) {
                a.add(amountItems.get(j));
            }
        }
        // Pager setup is handed to uiHandler through AmountListUpdater instead of being done on
        // the current thread.
        this.uiHandler.post(new AmountListUpdater(this, result));
    }

    void setupAmountPages(ArrayList<ArrayList<ShopProduct>> pages) {
        // Each call replaces any earlier pager adapter, and every page grid shares the single
        // AmountSelectListener created below.
        this.pagerAdapter = new ChipPagerAdapter(getApplicationContext());
        AmountSelectListener itemClickListener = new AmountSelectListener(this);
        int size = pages.size();
        for (int i = 0; i < size; i++) {
            ChipGridAdapter pageView = new ChipGridAdapter(getApplicationContext(), itemClickListener);
            pageView.addChips(pages.get(i));
            this.pagerAdapter.addAdapter(pageView);
        }
        this.amountPager.setAdapter(this.pagerAdapter);
        // The indicator count matches the number of grid adapters added above.
        this.pagerIndicator.setPageCount(pages.size());
    }

    void setupPagerListeners() {
        this.amountPager.setOnPageChangeListener(new PageChangeListener(this));
        this.imageButton.setOnClickListener(new FinishClickListener(this));
    }

    void showSmsConfirmDialog(ShopProduct product) {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        getApplicationContext();
        String label = product.displayText;
        int dashIndex = label.indexOf('-');
        label.substring(0, dashIndex).trim();
        label.substring(dashIndex + 1, label.contains("$") ? label.length() - 1 : label.length()).trim();
        builder.setMessage("R.string.mwork_confirm_pay_to_smspayment, method.destinationNumber, realmoney, gamemoney");
        builder.setPositiveButton(getString(R.string.general_accept), new ConfirmPurchaseClickListener(this, product));
        builder.setNegativeButton(getString(R.string.general_cancel), new DismissClickListener2(this));
        builder.createLinearDialog().show();
    }

    // Sends the payment message; the sent and delivered broadcasts reach sentBR and deliveredBR
    void sendSmsPayment(ShopProduct product) {
        // Rewrites product.originalPrice, the message body, in place. With TVA syntax the first
        // three characters are dropped and the rest is wrapped as "TVA " + rest + "@@" + account
        // code, so "ABC500" becomes "TVA 500@@" followed by the code. Otherwise, when either
        // suffix flag is set, the account suffix is appended after a space.
        if (AppConfig.tvaSmsSyntax) {
            product.originalPrice = "TVA " + product.originalPrice.substring(3) + "@@" + BaseActivity.smsAccountCode;
        } else if (AppConfig.smsSuffixEnabled || AppConfig.extraSmsSuffixEnabled) {
            product.originalPrice = product.originalPrice + " " + BaseActivity.smsAccountSuffix;
        }
        // In the sendTextMessage call, priceText is the destination address and originalPrice is
        // the message body.
        try {
            // If the message can't be sent, the error runnable is shown instead.
            SmsManager.getDefault().sendTextMessage(product.priceText, null, product.originalPrice, sentPI, deliveredPI);
        } catch (Exception e) {
            runOnUiThread(new ComingSoonLongToast(this));
        }
    }

    private Dialog createErrorDialog(int title_id, int msg_id) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// Not cancelable, so back or an outside touch cannot dismiss it; the OK button is the way
		// out.
		alert.setTitle(title_id).setIcon(android.R.drawable.stat_sys_warning).setMessage(msg_id).setCancelable(false).setPositiveButton(android.R.string.ok, new AmountNoopClickListener(this));
		return alert.create();
	}

    private BroadcastReceiver sentBR;
    private BroadcastReceiver deliveredBR;

    /**
     * Set from the intent extra; its key and value are passed to the package request, and the
     * value chooses the callback.
     */
    ChipEntry supplierData;

    /**
     * Created once in onCreate and reused for every SMS that sendSmsPayment sends.
     */
    private PendingIntent sentPI;
    private PendingIntent deliveredPI;
    ChipPagerAdapter pagerAdapter;

    private TextView titleView;
	ViewPager amountPager;
	PagerIndicator pagerIndicator;
	TextView messageView;
	ProgressBarChipSilver progressBar;

	public final String logTag = "BuyChipSelectAmountActivity";

    /**
     * Positions 0 to 6 map to their own drawables; 7 and any other value, including negatives,
     * fall back to getchip_7.
     */
    static int getChipDrawable(int position) {
        switch (position) {
        case 0:
            return R.drawable.getchip_0;
        case 1:
            return R.drawable.getchip_1;

        case 2:
            return R.drawable.getchip_2;
        case 3:
            return R.drawable.getchip_3;

        case 4:
            return R.drawable.getchip_4;
        case 5:
            return R.drawable.getchip_5;

        case 6:
            return R.drawable.getchip_6;
        default:
            return R.drawable.getchip_7;
        }
    }
}
