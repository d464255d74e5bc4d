/*
 * Three outcome callbacks for a merchant and order ID: result, result with extra response strings,
 * or error, each with an ipgCode and ipgMessage.
 */
package com.android.easy2pay;

public interface PaymentCallback {

    void onResult(String iMercId, String iOrdId, String textMessage, int ipgCode, String ipgMessage);

    void onResultWithCode(String iMercId, String iOrdId, String res, String response, int ipgCode, String ipgMessage);

    void onError(String iMercId, String iOrdId, String errorMessage, int ipgCode, String ipgMessage);
}
