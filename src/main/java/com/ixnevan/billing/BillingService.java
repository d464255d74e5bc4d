/*
 * Wraps the billing service's IBinder and marshals each call by hand: interface token, API
 * version, then the string arguments in order. For getSkuDetails only, a flagged bundle follows.
 * Every method funnels into call, which returns the reply parcel for callForInt or callForBundle
 * to read and recycle. Argument order and transaction numbers must match what the remote side
 * expects, or it reads the wrong fields.
 */
package com.ixnevan.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the Play Store's in-app billing service (interface
 * com.android.vending.billing.IInAppBillingService, version 3), marshalled by hand in the order
 * of that interface's methods.
 */
final class BillingService {
    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    /**
     * Codes follow the interface's method order, counting up from FIRST_CALL_TRANSACTION;
     * inserting or reordering one shifts every later call.
     */
    static final int TRANSACTION_isBillingSupported = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_getSkuDetails = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_getBuyIntent = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_getPurchases = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_consumePurchase = IBinder.FIRST_CALL_TRANSACTION + 4;

    final IBinder remote;

    BillingService(IBinder remote) {
        this.remote = remote;
    }

    final int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
        return callForInt(TRANSACTION_isBillingSupported, apiVersion, packageName, type);
    }

    final Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
        // The only call that sends a bundle; the skus bundle is written after the two strings.
        return callForBundle(TRANSACTION_getSkuDetails, apiVersion, new String[]{packageName, type}, true, skusBundle);
    }

    final Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
        // Sends strings only, so withBundle is false and the bundle argument is ignored.
        // Parcel.writeString accepts a null developerPayload or continuationToken.
        return callForBundle(TRANSACTION_getBuyIntent, apiVersion, new String[]{packageName, sku, type, developerPayload}, false, null);
    }

    final Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
        return callForBundle(TRANSACTION_getPurchases, apiVersion, new String[]{packageName, type, continuationToken}, false, null);
    }

    final int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
        return callForInt(TRANSACTION_consumePurchase, apiVersion, packageName, purchaseToken);
    }

    private int callForInt(int code, int apiVersion, String... strings) throws RemoteException {
        Parcel reply = call(code, apiVersion, strings, false, null);
        try {
            // readException has already consumed the exception header, so the next int is the
            // result.
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    private Bundle callForBundle(int code, int apiVersion, String[] strings, boolean withBundle, Bundle bundle) throws RemoteException {
        Parcel reply = call(code, apiVersion, strings, withBundle, bundle);
        try {
            return readBundle(reply);
        } finally {
            reply.recycle();
        }
    }

    /**
     * Writes the interface token, the API version and the strings in order (then the bundle when
     * withBundle is set), makes the call and rethrows the service's exception. The caller reads
     * the result from the returned reply and recycles it; on failure the reply is recycled here.
     */
    private Parcel call(int code, int apiVersion, String[] strings, boolean withBundle, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // done marks that the reply has been handed to the caller. The reply is recycled here only
        // on an exception, so it is neither leaked nor recycled twice. data is always recycled,
        // since nothing reads it after transact.
        boolean done = false;
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(apiVersion);
            for (String s : strings) {
                data.writeString(s);
            }
            if (withBundle) {
                writeBundle(data, bundle);
            }
            // Flag 0 makes a blocking call that waits for the reply.
            remote.transact(code, data, reply, 0);
            // Rethrows any exception written by the remote side before a result is read.
            reply.readException();
            done = true;
            return reply;
        } finally {
            if (!done) {
                reply.recycle();
            }
            data.recycle();
        }
    }

    private static void writeBundle(Parcel data, Bundle bundle) {
        if (bundle != null) {
            // A presence flag of 1 followed by the bundle, or 0 alone for null; readBundle reads
            // the same layout back.
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
    }

    private static Bundle readBundle(Parcel reply) {
        if (reply.readInt() != 0) {
            // A zero flag yields null, which IabHelper.getResponseCodeFromBundle treats as a bad
            // response.
            return Bundle.CREATOR.createFromParcel(reply);
        }
        return null;
    }
}
