package com.dordavex7.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordavex.rh.SignHelper;
import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHLogoutLisenter;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.dordavex7.user.LoginInfo;
import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.ExitListener;
import com.pelmetor.common.InitListener;
import com.pelmetor.common.UserApiListenerInfo;

/**
 * 融合 SDK 的静态入口：初始化、登录、下单交给 SignHelper，其余交给渠道适配器
 */
public class Sjyx {

	private static IAdapter adapter() {
		return SignHelper.getInstance().getAdapter();
	}

	public static void initInterface(Context context, int appId, String channelNo, String key,
			Boolean useLocation, InitListener listener) {
		SignHelper.getInstance().init(context, appId, channelNo, key, listener);
	}

	public static void exit(Activity activity, final ExitListener listener) {
		boolean handled = adapter().getISdkAdapter().exit(activity, new RHExitListener() {
			@Override
			public void success(String message) {
				listener.ExitSuccess(message);
			}
		});
		if (!handled) {
			listener.ExitSuccess("exit");
		}
	}

	public static void logout(Activity activity, String args) {
		adapter().getIUserAdapter().switchUser(activity, args);
	}

	public static void setUserListener(final UserApiListenerInfo listener) {
		adapter().getIUserAdapter().setLogoutLisenter(new RHLogoutLisenter() {
			@Override
			public void logoutSuccess() {
				listener.onLogout("logout");
			}
		});
	}

	public static void login(Activity activity, LoginInfo loginInfo, ApiListenerInfo listener) {
		SignHelper.getInstance().login(activity, loginInfo, listener);
	}

	public static void payment(Activity activity, SjyxPaymentInfo paymentInfo, ApiListenerInfo listener) {
		SignHelper.getInstance().pay(activity, paymentInfo, listener);
	}

	public static void setExtData(Context context, String deviceId, String agent, String serverId,
			String serverName, String roleId, String roleName, String roleLevel, String roleVip,
			String timestampOnEnterGame, String timestampOnLevelUp, long balance, long partyId) {
		GameRoleInfo info = new GameRoleInfo();
		info.setZoneId(serverId);
		info.setZoneName(serverName);
		info.setRoleId(roleId);
		info.setRoleName(roleName);
		info.setRoleLevel(roleLevel);
		info.setVip(roleVip);
		info.setBalance(String.valueOf(balance));
		info.setPartyName(String.valueOf(partyId));
		adapter().getIUserAdapter().setGameRoleInfo((Activity) context, info);
	}

	public static String getVersion() {
		return SignHelper.getInstance().getConfig("version");
	}

	public static String getAgent(Activity activity) {
		return SignHelper.getInstance().getConfig("agent");
	}

	public static void onCreate(Activity activity) {
		adapter().getIActivityAdapter().onCreate(activity);
	}

	public static void onStart(Activity activity) {
		adapter().getIActivityAdapter().onStart(activity);
	}

	public static void onResume(Activity activity) {
		adapter().getIActivityAdapter().onResume(activity);
	}

	public static void onPause(Activity activity) {
		adapter().getIActivityAdapter().onPause(activity);
	}

	public static void onstop(Activity activity) {
		adapter().getIActivityAdapter().onStop(activity);
	}

	public static void onRestart(Activity activity) {
		adapter().getIActivityAdapter().onRestart(activity);
	}

	public static void onDestroy(Activity activity) {
		adapter().getIActivityAdapter().onDestroy(activity);
	}

	public static void onNewIntent(Intent intent) {
		adapter().getIActivityAdapter().onNewIntent(intent);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		adapter().getIActivityAdapter().onActivityResult(activity, requestCode, resultCode, data);
	}

	public static void startWelcomanie(Activity activity) {
		adapter().getISdkAdapter().startWelcomanie(activity);
	}

	public static void applicationInit(Context context) {
		adapter().getISdkAdapter().onApplicationInit(context);
	}

	public static void applicationDestroy(Context context) {
		adapter().getISdkAdapter().applicationDestroy(context);
	}
}
