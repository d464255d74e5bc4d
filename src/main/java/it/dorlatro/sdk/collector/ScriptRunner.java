/*
 * Evaluates a JavaScript snippet in a new WebView built from SdkState.context, with a
 * ConsoleLogClient attached so console output from the script ends up in SdkState.lastResult.
 */
package it.dorlatro.sdk.collector;

import android.webkit.WebSettings;
import android.webkit.WebView;

final class ScriptRunner implements Runnable {
    private final String src;

    ScriptRunner(String script){
        this.src = script;
    }
    public final void run(){
        WebView webView = new WebView(SdkState.context);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ConsoleLogClient());
        // The javascript: scheme makes loadUrl evaluate the text as script rather than navigate to
        // a page.
        String script = "javascript:" + this.src;
        webView.loadUrl(script);
    }
}
