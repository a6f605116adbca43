package com.weldafen.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.weldafen.config.AppConfig;

/** Shows an account page (user centre, terms, password help) given as the "url" extra. */
public class SytxUserinfoActivity extends SytxBaseActivity implements View.OnClickListener {
	View mClose;
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "syuserinfo", "layout"));
		mWebView = (WebView) findViewById(AppConfig.resourceId(this, "webview", "id"));
		mClose = findViewById(AppConfig.resourceId(this, "ivclose", "id"));
		mClose.setVisibility(View.GONE);
		mClose.setOnClickListener(this);
		findViewById(AppConfig.resourceId(this, "iphoneback", "id")).setOnClickListener(this);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new UserinfoWebClient(this));
		mWebView.setOnTouchListener(new UserinfoTouchListener(this));
		mWebView.loadUrl(getIntent().getStringExtra("url"));
	}

	/** Back goes back a page while there is one; close leaves at once. */
	@Override
	public void onClick(View v) {
		if (v != mClose && mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}
}
