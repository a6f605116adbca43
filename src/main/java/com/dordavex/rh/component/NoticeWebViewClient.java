/*
 * Handles link clicks inside the notice WebView by handing every clicked URL to an external viewer
 * instead of loading it in place, and aborts any page that raises an SSL error. Links on the same
 * host as the current page first get the channel id and token from Config added to their query.
 */
package com.dordavex.rh.component;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordavex.rh.config.Config;

class NoticeWebViewClient extends WebViewClient {
    final NoticeActivity activity;

    NoticeWebViewClient(NoticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslerrorhandler, SslError sslerror) {
        // Any certificate error cancels the load, so such pages never display.
        sslerrorhandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (isSameHost(webView.getUrl(), Uri.parse(url))) {
            // A URL that already has a query, such as page?id=3, becomes
            // page?id=3&Cid=...&CidToken=...; one without a query starts it with ?Cid=....
            if (url.contains("?")) {
                url += "&Cid=" + Config.cid + "&CidToken=" + Config.cidToken;
            } else {
                url += "?Cid=" + Config.cid + "&CidToken=" + Config.cidToken;
            }
        }
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning true stops the WebView from loading the URL itself, even when the launch
        // threw.
        return true;
    }

    /**
     * True only when both URLs are non-null, the hosts match ignoring case, and the target scheme
     * is http or https; ports and the page's own scheme are not compared.
     */
    private static boolean isSameHost(String pageUrl, Uri target) {
        if (pageUrl == null || target == null) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String scheme = target.getScheme();
        return pageHost != null && pageHost.equalsIgnoreCase(target.getHost())
                && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme));
    }
}
