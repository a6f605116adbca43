/*
 * Steers the URLs that the payment page navigates to. Alipay and WeChat app schemes become
 * intents, other non-web schemes go to the system, and http(s) follows the WebView default. After
 * an Alipay hand-off, the activity's isalipay flag makes later URLs load in place. Any SSL error
 * cancels the load.
 */
package com.weldafen.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PaywebClient extends WebViewClient {
	final SytxPaywebActivity activity;

	PaywebClient(SytxPaywebActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = true;

		// 调起支付宝支付
		if (url.startsWith("intent://") || url.startsWith("alipays://")) {
			try {
				// 开始进入支付宝
				activity.isalipay = true;

				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory("android.intent.category.BROWSABLE");
				// Clearing component and selector leaves only the URL's action and data to pick
				// the target app.
				intent.setComponent(null);
				intent.setSelector(null);
				activity.startActivityIfNeeded(intent, -1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (activity.isalipay) {
			view.loadUrl(url);
		} else if (url.startsWith("weixin://")) {
			try {

				// 同样拉起手机上的微信app
				Intent intent = Intent
						.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory("android.intent.category.BROWSABLE");
				intent.setComponent(null);
				intent.setSelector(null);
				view.getContext().startActivity(intent);
			} catch (Exception e) {
				// 微信启动失败
				Toast.makeText(activity, "",
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		} else if (!(url.startsWith("weixin://") || url.startsWith("http:") || url
				.startsWith("https:"))) {
			// 其他协议交给系统处理
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		} else {
			result = super.shouldOverrideUrlLoading(view, url);
		}
		// True means the WebView does not load the URL itself, which applies to every branch
		// except the super call.
		return result;
	}
}
