/*
 * Notified by the choice buttons: cancel with IDs, or success with chosen values.
 */
package com.android.easy2pay;

interface ResultListener {

    void onCancel(String iMercId, String iOrdId);

    void onSuccess(String iMercId, String iOrdId, String iPayTxnId,
            String iPayDate);
}
