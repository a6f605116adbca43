package com.galrelor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.galrelor.config.AppConfig;

/** The real-name notice: a web page for the url; its back button answers "back". */
public class Noticedialog extends Dialog implements View.OnClickListener {
	private final Context mContext;
	private final String mUrl;
	private final NoticeListener mListener;

	public interface NoticeListener {
		void onClick(String s);
	}

	public Noticedialog(Context context, int theme, String url, NoticeListener listener) {
		super(context, theme);
		mContext = context;
		mUrl = url;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(mContext, "ejuserinfo", "layout"));
		WebView webView = (WebView) findViewById(AppConfig.resourceId(mContext, "webview", "id"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(mUrl);
		findViewById(AppConfig.resourceId(mContext, "iphoneback", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		mListener.onClick("back");
	}
}
