package com.weldafen.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.weldafen.activity.SytxLoginActivity;
import com.weldafen.config.AppConfig;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.PaymentInfo;
import com.weldafen.sdk.InitData;
import com.weldafen.sdk.Loginout;
import com.weldafen.sdk.PaymentLauncher;
import com.weldafen.sdk.SySDK;
import com.weldafen.utils.AppInfoUtils;
import com.weldafen.utils.CacheStore;
import com.weldafen.utils.Seference;

import java.util.HashMap;

public class SYTXApi {
	public static ApiListenerInfo apiListenerInfo;
	public static UserApiListenerInfo userlistenerinfo;
	public static Handler handler = new ApiHandler();
	private static ExitListener mExitListener;

	public static void initInterface(Context context, int appId,
			String appKey, InitListener initListener) {
		AppConfig.appId = appId;
		AppConfig.appKey = appKey;
		new InitData(context, AppInfoUtils.getChannel(context), true, initListener);
	}

	public static void login(Activity activity, int appId, String appKey,
			ApiListenerInfo listener) {
		apiListenerInfo = listener;
		AppConfig.appId = appId;
		AppConfig.appKey = appKey;
		activity.startActivity(new Intent(activity, SytxLoginActivity.class));
	}

	public static void payment(Activity activity, PaymentInfo paymentInfo,
			ApiListenerInfo listener) {
		AppConfig.appId = paymentInfo.getAppid();
		AppConfig.appKey = paymentInfo.getAppKey();
		paymentInfo.setAgent(AppInfoUtils.getChannel(activity));
		apiListenerInfo = listener;
		PaymentLauncher.start(activity, paymentInfo, listener);
	}

	/** Copies the accounts used on this device to the file on the storage. */
	public static void saveUserToSd(Context context) {
		if (context == null) {
			return;
		}
		StringBuilder users = new StringBuilder();
		for (HashMap<String, String> account : new Seference(context).getContentList()) {
			users.append(account.get("account")).append(':').append(account.get("password"))
					.append(':').append(account.get("uid")).append('#');
		}
		new CacheStore().saveRecord("", "", "", users.toString());
	}

	public static void onCreate(Activity activity) {
		Log.i("sysdk", "onCreate");
	}

	public static void onstop(Activity activity) {
		Log.i("sysdk", "onstop");
	}

	public static void onDestroy(Activity activity) {
		Log.i("sysdk", "onDestroy");
	}

	public static void onResume(Activity activity) {
		Log.i("sysdk", "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i("sysdk", "onPause");
	}

	public static void onRestart(Activity activity) {
		Log.i("sysdk", "onRestart");
	}

	public static void onNewIntent(Intent intent) {
		Log.i("sysdk", "onNewIntent");
	}

	public static void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.i("sysdk", "onActivityResult");
	}

	public static void setUserListener(UserApiListenerInfo userApiListenerInfo) {
		userlistenerinfo = userApiListenerInfo;
	}

	public static void switchAccount() {
		if (userlistenerinfo != null) {
			userlistenerinfo.onLogout("logout");
		}
	}

	/** The parameters follow the order the channel adapter passes them in. */
	public static void setExtData(Context context, String roleType,
			String roleId, String roleName, String roleLevel, String serverId,
			String serverName, String balance, String vipLevel,
			String partyName, String extra1, String extra2) {
		SySDK.get().startRoleinfo(context, AppConfig.appId, AppConfig.appKey,
				AppInfoUtils.getChannel(context), AppConfig.uid, serverId, serverName,
				roleId, roleName, roleLevel, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
					}

					@Override
					public void onError(int statusCode) {
					}
				});
	}

	public static void exit(Activity activity, ExitListener exitListener) {
		mExitListener = exitListener;
		Loginout.ExitLoginout(activity, handler);
	}

	private static class ApiHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
			case 2:
				apiListenerInfo.onSuccess(msg.obj);
				break;
			case 11:
			case 20:
				mExitListener.ExitSuccess("exit");
				break;
			default:
				break;
			}
		}
	}
}
