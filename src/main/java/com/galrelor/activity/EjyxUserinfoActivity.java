package com.galrelor.activity;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrelor.config.AppConfig;

/** A web page of the SDK (user centre, service, gifts, forgotten password, terms) for the "url" extra. */
public class EjyxUserinfoActivity extends Activity implements View.OnClickListener {
	private WebView mWebView;
	private View mBack;
	View mClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "ejuserinfo", "layout"));
		mWebView = (WebView) findViewById(AppConfig.resourceId(this, "webview", "id"));
		mBack = findViewById(AppConfig.resourceId(this, "iphoneback", "id"));
		mClose = findViewById(AppConfig.resourceId(this, "ivclose", "id"));
		mBack.setOnClickListener(this);
		mClose.setOnClickListener(this);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				mClose.setVisibility(View.VISIBLE);
				return false;
			}
		});
		mWebView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onClick(View v) {
		if (v == mBack && mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}
}
