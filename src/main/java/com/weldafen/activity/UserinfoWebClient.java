package com.weldafen.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserinfoWebClient extends WebViewClient {
	final SytxUserinfoActivity activity;

	UserinfoWebClient(SytxUserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		activity.mClose.setVisibility(View.VISIBLE);
		// 拉起微信支付
		if (url.startsWith("weixin://wap/pay")) {
			try {
				Intent intent = Intent
						.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory("android.intent.category.BROWSABLE");
				intent.setComponent(null);
				intent.setSelector(null);
				view.getContext().startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returning true stops the WebView from loading the weixin scheme itself, even when
			// the launch threw.
			return true;
		} else {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
}
