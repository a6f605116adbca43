package com.weldafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.weldafen.config.AppConfig;

/**
 * The pay page given as the "url" extra. However it is left (back icon or back key), it hands
 * the pay screen an Intent with the "result" text to show.
 */
public class SytxPaywebActivity extends SytxBaseActivity {
	boolean isalipay;
	Handler handler = new PaywebHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "syrechargewebview", "layout"));
		WebView webView = (WebView) findViewById(AppConfig.resourceId(this, "webview", "id"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new PaywebClient(this));
		webView.setWebChromeClient(new PaywebChromeClient(this));
		webView.setOnTouchListener(new PaywebTouchListener(this));
		findViewById(AppConfig.resourceId(this, "web_backbtn", "id")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void finish() {
		setResult(RESULT_OK, new Intent().putExtra("result", "订单已提交，支付结果以到账为准"));
		super.finish();
	}
}
