/*
 * Stand-in for the outside web view library's WebChromeClient: the callbacks the app overrides,
 * called by the stand-in WebView.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
