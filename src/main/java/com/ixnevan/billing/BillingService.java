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
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(type);
            remote.transact(TRANSACTION_isBillingSupported, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    final Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(type);
            writeBundle(data, skusBundle);
            remote.transact(TRANSACTION_getSkuDetails, data, reply, 0);
            reply.readException();
            return readBundle(reply);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    final Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(sku);
            data.writeString(type);
            data.writeString(developerPayload);
            remote.transact(TRANSACTION_getBuyIntent, data, reply, 0);
            reply.readException();
            return readBundle(reply);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    final Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(type);
            data.writeString(continuationToken);
            remote.transact(TRANSACTION_getPurchases, data, reply, 0);
            reply.readException();
            return readBundle(reply);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    final int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(purchaseToken);
            remote.transact(TRANSACTION_consumePurchase, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private static void writeBundle(Parcel data, Bundle bundle) {
        if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
    }

    private static Bundle readBundle(Parcel reply) {
        if (reply.readInt() != 0) {
            return Bundle.CREATOR.createFromParcel(reply);
        }
        return null;
    }
}
