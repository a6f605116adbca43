/*
 * Runs an H5 game inside a full-screen WebView. onCreate sets up the window, inflates the layout
 * by resource name, starts the welcome step through H5Game and initialises Sjyx. It then wires the
 * views, configures the WebView and hands the WebView and TextView to H5Game.init. Lifecycle
 * callbacks are forwarded to Sjyx, and resume and pause also call the page's JavaScript functions
 * on_resume() and on_pause(). A broadcast with action "com.game.huluwa" reruns H5Game.init to
 * reload the game. The background image iv_bg covers the screen until a page finishes loading.
 */
package com.h5.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.h5.game.H5Game;
import com.h5.js.JsDordavexSdk;
import com.dordavex7.common.Sjyx;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.weldafen.view.UpdataDialog;

public class MainActivity extends Activity {
	private WebView mWebView; // webview
	private TextView textView;
	private JsDordavexSdk dordavexSdk; // js 方法

	/**
	 * Registered in onCreate and unregistered in onDestroy, so one instance lives for the
	 * Activity's lifetime.
	 */
	private GameBrocast gameBrocast;
	private ProgressBar mProgressBar;
	/**
	 * Background image shown while the game page loads; closeView hides it and showView shows it
	 * again.
	 */
	private ImageView imageView;
	public UpdataDialog coerce;
	private ViewGroup rootView;

	/**
	 * Must run after initView, because it uses mWebView and mProgressBar, which initView looks up.
	 */
	private void initWebview() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Remote WebView debugging is turned on only when the FLAG_DEBUGGABLE bit is set, and
			// only on API 19 and later.
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		/**
		 * 设置webview启用支持js
		 */
		WebSettings webSetting = mWebView.getSettings();
		webSetting.setUseWideViewPort(true);
		webSetting.setDefaultTextEncodingName("UTF-8");
		webSetting.setJavaScriptEnabled(true);
		webSetting.setAppCacheEnabled(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setBlockNetworkImage(false);

		dordavexSdk = new JsDordavexSdk(MainActivity.this);
		// Exposes the JsDordavexSdk instance to page scripts as the global object "sjyx".
		mWebView.addJavascriptInterface(dordavexSdk, "sjyx");

		/**
		 * 设置webViewChromeClient的用于显示网页加载进度
		 */
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				mProgressBar.setProgress(newProgress);
				// At 100 the bar is hidden, and nothing in this class makes it visible again.
				if (newProgress == 100) {
					mProgressBar.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedTitle(WebView web, String title) {
				super.onReceivedTitle(web, title);
			}

		});

		/**
		 * 设置webViewClient的用于打开新的请求
		 */
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation is loaded into this same WebView rather than handed to another
				// app; returning true tells the WebView the host has handled it.
				mWebView.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				// Hides the background image each time a page finishes loading.
				closeView();
			}

		});

	}

	/**
	 * Views are found by name through resourceId; an unknown name gives id 0, and findViewById
	 * then returns null.
	 */
	private void initView() {
		mWebView = (WebView) findViewById(resourceId(MainActivity.this,
				"webView1", "id"));
		textView = (TextView) findViewById(resourceId(MainActivity.this,
				"test_atr", "id"));
		mProgressBar = (ProgressBar) findViewById(resourceId(MainActivity.this,
				"pb", "id"));
		imageView = (ImageView) findViewById(resourceId(MainActivity.this,
				"iv_bg", "id"));
		rootView = (ViewGroup) getWindow().getDecorView();
	}

	/**
	 * getIdentifier returns 0 when no resource of this name and type exists in the app's package.
	 */
	public int resourceId(final Context context, final String id,
			final String type) {
		return context.getResources().getIdentifier(id, type,
				context.getPackageName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must be called before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View decorView = getWindow().getDecorView();
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
		);
		setContentView(resourceId(this, "activity_main_h5", "layout"));
		// The welcome step starts before Sjyx.onCreate and before the views are wired.
		H5Game.getInstance().startWelcome(this);
		Sjyx.onCreate(this);
		initView();
		initWebview();
		// Must follow initWebview so that H5Game receives a WebView that is already configured.
		H5Game.getInstance().init(this, mWebView, textView);

		// 注册广播，收到后重新加载游戏
		if (gameBrocast == null) {
			gameBrocast = new GameBrocast();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.game.huluwa");
		this.registerReceiver(gameBrocast, intentFilter);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		H5Game.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// 添加广播类
	class GameBrocast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			// A reload passes null in place of the TextView, unlike the first init in onCreate.
			if ("com.game.huluwa".equals(action)) {
				Log.i("kk", "try to reload game");
				H5Game.getInstance().init(MainActivity.this, mWebView, null);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sjyx.onResume(this);
		if (mWebView != null) {
			// Calls the page's global on_resume function through a javascript: URL.
			mWebView.loadUrl("javascript:on_resume();");
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Sjyx.onPause(this);
		if (mWebView != null) {
			mWebView.loadUrl("javascript:on_pause();");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Sjyx.onstop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(gameBrocast);

		if (mWebView != null) {
			// The WebView is destroyed before the Sjyx and H5Game teardown calls.
			mWebView.destroy();
		}
		Sjyx.applicationDestroy(this);
		Sjyx.onDestroy(this);
		H5Game.getInstance().onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumes the back key and leaves exiting to H5Game, so the default back behaviour of
			// finishing the Activity never runs.
			H5Game.getInstance().exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sjyx.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sjyx.onActivityResult(this, requestCode, resultCode, data);
	}

	public void closeView() {
		imageView.setVisibility(View.GONE);
	}

	public void showView() {
		imageView.setVisibility(View.VISIBLE);
	}

}
