/*
 * A dialog that shows a URL in a WebView with JavaScript on, exposing a JsInterface to the page as
 * "AndroidWebView". Its close button reports "back" to the NoticeListener. The listener lives in a
 * static field, so each new dialog replaces it for every instance. AppConfig2.noticeShowing is set
 * at construction and cleared by this class only in onClick.
 */
package com.weldafen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.weldafen.config2.AppConfig2;
import com.weldafen.utils.JsInterface;

public class Noticedialog extends Dialog implements View.OnClickListener {
	public View contentView;// 弹出框的布局。
	/**
	 * Static, so the most recently constructed dialog's listener receives the clicks.
	 */
	public static NoticeListener listener;// 点击和点击结果监听器。
	public Context context;// 活动上下文。
	public ImageView closeButton;// 关闭按钮。
	public WebView webView;
	public String url;

	public interface NoticeListener {
		public void onClick(String view);
	}

	public Noticedialog(Context context, int theme, String url,
			NoticeListener clickListener) {
		super(context, theme);
		this.context = context;
		this.url = url;
		Noticedialog.listener = clickListener;
		// Set when the dialog is built, before it is shown.
		AppConfig2.noticeShowing = true;
		contentView = LayoutInflater.from(context).inflate(AppConfig2.resourceId(context, "syuserinfo", "layout"), null);
	}

	/**
	 * Notifies the listener before clearing the flag; it does not dismiss the dialog itself, so
	 * any dismissal is left to the listener.
	 */
	@Override
	public void onClick(View v) {
		listener.onClick("back");
		AppConfig2.noticeShowing = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(contentView);
		// The views exist only after setContentView above.
		closeButton=(ImageView) findViewById(AppConfig2.resourceId(context, "iphoneback", "id"));
		webView = (WebView) findViewById(AppConfig2.resourceId(context, "webview", "id"));
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 把图片调整到适合webview的大小
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setSupportZoom(false);// 不支持缩放。
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);// 不支持缩放。
		// Scripts in the loaded page reach JsInterface's methods through the name
		// "AndroidWebView".
		webView.addJavascriptInterface(new JsInterface(context), "AndroidWebView");
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.requestFocus(View.FOCUS_DOWN);// 向下方向请求焦点
		// Loaded after all settings and the JavaScript bridge are in place, so the first page sees
		// them.
		webView.loadUrl(url);	
		closeButton.setOnClickListener(this);
	}
}
