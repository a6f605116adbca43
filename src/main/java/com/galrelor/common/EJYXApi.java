/*
 * Static entry points a game calls for init, login, logout, payment, exit and Activity lifecycle
 * events, each forwarded to the FusionSdk singleton. Before forwarding, init, login and payment
 * copy the app id and key into the static AppConfig fields, which later requests read. The
 * listeners given to login, payment, setUserListener and exit are kept in static fields, and
 * ApiHandler routes main-thread messages to them by their what code. setExtData sends role data
 * both to an EjSDK role-info request and to FusionSdk.
 */
package com.galrelor.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galrelor.config.AppConfig;
import com.galrelor.http.ApiAsyncTask;
import com.galrelor.http.ApiRequestListener;
import com.galrelor.model.PaymentInfo;
import com.galrelor.sdk.EjSDK;
import com.galrelor.sdk.fusion.FusionSdk;
import com.galrelor.utils.AccountUtil;
import com.galrelor.utils.FloatManager;
import com.galrelor.utils.LogUtil;
import com.galrelor.utils.Seference;
import com.galrelor.utils.UserInfo;
import com.galrelor.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class EJYXApi {
	public static ApiListenerInfo apiListenerInfo;
	public static UserApiListenerInfo userlistenerinfo;
	/**
	 * Built when the class loads; the no-argument Handler binds to the looper of the thread that
	 * loads the class and throws if that thread has none.
	 */
	public static Handler handler = new ApiHandler();
	public static Timer timer;
	private static ExitListener mExitListener;
	private static ApiAsyncTask RoleinfoTask;

	public static void initInterface(final Context context, int appId,
			String appKey, InitListener initListener) {
		try {
			AppConfig.appId = appId;
			AppConfig.appKey = appKey;
			FusionSdk.getInstatnce().init(context, appId, appKey, initListener);
			// The default user listener is installed only when none is set yet, so one given to
			// setUserListener earlier is kept; the default answers a logout by switching account.
			if (userlistenerinfo == null) {
				userlistenerinfo = new UserApiListenerInfo() {
					@Override
					public void onLogout(Object message) {
						super.onLogout(message);
						AccountUtil.switchAccount(context);
					}
				};
			}
		} catch (Exception e) {
			// Exceptions are printed and not rethrown, so the caller gets no error from this
			// method.
			e.printStackTrace();
		}
	}

	public static void login(Activity context, int appId, String appKey,
			ApiListenerInfo apiListinfo) {
		try {
			// Stored first so that ApiHandler messages 1 and 2 reach this listener.
			apiListenerInfo = apiListinfo;
			AppConfig.appId = appId;
			AppConfig.appKey = appKey;
			FusionSdk.getInstatnce().login(context, apiListinfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void logout(Activity activity) {
		FusionSdk.getInstatnce().logout(activity);
	}

	public static void payment(Activity activity, PaymentInfo mPayinfo,
			ApiListenerInfo apiListinfo) {
		try {
			// The app id and key carried in the PaymentInfo overwrite the global ones, and the
			// agent is filled in from the activity before the payment is handed on.
			AppConfig.appId = mPayinfo.getAppid();
			AppConfig.appKey = mPayinfo.getAppKey();
			mPayinfo.setAgent(Utils.getAgent(activity));
			apiListenerInfo = apiListinfo;
			FusionSdk.getInstatnce().fusionPay(activity, mPayinfo, apiListenerInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This and the hooks below only log and forward; FusionSdk sees an Activity event only if the
	 * game calls the matching hook.
	 */
	public static void onCreate(Activity activity) {
		LogUtil.i("ejsdk", "onCreate");
		FusionSdk.getInstatnce().onCreate(activity);
	}

	public static void onstop(Activity activity) {
		LogUtil.i("ejsdk", "onstop");
		FusionSdk.getInstatnce().onStop(activity);
	}

	public static void onDestroy(Activity activity) {
		LogUtil.i("ejsdk", "onDestroy");
		FusionSdk.getInstatnce().onDestroy(activity);
	}

	public static void onResume(Activity activity) {
		LogUtil.i("ejsdk", "onResume");
		FusionSdk.getInstatnce().onResume(activity);
	}

	public static void onPause(Activity activity) {
		LogUtil.i("ejsdk", "onPause");
		FusionSdk.getInstatnce().onPause(activity);
	}

	public static void onRestart(Activity activity) {
		LogUtil.i("ejsdk", "onRestart");
		FusionSdk.getInstatnce().onRestart(activity);
	}

	public static void onNewIntent(Intent intent) {
		LogUtil.i("ejsdk", "onNewIntent");
		FusionSdk.getInstatnce().onNewIntent(intent);
	}

	public static void onActivityResult(Activity PlatformActivity,
			int requestCode, int resultCode, Intent data) {
		LogUtil.i("ejsdk", "onActivityResult");
		FusionSdk.getInstatnce().onActivityResult(PlatformActivity, requestCode,
				resultCode, data);
	}

	public static void setUserListener(
			UserApiListenerInfo UserApiListenerInfo) {
		userlistenerinfo = UserApiListenerInfo;
	}

	public static void switchAccount() {
		LogUtil.i("ejsdk", "触发切换账号");
		// Without a user listener nothing changes. Otherwise the account flag is cleared, the
		// listener gets "logout", and the floating window is hidden.
		if (userlistenerinfo == null) {
			return;
		}
		AppConfig.ISACCOUNT = false;
		userlistenerinfo.onLogout("logout");
		AppConfig.isShow = false;
		FloatManager.hideFloat();
	}

	/**
	 * Joins every saved account as account:password:uid plus '#', e.g. two entries give
	 * "a:p1:1#b:p2:2#", and passes that string with three empty arguments to saveUserInfo. A null
	 * context or list writes nothing; an empty list writes an empty string.
	 */
	public static void saveUserToSd(Context context) {
		if (context == null) {
			return;
		}
		Seference mSeference = new Seference(context);
		UserInfo userinfo = new UserInfo();
		List<HashMap<String, String>> list = mSeference.getContentList();
		String str = "";
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			str += list.get(i).get("account") + ":"
					+ list.get(i).get("password") + ":"
					+ list.get(i).get("uid")
					+ "#";
		}
		userinfo.saveUserInfo("", "", "", str);
	}

	public static void setExtData(Context context, String roleId,
			String roleName, String roleLevel, String serverId,
			String serverName, String vipLevel, String balance,
			String partyName, String roleCreateTime, String extra1,
			String extra2) {
		getRoleinfo(context, roleId, roleName, roleLevel, serverId, serverName,
				vipLevel, balance, partyName, roleCreateTime, extra1, extra2);
		FusionSdk.getInstatnce().uploadRoleInfo(context,  roleId,
				 roleName,  roleLevel,  serverId,  serverName,
				 vipLevel,  balance,  partyName,
				 roleCreateTime,  extra1,  extra2);
	}

	public static void applicationInit(Context activity) {
		LogUtil.i("ejsdk", "applicationInit");
	}

	public static void exit(Activity context, ExitListener exitlinstener) {
		LogUtil.i("ejsdk", "---exit--");
		mExitListener = exitlinstener;
		FusionSdk.getInstatnce().exit(context, exitlinstener);
	}

	private static void getRoleinfo(final Context context, String roleId,
			String roleName, String roleLevel, String serverId,
			String serverName, String vipLevel, String balance,
			String partyName, String roleCreateTime, String extra1,
			String extra2) {
		try {
			// Reads the global appId, appKey and uid, so it relies on earlier init and login calls
			// having set them. Both outcomes of the request are ignored and any exception is
			// dropped without a trace.
			String platform = Utils.getAgent(context);
			Utils.getSeferencegame(context);
			RoleinfoTask = EjSDK.get().startRoleinfo(context, AppConfig.appId,
					AppConfig.appKey, platform, AppConfig.uid, serverName,
					vipLevel, roleName, roleLevel, serverId,
					new ApiRequestListener() {

						@Override
						public void onSuccess(Object obj) {
						}

						@Override
						public void onError(int statusCode) {
						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * Codes 1 and 2 pass msg.obj to the login or payment listener, 3 to the user listener's
	 * onLogout, and 11 and 20 report exit success; other codes are ignored. A listener that is
	 * still null throws inside the try, and the exception is printed and swallowed.
	 */
	private static class ApiHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1:
					apiListenerInfo.onSuccess(msg.obj);
					break;
				case 2:
					apiListenerInfo.onSuccess(msg.obj);
					break;
				case 3:
					userlistenerinfo.onLogout(msg.obj);
					break;
				case 11:
					mExitListener.ExitSuccess("exit");
					break;
				case 20:
					mExitListener.ExitSuccess("exit");
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}
	}

	public static String getGameurl(Activity activity) {
		// Returns the game URL that Utils reads from stored settings.
		String url = Utils.getGameurlSeference(activity);
		return url;
	}
}
