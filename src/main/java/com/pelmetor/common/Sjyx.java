/*
 * Static facade whose methods mostly delegate to the same-named methods of
 * com.dordavex7.common.Sjyx. Listener arguments are wrapped in adapter types (InitListenerAdapter,
 * ExitListenerAdapter, UserApiListener, LoginApiListener, PaymentApiListener) before being passed
 * on. login and payment copy this package's LoginInfo and SjyxPaymentInfo field by field into
 * their dordavex7 counterparts. The class holds no state of its own.
 */
package com.pelmetor.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;
import com.dordavex.rh.utils.SpUtils;

public class Sjyx {

	public static void initInterface(final Context context, int debug,
			String channelNo, String key, Boolean useLocation,
			InitListener listener) {
		// The listener is wrapped so that callbacks from the lower layer reach the caller's
		// InitListener.
		com.dordavex7.common.Sjyx.initInterface(context, debug, channelNo, key,
				useLocation, new InitListenerAdapter(listener));

	}

	public static void exit(Activity mActivity, ExitListener listener) {

		com.dordavex7.common.Sjyx.exit(mActivity, new ExitListenerAdapter(listener));

	}

	/**
	 * This overload returns the fixed string "success" without calling the lower layer, unlike
	 * exit(Activity, ExitListener).
	 */
	public static String exit(Activity activity) {
		return "success";
	}

	public static void logout(Activity activity, String args) {
		com.dordavex7.common.Sjyx.logout(activity, args);
	}

	public static void onCreate(Activity activity) {
		com.dordavex7.common.Sjyx.onCreate(activity);
	}

	public static void onResume(Activity activity) {
		com.dordavex7.common.Sjyx.onResume(activity);
	}

	public static void onPause(Activity activity) {
		com.dordavex7.common.Sjyx.onPause(activity);
	}

	public static void onStart(Activity activity) {
		com.dordavex7.common.Sjyx.onStart(activity);
	}

	/**
	 * The lowercase name matches the lower layer's method; MainActivity calls it from onStop.
	 */
	public static void onstop(Activity activity) {
		com.dordavex7.common.Sjyx.onstop(activity);
	}

	public static void onRestart(Activity activity) {
		com.dordavex7.common.Sjyx.onRestart(activity);
	}

	public static void onDestroy(Activity activity) {
		com.dordavex7.common.Sjyx.onDestroy(activity);
	}

	public static String getVersion() {
		return com.dordavex7.common.Sjyx.getVersion();
	}

	public static String getAgent(Activity activity) {
		return com.dordavex7.common.Sjyx.getAgent(activity);
	}

	public static void startWelcomanie(Activity activity) {
		com.dordavex7.common.Sjyx.startWelcomanie(activity);
	}

	public static void applicationInit(Context context) {
		com.dordavex7.common.Sjyx.applicationInit(context);
	}

	public static void applicationDestroy(Context context) {
		com.dordavex7.common.Sjyx.applicationDestroy(context);
	}

	public static void onNewIntent(Intent intent) {
		com.dordavex7.common.Sjyx.onNewIntent(intent);
	}

	public static void setUserListener(UserApiListenerInfo listener) {
		com.dordavex7.common.Sjyx.setUserListener(new UserApiListener(listener));
	}

	public static void login(Activity activity, LoginInfo loginInfo,
			ApiListenerInfo listener) {
		// These five fields are the only ones copied into the dordavex7 LoginInfo.
		com.dordavex7.user.LoginInfo Instance = new com.dordavex7.user.LoginInfo();
		Instance.setAppid(loginInfo.getAppid());
		Instance.setAppkey(loginInfo.getAppkey());
		Instance.setAgent(loginInfo.getAgent());

		Instance.setServer_id(loginInfo.getServer_id());
		Instance.setOritation(loginInfo.getOritation());
		com.dordavex7.common.Sjyx.login(activity, Instance, new LoginApiListener(
				listener));
	}

	public static void payment(Activity activity, SjyxPaymentInfo paymentInfo,
			ApiListenerInfo listener) {
		// Fifteen fields are copied one by one; a field added to either payment class is dropped
		// unless it is also copied here.
		com.dordavex7.pay.SjyxPaymentInfo Instance = new com.dordavex7.pay.SjyxPaymentInfo();
		Instance.setAppId(paymentInfo.getAppId());
		Instance.setAppKey(paymentInfo.getAppKey());
		Instance.setAgent(paymentInfo.getAgent());
		Instance.setServerId(paymentInfo.getServerId());
		Instance.setRolename(paymentInfo.getRolename());
		Instance.setLevel(paymentInfo.getLevel());
		Instance.setRoleid(paymentInfo.getRoleid());
		Instance.setGameuid(paymentInfo.getGameuid());
		Instance.setProductname(paymentInfo.getProductname());
		Instance.setGameMoney(paymentInfo.getGameMoney());
		Instance.setAmount(paymentInfo.getAmount());
		Instance.setBillNo(paymentInfo.getBillNo());
		Instance.setExtraInfo(paymentInfo.getExtraInfo());
		Instance.setUid(paymentInfo.getUid());
		Instance.setProductId(paymentInfo.getProductId());
		com.dordavex7.common.Sjyx.payment(activity, Instance, new PaymentApiListener(
				listener));
	}

	public static void setExtData(Context context, String appId, String agent,
                                  String serverId, String serverName, String roleId, String roleName,
                                  String roleLevel, String roleVip, String timestampOnEnterGame,
                                  String timestampOnLevelUp, long balance, long partyId) {

		// 传入的appId不使用，设备号始终取本地的
		String deviceid = "";
		if ("".equals(deviceid)) {
			// The device id is read from SpUtils.getDeviceId for this context.
			deviceid = SpUtils.getDeviceId(context);
		}

		// The local device id goes in the second argument slot, and the remaining arguments are
		// passed through unchanged.
		com.dordavex7.common.Sjyx.setExtData(context, deviceid, agent, serverId, serverName, roleId, roleName,
				roleLevel, roleVip, timestampOnEnterGame, timestampOnLevelUp, balance, partyId);

	}

	private static void setExtdataTask(Context context, String deviceId, String agent,
                                       String serverId, String serverName, String roleId, String roleName,
                                       String roleLevel, String roleVip, String timestampOnEnterGame,
                                       String timestampOnLevelUp, long balance, long partyId)
	{
	}
}
