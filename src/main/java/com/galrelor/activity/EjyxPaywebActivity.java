package com.galrelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrelor.config.AppConfig;

/** The pay page for the "url" extra; it always ends with a "result": the title of the last page. */
public class EjyxPaywebActivity extends Activity {
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "ejrechargewebview", "layout"));
		mWebView = (WebView) findViewById(AppConfig.resourceId(this, "webview", "id"));
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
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
		String title = mWebView == null ? null : mWebView.getTitle();
		setResult(RESULT_OK, new Intent().putExtra("result", title == null ? "" : title));
		super.finish();
	}
}
