/*
 * Builds and sends HTTP requests for an SDK's server calls: init, login, register, SMS code,
 * real-name check, pay info, payment, role report, update check and logout. Callers reach every
 * call through the single instance from getInstance(). Each method lazily creates a shared
 * DeviceInfo and fills a fresh string map with the app id, a device type, device and app-version
 * fields and, in most cases, the session id and token read from AppConfig2. It then passes the map
 * to ApiRequester.startRequest and returns the ApiThread it gets back. Results reach the caller
 * only through the given ApiRequestListener.
 */
package com.weldafen.sdk;

import android.content.Context;

import com.weldafen.config2.AppConfig2;
import com.weldafen.config2.ApiRequester;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.http.ApiThread;
import com.weldafen.utils.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class SdkApi {

	/**
	 * Public and mutable, but every request method takes its own tag parameter, which hides this
	 * field, so none of these methods read it.
	 */
	public static String tag = "SDK";

	/**
	 * Holds the one shared instance. The constructor is private, so getInstance() is the only way
	 * to get an object.
	 */
	private static SdkApi instance;

	/**
	 * Package-private and created on the first request from that request's Context. Later calls
	 * reuse it and ignore their own Context, so all device fields come from whatever context was
	 * passed first.
	 */
	DeviceInfo deviceInfo;
	private static int deviceType = 1;  // 随每个请求发送的设备类型

	private SdkApi() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static SdkApi getInstance() {
		if (instance == null) {
			instance = new SdkApi();
		}
		return instance;
	}

	/**
	 * 检查实名认证状态
	 * @param context
	 * @param appid
	 * @param tag
	 * @param listener
	 * @return
	 */
	public ApiThread checkRealNameStatus(Context context, int appid, String tag, ApiRequestListener listener) {
		// Every method starts with the same lazy DeviceInfo check, so any of them can be the first
		// call; none needs initSdk to run before it.
		String url = "http://api.gamesdk.example/Api/Member/Isshiming";
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		Map<String, String> params1 = new HashMap<String, String>();
		// Values are turned into strings by appending an empty string, so appid 1001 becomes
		// "1001" and a null argument becomes the text "null".
		params1.put("appid", appid + "");
		params1.put("device", deviceType + "");
		params1.put("sdkversion", "2.2");
		params1.put("pkversion", deviceInfo.getAppVersion() + "");
		// The request id is the current time in milliseconds. Two requests started within the same
		// millisecond carry the same id.
		params1.put("requestid", System.currentTimeMillis() + "");
		// The session id and token are read from AppConfig2 when the call is made. A request sent
		// before they are set carries whatever those fields hold then.
		params1.put("sessid", AppConfig2.Sessid + "");
		params1.put("token", AppConfig2.Token + "");
		// The request's outcome arrives through the listener. The returned thread is handed
		// straight back so the caller can keep a reference to it.
		ApiThread thread = ApiRequester.startRequest(context, url, listener, params1, tag);
		return thread;
	}

	/**
	 * 初始化SDK
	 * @param context
	 * @param appid
	 * @param tag
	 * @param ver
	 * @param listener
	 * @return
	 */
	public ApiThread initSdk(Context context, int appid, String tag, String ver, ApiRequestListener listener) {
		// The init call sends the widest device profile of all the methods but no session id or
		// token.
		String url = "http://api.gamesdk.example/Api/Common/SdkInit";
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		Map<String, String> params1 = new HashMap<String, String>();
		params1.put("appid", appid + "");
		params1.put("ver", ver + "");
		params1.put("device", deviceType + "");
		// Each DeviceInfo getter is called once per request, so any value it computes is computed
		// again on every call.
		params1.put("udid", deviceInfo.getUuid() + "");
		params1.put("imei", deviceInfo.getImei() + "");
		params1.put("screen", deviceInfo.getDeviceScreen() + "");
		params1.put("serial", deviceInfo.getSerialId() + "");
		params1.put("mobile", deviceInfo.getNativePhoneNumber() + "");
		params1.put("systeminfo", deviceInfo.getSystemInfo() + "");
		params1.put("requestid", System.currentTimeMillis() + "");
		params1.put("sysversion", deviceInfo.getSystemVer() + "");
		params1.put("sdkversion", "2.2");
		params1.put("pkversion", deviceInfo.getAppVersion() + "");
		params1.put("model", deviceInfo.getModel() + "");
		params1.put("imsi", deviceInfo.getImsi() + "");
		params1.put("mac", deviceInfo.getMac() + "");
		// idfa, idfv and ua are always sent as empty strings, and iscrack is always the constant
		// "1". Only these literal values are set here.
		params1.put("idfa", "");
		params1.put("idfv", "");
		params1.put("iscrack", "1");
		params1.put("ua", "");
		ApiThread thread = ApiRequester.startRequest(context, url, listener, params1, tag);
		return thread;
	}

	/**
	 * 获取支付信息
	 * @param context
	 * @param appid
	 * @param tag
	 * @param ver
	 * @param paychar 支付平台
	 * @param listener
	 * @return
	 */
	public ApiThread getPayInfo(Context context, int appid, String tag, String ver, String paychar, ApiRequestListener listener) {
		// Same base fields as the other member calls, plus udid and the chosen payment platform.
		String url = "http://api.gamesdk.example/Api/Member/GetPay";
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		Map<String, String> params1 = new HashMap<String, String>();
		params1.put("appid", appid + "");
		params1.put("ver", ver + "");
		params1.put("device", deviceType + "");
		params1.put("udid", deviceInfo.getUuid() + "");
		params1.put("sdkversion", "2.2");
		params1.put("pkversion", deviceInfo.getAppVersion() + "");
		params1.put("requestid", System.currentTimeMillis() + "");
		// The paychar argument is sent under the key "platform", not "paychar".
		params1.put("platform", paychar + "");
		params1.put("sessid", AppConfig2.Sessid + "");
		params1.put("token", AppConfig2.Token + "");
		ApiThread thread = ApiRequester.startRequest(context, url, listener, params1, tag);
		return thread;
	}

	/**
	 * 请求短信验证码
	 * @param context
	 * @param appid
	 * @param tag
	 * @param ver
	 * @param mobile 手机号
	 * @param codeType 验证码类型
	 * @param listener
	 * @return
	 */
	public ApiThread requestSmsCode(Context context, int appid, String tag, String ver, String mobile, String codeType, ApiRequestListener listener) {
		// Adds the phone number and code type to the common fields. The server decides what kind
		// of code is sent.
		String url = "http://api.gamesdk.example/Api/Common/RequestSMS";
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		Map<String, String> params1 = new HashMap<String, String>();
		params1.put("appid", appid + "");
		params1.put("ver", ver + "");
		params1.put("device", deviceType + "");
		params1.put("udid", deviceInfo.getUuid() + "");
		params1.put("sdkversion", "2.2");
		params1.put("pkversion", deviceInfo.getAppVersion() + "");
		params1.put("requestid", System.currentTimeMillis() + "");
		params1.put("sessid", AppConfig2.Sessid + "");
		params1.put("token", AppConfig2.Token + "");
		params1.put("mobile", mobile + "");
		// The codeType argument is sent under the key "type".
		params1.put("type", codeType + "");
		ApiThread thread = ApiRequester.startRequest(context, url, listener, params1, tag);
		return thread;
	}

	/**
	 * 注册
	 * @param context
	 * @param appid
	 * @param tag
	 * @param ver
	 * @param username 用户名
	 * @param password 密码
	 * @param verifyCode 注册验证码
	 * @param visitor 游客标识
	 * @param listener
	 * @return
	 */
	public ApiThread register(Context context, int appid, String tag, String ver, String username, String password, String verifyCode, String visitor, ApiRequestListener listener) {
		// The username goes under "uname", and the verify code and visitor flag are sent as given.
		String url = "http://api.gamesdk.example/Api/Common/Register";
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		Map<String, String> params1 = new HashMap<String, String>();
		params1.put("appid", appid + "");
		params1.put("ver", ver + "");
		params1.put("device", deviceType + "");
		params1.put("udid", deviceInfo.getUuid() + "");
		params1.put("sdkversion", "2.2");
		params1.put("pkversion", deviceInfo.getAppVersion() + "");
		params1.put("requestid", System.currentTimeMillis() + "");
		params1.put("sessid", AppConfig2.Sessid + "");
		params1.put("token", AppConfig2.Token + "");
		// Credentials are put into the map as plain strings. Any hashing or encryption would have
		// to happen inside ApiRequester.
		params1.put("uname", username + "");
		params1.put("password", password + "");
		params1.put("verifycode", verifyCode + "");
		params1.put("visitor", visitor + "");
		ApiThread thread = ApiRequester.startRequest(context, url, listener, params1, tag);
		return thread;
	}

	/**
	 * 提交角色信息
	 * @param context
	 * @param appid
	 * @param tag
	 * @param ver
	 * @param uid 用户ID
	 * @param serverId 服务器ID
	 * @param serverName 服务器名称
	 * @param roleId 角色ID
	 * @param roleName 角色名称
	 * @param roleLevel 角色等级
	 * @param listener
	 * @return
	 */
	public ApiThread submitRoleInfo(Context context, int appid, String tag, String ver, String uid, String serverId,
																	String serverName, String roleId, String roleName, String roleLevel, ApiRequestListener listener) {
		// Unlike the other calls, this map has no sdkversion, pkversion, requestid or token. It
		// carries only sessid from AppConfig2, with uid passed in by the caller.
		String url = "http://api.gamesdk.example/Api/Rolemember/Roleinfo";
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		Map<String, String> params1 = new HashMap<String, String>();
		params1.put("appid", appid + "");
		params1.put("ver", ver + "");
		params1.put("device", deviceType + "");
		params1.put("udid", deviceInfo.getUuid() + "");
		params1.put("serverid", serverId + "");
		params1.put("servername", serverName + "");
		params1.put("roleid", roleId + "");
		params1.put("sessid", AppConfig2.Sessid + "");
		params1.put("uid", uid + "");
		// idfa is again sent empty. No device identifier beyond udid goes with role data.
		params1.put("idfa", "");
		params1.put("rolename", roleName + "");
		params1.put("rolelevel", roleLevel + "");
		ApiThread thread = ApiRequester.startRequest(context, url, listener, params1, tag);
		return thread;
	}

	/**
	 * 中心支付
	 * @param context
	 * @param appid
	 * @param tag
	 * @param ver
	 * @param uid 用户uid
	 * @param amount 金额
	 * @param payTarget 支付目标
	 * @param payChar  支付方式
	 * @param pwd 支付密码
	 * @param billNo 订单号
	 * @param extraInfo 附加信息
	 * @param subject 商品简要描述
	 * @param serverId 服务器ID
	 * @param isTest 是否测试
	 * @param roleName 角色名称
	 * @param rolelevel 角色等级
	 * @param rolId 角色ID
	 * @param listener
	 * @return
	 */
	public ApiThread centerToPay(Context context, int appid, String tag, String ver, String uid, String amount,
															 String payTarget, String payChar, String pwd, String billNo, String extraInfo,
															 String subject, String serverId, String isTest, String roleName, String rolelevel, String rolId, ApiRequestListener listener) {
		// Every order field arrives as a String and is sent unchanged. Amount formatting and
		// test-mode values depend on what the caller passes.
		String url = "http://api.gamesdk.example/Api/Member/CenterToPay";
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		Map<String, String> params1 = new HashMap<String, String>();
		params1.put("appid", appid + "");
		params1.put("ver", ver + "");
		params1.put("device", deviceType + "");
		params1.put("udid", deviceInfo.getUuid() + "");
		params1.put("sdkversion", "2.2");
		params1.put("pkversion", deviceInfo.getAppVersion() + "");
		params1.put("requestid", System.currentTimeMillis() + "");
		params1.put("sessid", AppConfig2.Sessid + "");
		params1.put("token", AppConfig2.Token + "");
		params1.put("uid", uid + "");
		params1.put("amount", amount + "");
		params1.put("paytarget", payTarget + "");
		params1.put("paychar", payChar + "");
		// The payment password is sent under "pwd" with the other order fields in the same map.
		params1.put("pwd", pwd + "");
		params1.put("billno", billNo + "");
		params1.put("extrainfo", extraInfo + "");
		params1.put("subject", subject + "");
		params1.put("serverid", serverId + "");
		params1.put("istest", isTest + "");
		params1.put("rolename", roleName + "");
		params1.put("rolelevel", rolelevel + "");
		params1.put("roleid", rolId + "");
		ApiThread thread = ApiRequester.startRequest(context, url, listener, params1, tag);
		return thread;
	}

	/**
	 * 检查更新
	 * @param context
	 * @param appid
	 * @param tag
	 * @param ver
	 * @param listener
	 * @return
	 */
	public ApiThread checkUpdate(Context context, int appid, String tag, String ver, ApiRequestListener listener) {
		// The update check sends no udid, only the app and SDK version fields and the session.
		String url = "http://api.gamesdk.example/Api/Common/SdkUpdate";
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		Map<String, String> params1 = new HashMap<String, String>();
		params1.put("appid", appid + "");
		params1.put("ver", ver + "");
		params1.put("device", deviceType + "");
		params1.put("sdkversion", "2.2");
		params1.put("pkversion", deviceInfo.getAppVersion() + "");
		params1.put("requestid", System.currentTimeMillis() + "");
		params1.put("sessid", AppConfig2.Sessid + "");
		// This token is put into the map as is, without the empty-string append used elsewhere, so
		// a null token stays null in the map instead of becoming "null".
		params1.put("token", AppConfig2.Token);
		ApiThread thread = ApiRequester.startRequest(context, url, listener, params1, tag);
		return thread;
	}

	/**
	 * 用户登录
	 * @param context
	 * @param appid
	 * @param tag
	 * @param ver
	 * @param username 用户名
	 * @param password 密码
	 * @param listener
	 * @return
	 */
	public ApiThread login(Context context, int appid, String tag, String ver, String username, String password, ApiRequestListener listener) {
		// Login sends the same common fields as the other member calls. Any session id and token
		// already in AppConfig2 go with it.
		String url = "http://api.gamesdk.example/Api/Common/Login";
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		Map<String, String> params1 = new HashMap<String, String>();
		params1.put("appid", appid + "");
		params1.put("ver", ver + "");
		params1.put("device", deviceType + "");
		params1.put("udid", deviceInfo.getUuid() + "");
		params1.put("sdkversion", "2.2");
		params1.put("pkversion", deviceInfo.getAppVersion() + "");
		params1.put("requestid", System.currentTimeMillis() + "");
		params1.put("sessid", AppConfig2.Sessid + "");
		params1.put("token", AppConfig2.Token + "");
		// Username and password use the same "uname" and "password" keys as register.
		params1.put("uname", username + "");
		params1.put("password", password + "");
		ApiThread thread = ApiRequester.startRequest(context, url, listener, params1, tag);
		return thread;
	}

	/**
	 * 中心支付（与 centerToPay 参数相同）
	 * @param context
	 * @param appid
	 * @param tag
	 * @param ver
	 * @param uid 用户uid
	 * @param amount 金额
	 * @param payTarget 支付目标
	 * @param payChar  支付方式
	 * @param pwd 支付密码
	 * @param billNo 订单号
	 * @param extraInfo 附加信息
	 * @param subject 商品简要描述
	 * @param serverId 服务器ID
	 * @param isTest 是否测试
	 * @param roleName 角色名称
	 * @param rolelevel 角色等级
	 * @param rolId 角色ID
	 * @param listener
	 * @return
	 */
	public ApiThread requestCenterPay(Context context, int appid, String tag, String ver, String uid, String amount,
															 String payTarget, String payChar, String pwd, String billNo, String extraInfo,
															 String subject, String serverId, String isTest, String roleName, String rolelevel, String rolId, ApiRequestListener listener) {
		// Posts to the same endpoint with the same keys and values as centerToPay, so a change to
		// one payment map must be made in the other to keep them equal.
		String url = "http://api.gamesdk.example/Api/Member/CenterToPay";
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		Map<String, String> params1 = new HashMap<String, String>();
		params1.put("appid", appid + "");
		params1.put("ver", ver + "");
		params1.put("device", deviceType + "");
		params1.put("udid", deviceInfo.getUuid() + "");
		params1.put("sdkversion", "2.2");
		params1.put("pkversion", deviceInfo.getAppVersion() + "");
		params1.put("requestid", System.currentTimeMillis() + "");
		params1.put("sessid", AppConfig2.Sessid + "");
		params1.put("token", AppConfig2.Token + "");
		params1.put("uid", uid + "");
		params1.put("amount", amount + "");
		params1.put("paytarget", payTarget + "");
		params1.put("paychar", payChar + "");
		params1.put("pwd", pwd + "");
		params1.put("billno", billNo + "");
		params1.put("extrainfo", extraInfo + "");
		params1.put("subject", subject + "");
		params1.put("serverid", serverId + "");
		params1.put("istest", isTest + "");
		params1.put("rolename", roleName + "");
		params1.put("rolelevel", rolelevel + "");
		params1.put("roleid", rolId + "");
		ApiThread thread = ApiRequester.startRequest(context, url, listener, params1, tag);
		return thread;
	}

	/**
	 * 退出登录
	 * @param context
	 * @param appid
	 * @param tag
	 * @param ver
	 * @param listener
	 * @return
	 */
	public ApiThread logout(Context context, int appid, String tag, String ver, ApiRequestListener listener) {
		// Logout sends only the common fields plus the current session id and token. Nothing in
		// this method clears AppConfig2 or the cached DeviceInfo.
		String url = "http://api.gamesdk.example/Api/Member/Loginout";
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		Map<String, String> params1 = new HashMap<String, String>();
		params1.put("appid", appid + "");
		params1.put("ver", ver + "");
		params1.put("device", deviceType + "");
		params1.put("udid", deviceInfo.getUuid() + "");
		params1.put("sdkversion", "2.2");
		params1.put("pkversion", deviceInfo.getAppVersion() + "");
		params1.put("requestid", System.currentTimeMillis() + "");
		params1.put("sessid", AppConfig2.Sessid + "");
		params1.put("token", AppConfig2.Token + "");
		ApiThread thread = ApiRequester.startRequest(context, url, listener, params1, tag);
		return thread;
	}

}
