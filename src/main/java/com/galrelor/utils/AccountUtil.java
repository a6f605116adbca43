package com.galrelor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galrelor.activity.EjyxLoginActivity;
import com.galrelor.config.AppConfig;
import com.galrelor.listener.AccountListener;
import com.galrelor.model.Msg;
import com.galrelor.sdk.Loginout;

/** Logout on the server (Loginout), and the default switch of account: logout, then the login screen. */
public class AccountUtil {

	public static void logout(Activity activity, AccountListener listener) {
		loginout(activity, listener);
	}

	public static void switchAccount(Context context) {
		loginout(context, null);
		Intent intent = new Intent(context, EjyxLoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static void loginout(Context context, final AccountListener listener) {
		AppConfig.isShow = false;
		FloatManager.hideFloat();
		Loginout.ExitLoginout(context, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (listener == null) {
					return;
				}
				if (msg.what == 11) {
					listener.onSuccess(((Msg) msg.obj).getMsg());
				} else {
					listener.onFailure((String) msg.obj);
				}
			}
		});
	}
}
