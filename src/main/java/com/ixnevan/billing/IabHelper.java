/*
 * Drives in-app billing v3 through BillingService. startSetup binds the Play Store service and
 * sets setupDone only after isBillingSupported answers OK. A purchase is launchPurchaseFlow
 * followed by the activity passing its result to handleActivityResult, which matches by request
 * code and reports to the stored listener. Inventory and consumption have blocking forms and async
 * forms that run on a new thread with a main-looper handler. asyncInProgress allows one async
 * operation at a time, and dispose unbinds and silences late connection callbacks.
 */
package com.ixnevan.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * In-app billing (version 3) helper: binds the Play Store billing service, starts purchase flows,
 * queries owned items and consumes them. Asynchronous operations run one at a time on a worker
 * thread and report on the main thread.
 */
public final class IabHelper {
    /**
     * Codes the billing service returns under RESPONSE_CODE; getResponseDesc maps 0 through 8 to
     * text.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    /**
     * Helper-side errors lie at or below -1000, so they never clash with service codes;
     * getResponseDesc indexes them by their distance from this base.
     */
    public static final int IABHELPER_ERROR_BASE = -1000;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_MISSING_TOKEN = -1007;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;

    /**
     * Every service call here passes this item type.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Bundle and intent extra keys of the billing service's requests and replies.
     */
    static final String RESPONSE_CODE = "RESPONSE_CODE";
    static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
    static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";

    final Context context;
    /**
     * Set only after isBillingSupported returned OK, and cleared by dispose.
     */
    boolean setupDone = false;
    /**
     * Once true, a late onServiceConnected is ignored and launchPurchaseFlow refuses to run.
     */
    boolean disposed = false;
    /**
     * Guards against overlapping async operations; asyncOperation names the running one for the
     * error message.
     */
    boolean asyncInProgress = false;
    String asyncOperation = "";
    BillingService service;
    ServiceConnection serviceConnection;
    /**
     * Request code of the pending purchase flow, which handleActivityResult matches together with
     * purchaseListener.
     */
    int requestCode;
    /**
     * Non-null only while a purchase flow awaits its result. It is cleared before the listener
     * runs, so each flow reports once.
     */
    OnPurchaseFinishedListener purchaseListener;

    public IabHelper(Context ctx) {
        // Keeps only the application context, so binding and unbinding do not depend on the passed
        // activity staying alive.
        context = ctx.getApplicationContext();
    }

    public static String getResponseDesc(int code) {
        String[] iabMsgs = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
                + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
        String[] iabhelperMsgs = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error").split("/");
        // Example: -1003 gives index 3, "-1003:Purchase signature verification failed"; -1020 is
        // past the list and gives "-1020:Unknown IAB Helper Error". Codes from -999 to -1 fall to
        // ":Unknown".
        if (code <= IABHELPER_ERROR_BASE) {
            int index = IABHELPER_ERROR_BASE - code;
            if (index >= 0 && index < iabhelperMsgs.length) {
                return iabhelperMsgs[index];
            }
            return String.valueOf(code) + ":Unknown IAB Helper Error";
        } else if (code < 0 || code >= iabMsgs.length) {
            return String.valueOf(code) + ":Unknown";
        }
        // Example: 7 gives "7:Item Already Owned".
        return iabMsgs[code];
    }

    public final void startSetup(final OnSetupFinishedListener listener) {
        // Setup runs once per helper; ActivityResultHelper creates a new helper after dispose
        // instead.
        if (setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the service is dropped and setupDone stays set. queryInventory and consume
                // also check service, so they then report billing as unavailable.
                service = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection that arrives after dispose does nothing, so no listener is called
                // for a disposed helper.
                if (disposed) {
                    return;
                }
                if (binder == null) {
                    // no billing service behind the binding (no Play Store)
                    if (listener != null) {
                        listener.onSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
                    }
                    return;
                }
                service = new BillingService(binder);
                String packageName = context.getPackageName();
                try {
                    // Asks about version 3 for in-app items. Any answer other than OK ends setup
                    // with that code, and setupDone stays false.
                    int response = service.isBillingSupported(3, packageName, ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        if (listener != null) {
                            listener.onSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        }
                        return;
                    }
                    setupDone = true;
                } catch (RemoteException e) {
                    if (listener != null) {
                        listener.onSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                    }
                    return;
                }
                if (listener != null) {
                    listener.onSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                }
            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // The explicit package aims the bind at the Play Store's service; recent Android versions
        // reject implicit service intents for bindService.
        serviceIntent.setPackage("com.android.vending");
        boolean bound = false;
        try {
            // A throwing bindService is logged and treated like a refused bind, so the listener
            // still hears of the failure.
            bound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger.logError("IabHelper", e.getMessage(), e);
        }
        // When binding succeeds, the listener is called later from onServiceConnected instead.
        if (!bound && listener != null) {
            listener.onSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    public final void dispose() {
        setupDone = false;
        if (serviceConnection != null && context != null) {
            try {
                // Failures such as an unregistered connection are ignored, so dispose always
                // completes.
                context.unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }
        disposed = true;
        serviceConnection = null;
        service = null;
        // With the listener dropped, a purchase result that arrives afterwards is not claimed by
        // handleActivityResult.
        purchaseListener = null;
    }

    public final boolean isSetupDone() {
        return setupDone;
    }

    public final void launchPurchaseFlow(Activity act, String sku, int requestCode, OnPurchaseFinishedListener listener) {
        IabResult result;
        // Reported through the listener instead of thrown; the async flag is left untouched.
        if (!setupDone || disposed) {
            result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not set up.");
            if (listener != null) {
                listener.onPurchaseFinished(result, null);
            }
            return;
        }
        // Throws IllegalStateException while another async operation runs. The flag stays set
        // until handleActivityResult sees this request code, or is cleared below when the flow
        // cannot start.
        flagStartAsync("launchPurchaseFlow");
        try {
            // Sent with an empty developer payload.
            Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, ITEM_TYPE_INAPP, "");
            int response = getResponseCodeFromBundle(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                flagEndAsync();
                result = new IabResult(response, "Unable to buy item");
                if (listener != null) {
                    listener.onPurchaseFinished(result, null);
                }
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // Stored only once a buy intent was obtained, so a failed attempt leaves no pending
            // flow.
            this.requestCode = requestCode;
            this.purchaseListener = listener;
            // The purchase screen answers through the activity's onActivityResult, which has to
            // pass the data on to handleActivityResult.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
            if (listener != null) {
                listener.onPurchaseFinished(result, null);
            }
        } catch (RemoteException e) {
            flagEndAsync();
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
            if (listener != null) {
                listener.onPurchaseFinished(result, null);
            }
        }
    }

    /**
     * Returns true when the result belonged to the purchase flow started here.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or with no pending flow, are left to the caller.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        // The listener is cleared and the async flag released before any report, whatever the
        // outcome, so a repeated result is not reported twice.
        OnPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        flagEndAsync();
        if (data == null) {
            listener.onPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        int responseCode = getResponseCodeFromIntent(data);
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
        // Success needs both Activity.RESULT_OK and a service code of OK. Example: RESULT_OK with
        // code 7 reports code 7; RESULT_CANCELED reports -1005 whatever the code.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null || dataSignature == null) {
                listener.onPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            try {
                // Purchase parses the JSON purchase data; malformed data becomes
                // IABHELPER_BAD_RESPONSE.
                Purchase purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, dataSignature);
                listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            } catch (JSONException e) {
                listener.onPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onPurchaseFinished(new IabResult(responseCode, "Problem purchashing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    /**
     * Blocking: every service call runs on the calling thread.
     */
    public final Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws IabException {
        if (!setupDone || service == null) {
            throw new IabException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not set up.");
        }
        try {
            Inventory inv = new Inventory();
            String continueToken = null;
            // getPurchases answers in pages, and the loop repeats until the continuation token is
            // null or empty. Purchases are keyed by sku, so a later entry for the same sku
            // replaces an earlier one.
            do {
                Bundle ownedItems = service.getPurchases(3, context.getPackageName(), ITEM_TYPE_INAPP, continueToken);
                int response = getResponseCodeFromBundle(ownedItems);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
                ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
                if (purchaseDataList != null && signatureList != null) {
                    for (int i = 0; i < purchaseDataList.size(); i++) {
                        Purchase purchase = new Purchase(ITEM_TYPE_INAPP, purchaseDataList.get(i), signatureList.get(i));
                        inv.purchaseMap.put(purchase.sku, purchase);
                    }
                }
                continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
            } while (continueToken != null && continueToken.length() > 0);

            if (querySkuDetails) {
                ArrayList<String> skuList = new ArrayList<String>();
                // Details are asked for the owned skus plus moreSkus, without duplicates; an empty
                // list skips the call altogether.
                skuList.addAll(inv.getSkusOfType(ITEM_TYPE_INAPP));
                if (moreSkus != null) {
                    for (Object sku : moreSkus) {
                        if (!skuList.contains(sku)) {
                            skuList.add((String) sku);
                        }
                    }
                }
                if (!skuList.isEmpty()) {
                    Bundle querySkus = new Bundle();
                    querySkus.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST, skuList);
                    Bundle skuDetails = service.getSkuDetails(3, context.getPackageName(), ITEM_TYPE_INAPP, querySkus);
                    int response = getResponseCodeFromBundle(skuDetails);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        throw new IabException(response, "Error refreshing inventory (querying prices of items).");
                    }
                    ArrayList<String> details = skuDetails.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST);
                    if (details != null) {
                        for (String json : details) {
                            SkuDetails d = new SkuDetails(ITEM_TYPE_INAPP, json);
                            inv.skuDetailsMap.put(d.productId, d);
                        }
                    }
                }
            }
            return inv;
        } catch (RemoteException e) {
            // Remote and JSON failures are rethrown as IabException with the matching helper code,
            // keeping the cause.
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
        }
    }

    public final void queryInventoryAsync(OnInventoryQueryListener listener) {
        // The flag is set on the calling thread before the worker starts, so a second call while
        // busy throws at once.
        flagStartAsync("refresh inventory");
        new Thread(new InventoryQueryTask(this, listener, new Handler(Looper.getMainLooper()))).start();
    }

    public final void consume(Purchase purchase) throws IabException {
        if (!setupDone || service == null) {
            throw new IabException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not set up.");
        }
        try {
            String token = purchase.token;
            // Consuming needs the purchase token; a null or empty one fails before any service
            // call.
            if (token == null || token.equals("")) {
                throw new IabException(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + purchase.sku);
            }
            int response = service.consumePurchase(3, context.getPackageName(), token);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error consuming sku " + purchase.sku);
            }
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase, e);
        }
    }

    public final void consumeAsync(List purchases, OnConsumeFinishedListener listener) {
        flagStartAsync("consume");
        new Thread(new ConsumeTask(this, purchases, listener, new Handler(Looper.getMainLooper()))).start();
    }

    static int getResponseCodeFromBundle(Bundle b) {
        // A null bundle means a bad response and a missing RESPONSE_CODE means OK. Integer and
        // Long values are accepted; any other type is a bad response.
        if (b == null) {
            return IABHELPER_BAD_RESPONSE;
        }
        Object o = b.get(RESPONSE_CODE);
        if (o == null) {
            return BILLING_RESPONSE_RESULT_OK;
        } else if (o instanceof Integer) {
            return ((Integer) o).intValue();
        } else if (o instanceof Long) {
            return (int) ((Long) o).longValue();
        }
        return IABHELPER_BAD_RESPONSE;
    }

    static int getResponseCodeFromIntent(Intent i) {
        Bundle extras = i.getExtras();
        // An intent without extras is read as an empty bundle, which gives OK.
        return getResponseCodeFromBundle(extras == null ? new Bundle() : extras);
    }

    final void flagStartAsync(String operation) {
        // Throws instead of queueing; the message names both the new and the running operation.
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    final void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }
}
