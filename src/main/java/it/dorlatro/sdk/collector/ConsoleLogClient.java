/*
 * Captures the text of each console message printed by a WebView's JavaScript into
 * SdkState.lastResult, replacing any earlier value.
 */
package it.dorlatro.sdk.collector;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class ConsoleLogClient extends WebChromeClient {
    final public boolean onConsoleMessage(ConsoleMessage cm){
        String message = "Adtruth result is : " + cm.message();
        // Every console message overwrites the shared result, so only the last one printed
        // survives.
        SdkState.lastResult = cm.message();
        return true;
    }
}
