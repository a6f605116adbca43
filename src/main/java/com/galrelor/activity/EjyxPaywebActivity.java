package com.galrelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrelor.config.AppConfig;
import com.galrelor.utils.LogUtil;

/** The pay page for the "url" extra; it always ends with a "result": the title of the last page. */
public class EjyxPaywebActivity extends Activity {
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "ejrechargewebview", "layout"));
		mWebView = (WebView) findViewById(AppConfig.resourceId(this, "webview", "id"));
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}

			/** The pay apps' own links (alipays://, weixin://, intent://) go to those apps. */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("http:") || url.startsWith("https:")) {
					return false;
				}
				try {
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
					startActivity(intent);
				} catch (Exception e) {
					LogUtil.e("ejsdk", "no app for " + url + ": " + e);
				}
				return true;
			}
		});
		mWebView.loadUrl(getIntent().getStringExtra("url"));
		findViewById(AppConfig.resourceId(this, "web_backbtn", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void finish() {
		String title = mWebView.getTitle();
		setResult(RESULT_OK, new Intent().putExtra("result", title == null ? "" : title));
		super.finish();
	}
}
