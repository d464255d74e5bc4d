/*
 * Runs one payment from order to status check. pay sends an "order" request on a worker thread;
 * its answer, back on the main thread, fills info and messageCode and launches the price choice.
 * onSuccess then posts an SmsSender. onSmsSent closes the progress dialog, reports the sent SMS
 * and sends a "status" request for the same ids. merchantId, orderId and priceId are set only in
 * onSuccess, so their getters return null until a price is chosen.
 */
package com.android.easy2pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The payment in progress (the "mainActivity" of the other classes), started by pay(): the
 * billing server (application meta-data com.android.easy2pay.SERVER_URL) registers the order and
 * answers the choice's texts, the SMS keyword and code and the prices; it takes the price choice
 * (ResultListener), sends the premium SMS for it through SmsSender, follows the send result
 * (SmsResultReceiver calls onSmsSent), then asks the billing server for the order's status, and
 * reports every outcome to the app's PaymentCallback.
 * info holds the texts of the choice ("title", "description") and the SMS keyword ("prefix").
 * Result codes: 202 request sent, 200 payment SMS sent, 305 send failed, 300 cancelled by the
 * user; the status comes through onResultWithCode with the billing server's answer and HTTP code,
 * and a failed billing request through onError with the HTTP code (0 for none).
 */
public final class CancelCallback implements ResultListener {

    static final String KEY_SERVER_URL = "com.android.easy2pay.SERVER_URL";

    static final int CODE_SMS_SENT = 200;
    static final int CODE_CANCELLED = 300;
    /**
     * The progress dialog's maximum; onSmsSent sets the bar to it just before dismissing.
     */
    static final int PROGRESS_MAX = 10;

    final Context context;
    final int langId;
    /**
     * Holds pay's screen flag, set before the order request so the choice launched from its answer
     * can read it.
     */
    boolean useScreen;
    final Hashtable<String, String> info = new Hashtable<String, String>();
    int progress;
    final ProcessingDialog progressDialog;
    final PaymentCallback listener;
    final BroadcastReceiver sentReceiver;
    /**
     * The integer "code" of the order answer, set in pay before the choice opens.
     */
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
        // The receiver holds this object so the send result can call back onSmsSent.
        sentReceiver = new SmsResultReceiver(this);
    }

    /** A payment for the activity, in this language, reporting to listener. */
    public CancelCallback(Activity activity, PaymentCallback listener, Language language) {
        // The enum's ordinal is the index into every Messages array, so the enum order must match
        // the arrays' order.
        this(activity, listener, language.ordinal());
    }

    /**
     * Starts paying the merchant's order: the billing server's answer {"title", "description",
     * "prefix", "code", "services": [[price id, label, short code], ...]} fills the price choice,
     * shown as a dialog, or as a full screen when screen is true.
     */
    public void pay(String merchantId, String orderId, boolean screen) {
        useScreen = screen;
        request("order", merchantId, orderId, new BillingHandler() {
            @Override
            void onAnswer(String code, String[] details, String body) throws Exception {
                // A missing key or wrong type throws JSONException, which BillingHandler turns
                // into onFailure with the answer's HTTP code, so a malformed order ends the
                // payment with onError.
                JSONObject order = new JSONObject(body);
                info.put("title", order.getString("title"));
                info.put("description", order.getString("description"));
                info.put("prefix", order.getString("prefix"));
                messageCode = order.getInt("code");
                Vector<String[]> services = new Vector<String[]>();
                JSONArray list = order.getJSONArray("services");
                for (int i = 0; i < list.length(); i++) {
                    // Each service row must hold at least three strings: price id, label and short
                    // code.
                    services.add(new String[] {list.getJSONArray(i).getString(0), list.getJSONArray(i).getString(1),
                            list.getJSONArray(i).getString(2)});
                }
                // details are the merchant and order ids given to BillingRequest, passed on so the
                // choice reports them back.
                new PaymentLauncher(CancelCallback.this, services, details).run();
            }
        });
    }

    private void request(String path, String merchantId, String orderId, ResponseHandler handler) {
        try {
            // A missing meta-data bundle gives a null server URL; BillingRequest then fails with
            // code "0".
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            new Thread(new BillingRequest(meta == null ? null : meta.getString(KEY_SERVER_URL), path, merchantId, orderId, handler)).start();
        } catch (Exception e) {
            // Only exceptions raised before the thread starts land here, e.g. from the package
            // lookup; the failure still reaches the handler on the main thread.
            new Handler(Looper.getMainLooper()).post(new CallbackTask(handler, "0", new String[] {merchantId, orderId}, String.valueOf(e)));
        }
    }

    /** A billing server answer, taken on the main thread; a failed request or unreadable answer ends the payment. */
    abstract class BillingHandler extends ResponseHandler {

        abstract void onAnswer(String code, String[] details, String body) throws Exception;

        @Override
        public void onResponse(final String errorCode, final String[] details, final byte[] extra) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Decoding and onAnswer run on the main thread, so the listener is always
                        // called there.
                        onAnswer(errorCode, details, new String(extra, "UTF-8"));
                    } catch (Exception e) {
                        onFailure(errorCode, details, String.valueOf(e));
                    }
                }
            });
        }

        @Override
        public void onFailure(String errorCode, String[] details, String extra) {
            if (listener != null) {
                // errorCode is "0" or an HTTP status, so parseInt succeeds; details always holds
                // the two ids.
                listener.onError(details[0], details[1], extra, Integer.parseInt(errorCode), Messages.sendFailed[langId]);
            }
        }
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
        // A missing prefix becomes an empty string; iPriceId is passed both as the price id and as
        // the following argument.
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
        // The status check reuses the ids of the sent SMS: ptxId as merchant and userId as order.
        request("status", ptxId, userId, new BillingHandler() {
            @Override
            void onAnswer(String code, String[] details, String body) throws Exception {
                String status = new JSONObject(body).getString("status");
                if (listener != null) {
                    // The status string is passed twice, and the whole answer body goes along as
                    // well.
                    listener.onResultWithCode(details[0], details[1], status, body, Integer.parseInt(code), status);
                }
            }
        });
    }

    /** Back was pressed while the payment was processing. */
    void onCancelled(String iMercId, String iOrdId, String iPriceId) {
        if (listener != null) {
            listener.onError(iMercId, iOrdId, iPriceId, CODE_CANCELLED, Messages.cancelledTexts[langId]);
        }
    }

    /**
     * Posting lets callers on any thread show the message.
     */
    static void showMessage(CancelCallback owner, String message) {
        new Handler(Looper.getMainLooper()).post(new ErrorDialogTask(owner, message));
    }
}
