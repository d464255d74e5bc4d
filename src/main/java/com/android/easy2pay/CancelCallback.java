package com.android.easy2pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

/**
 * The payment in progress (the "mainActivity" of the other classes): it takes the price choice
 * (ResultListener), sends the premium SMS for it through SmsSender, follows the send result
 * (SmsResultReceiver calls onSmsSent) and reports every outcome to the app's PaymentCallback.
 * info holds the texts of the choice ("title", "description") and the SMS keyword ("prefix").
 * Result codes: 202 request sent, 200 payment SMS sent, 305 send failed, 300 cancelled by the
 * user. Whether the payment is credited is decided by the merchant's side, not here.
 */
final class CancelCallback implements ResultListener {

    static final int CODE_SMS_SENT = 200;
    static final int CODE_CANCELLED = 300;
    static final int PROGRESS_MAX = 10;

    final Context context;
    final int langId;
    boolean useScreen;
    final Hashtable<String, String> info = new Hashtable<String, String>();
    int progress;
    final ProcessingDialog progressDialog;
    final PaymentCallback listener;
    final BroadcastReceiver sentReceiver;
    int messageCode;

    private String merchantId;
    private String orderId;
    private String priceId;

    CancelCallback(Context context, PaymentCallback listener, int langId) {
        this.context = context;
        this.listener = listener;
        this.langId = langId;
        progressDialog = new ProcessingDialog(context, PROGRESS_MAX, langId);
        progressDialog.setCancelListener(this);
        sentReceiver = new SmsResultReceiver(this);
    }

    String getMerchantId() {
        return merchantId;
    }

    String getOrderId() {
        return orderId;
    }

    String getPriceId() {
        return priceId;
    }

    /** A price was chosen: its payment SMS goes to the choice's short code. */
    @Override
    public void onSuccess(String iMercId, String iOrdId, String iPriceId, String iShortCode) {
        merchantId = iMercId;
        orderId = iOrdId;
        priceId = iPriceId;
        String prefix = info.get("prefix");
        new Handler(Looper.getMainLooper()).post(new SmsSender(this, iMercId, iOrdId, iPriceId,
                prefix == null ? "" : prefix, iPriceId, iShortCode));
    }

    /** The choice was cancelled. */
    @Override
    public void onCancel(String iMercId, String iOrdId) {
        if (listener != null) {
            listener.onError(iMercId, iOrdId, null, CODE_CANCELLED, Messages.cancelledTexts[langId]);
        }
    }

    /** The payment SMS left the device. */
    void onSmsSent(String ptxId, String userId, String txId) {
        progressDialog.setProgress(PROGRESS_MAX);
        progressDialog.dismiss();
        if (listener != null) {
            listener.onResult(ptxId, userId, txId, CODE_SMS_SENT, Messages.requestSent[langId]);
        }
    }

    /** Back was pressed while the payment was processing. */
    void onCancelled(String iMercId, String iOrdId, String iPriceId) {
        if (listener != null) {
            listener.onError(iMercId, iOrdId, iPriceId, CODE_CANCELLED, Messages.cancelledTexts[langId]);
        }
    }

    static void showMessage(CancelCallback owner, String message) {
        new Handler(Looper.getMainLooper()).post(new ErrorDialogTask(owner, message));
    }
}
