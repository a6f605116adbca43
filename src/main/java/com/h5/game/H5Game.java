package com.h5.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import com.dordavex.rh.SignHelper;
import com.dordavex.rh.channel.util.XmlHelper;
import com.pelmetor.common.ExitListener;
import com.pelmetor.common.InitListener;
import com.pelmetor.common.Sjyx;
import com.pelmetor.common.UserApiListenerInfo;
import com.tencent.smtt.sdk.WebView;

/**
 * H5 游戏壳：融合 SDK 初始化成功后把初始化结果带来的游戏地址加载到 WebView，退出走 SDK 的退出流程
 */
public class H5Game {
	private static final H5Game INSTANCE = new H5Game();

	private Activity activity;
	private WebView webView;

	private H5Game() {
	}

	public static H5Game getInstance() {
		return INSTANCE;
	}

	public void startWelcome(Activity activity) {
		Sjyx.startWelcomanie(activity);
	}

	public void init(final Activity activity, final WebView webView, final TextView textView) {
		this.activity = activity;
		this.webView = webView;
		// 账号注销后通知页面，并广播重新加载游戏
		Sjyx.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object message) {
				callPage("on_logout()");
				activity.sendBroadcast(new Intent("com.game.huluwa").setPackage(activity.getPackageName()));
			}
		});
		XmlHelper xml = XmlHelper.getInstance();
		xml.init(activity);
		Sjyx.initInterface(activity, xml.getXmlInt("_appid"), Sjyx.getAgent(activity),
				xml.getXmlString("_appKey"), false, new InitListener() {
					@Override
					public void Success(String message) {
						show(textView, message);
						webView.loadUrl(SignHelper.getInstance().getH5GameUrl());
					}

					@Override
					public void fail(String message) {
						show(textView, message);
					}
				});
	}

	private static void show(TextView textView, String message) {
		if (textView != null) {
			textView.setText(message);
		}
	}

	/** 在页面中执行一段脚本，可在任意线程调用 */
	public void callPage(final String script) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (webView != null) {
					webView.loadUrl("javascript:" + script);
				}
			}
		});
	}

	public void onConfigurationChanged(Configuration newConfig) {
		// WebView 随布局自适应，SDK 不需要额外处理
	}

	public void onDestroy() {
		webView = null;
	}

	public void exit() {
		Sjyx.exit(activity, new ExitListener() {
			@Override
			public void ExitSuccess(String message) {
				activity.finish();
			}

			@Override
			public void fail(String message) {
			}
		});
	}
}
