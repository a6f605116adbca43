/*
 * Builds and starts the server requests for SDK init, update checks, SMS codes, registration,
 * login, logout, password reset, payment, role reporting, the real-name check and the fusion init,
 * login and pay calls. Each start method fills a new string map from its arguments, from a
 * device-info object created on first use, and from the static AppConfig session id and token. It
 * then passes the map, an endpoint constant and the app key to WebApi.startThreadRequest and
 * returns the task that call gives back. Replies reach the caller only through the passed
 * listener. payCallback2 reuses startFusionLogin instead of building its own map.
 */
package com.galrelor.sdk;

import android.content.Context;

import com.galrelor.config.AppConfig;
import com.galrelor.config.WebApi;
import com.galrelor.http.ApiAsyncTask;
import com.galrelor.http.ApiRequestListener;
import com.galrelor.utils.DeviceInfo;
import com.galrelor.utils.LogUtil;
import com.galrelor.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EjSDK {
	/**
	 * Sent as the device parameter by every request built here except payCallback.
	 */
	private static int DEVICE = 1;// 设备类型
	/**
	 * The one shared instance, created by the first get() call and kept for the life of the class.
	 */
	private static EjSDK instance;
	/**
	 * Built from the Context of the first start method called and reused afterwards, so later
	 * calls with another Context still send the first one's device data.
	 */
	DeviceInfo deviceInfo;

	private EjSDK() {
	}

	/**
	 * Returns the single instance, creating it on the first call.
	 */
	public static EjSDK get() {
		if (instance == null) {
			instance = new EjSDK();
		}
		return instance;
	}

	/**
	 * Sends the full device profile (identifiers, screen, serial, phone number, system and app
	 * versions, model, IMSI, MAC) with the app id and version. No session id or token is sent.
	 * idfa, idfv and ua go as empty strings, and iscrack is always 1.
	 */
	public ApiAsyncTask startInit(Context mContext, int appid, String appkey, String ver,
			ApiRequestListener mListener) {
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_INIT;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		// Appending an empty string turns a null into the four-letter text null instead of leaving
		// the entry null; every map built here uses this pattern.
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("imei", deviceInfo.getImei() + "");
		params.put("screen", deviceInfo.getDeviceScreen() + "");
		params.put("serial", deviceInfo.getSerialId() + "");
		params.put("mobile", deviceInfo.getNativePhoneNumber() + "");
		params.put("systeminfo", deviceInfo.getSystemInfo() + "");
		// The current time in milliseconds serves as the request id, so two requests built in the
		// same millisecond carry the same id.
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sysversion", deviceInfo.getSystemVer() + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("model", deviceInfo.getModel() + "");
		params.put("imsi", deviceInfo.getImsi() + "");
		params.put("mac", deviceInfo.getMac() + "");
		params.put("idfa", "");// ios
		params.put("idfv", "");// ios
		params.put("iscrack", "1");// 是否越狱
		params.put("ua", "");
		// Logs the whole map, device identifiers included, at info level.
		LogUtil.i("ejsdk", "init params: " + params.toString());
		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	// 升级接口
	public ApiAsyncTask startUpdateApp(Context mContext, int appid, String appkey, String ver,
			ApiRequestListener mListener) {
		// Sends only the common app, version, device and session fields, with no udid.
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_UPDATE;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		// Session id and token are read from the static AppConfig fields at the time of the call,
		// so a call made before they are filled sends whatever they hold then.
		params.put("sessid", AppConfig.Sessid + "");
		// The only place the token is put without appending an empty string, so a null
		// AppConfig.Token stays a null map value here instead of becoming the text null.
		params.put("token", AppConfig.Token);
		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	// 请求验证码
	public ApiAsyncTask startRequestSMS(Context mContext, int appid, String appkey, String ver, String mobile,
			String type, ApiRequestListener mListener) {
		// Adds only mobile and type to the common fields; type is forwarded exactly as the caller
		// gives it.
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_SMS;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");
		params.put("mobile", mobile + "");
		params.put("type", type + "");
		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	// 注册
	public ApiAsyncTask startRegister(Context mContext, int appid, String appkey, String ver, String uname,
			String password, String verifycode, String visitor, ApiRequestListener mListener) {
		// uname, password, verifycode and visitor are added as given, with a null argument sent as
		// the text null.
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_REGISTER;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");
		params.put("uname", uname + "");
		params.put("password", password + "");
		params.put("verifycode", verifycode + "");
		params.put("visitor", visitor + "");
		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	// 登录
	public ApiAsyncTask startLogon(Context mContext, int appid, String appkey, String ver, String uname,
			String password, ApiRequestListener mListener) {
		// Besides the common fields, only uname and password are added.
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_LOGON;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");
		params.put("uname", uname + "");
		params.put("password", password + "");
		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	// 获得支付方式
	public ApiAsyncTask startGetPay(Context mContext, int appid, String appkey, String ver, String platform,
			ApiRequestListener mListener) {
		// platform is the only field specific to this call.
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_GETPAY;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("platform", platform + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");
		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	// 实时支付接口
	public ApiAsyncTask startCenterToPay(Context mContext, int appid, String appkey, String ver, String uid,
			String amount, String paytarget, String paychar, String pwd, String billno, String extrainfo,
			String subject, String serverid, String istest, String rolename, String rolelevel, String roleid,
			ApiRequestListener mListener) {
		// Adds thirteen order and role fields to the common ones: uid, amount, paytarget, paychar,
		// pwd, billno, extrainfo, subject, serverid, istest, rolename, rolelevel and roleid. All
		// of them are strings, so amount goes out exactly as the caller formatted it; for example
		// "6.00" is sent as "6.00".
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_CENTERTOPAY;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");
		params.put("uid", uid + "");
		params.put("amount", amount + "");
		params.put("paytarget", paytarget + "");
		params.put("paychar", paychar + "");
		params.put("pwd", pwd + ""); // 支付密码
		params.put("billno", billno + ""); // 订单号
		params.put("extrainfo", extrainfo + ""); // 自定义信息
		params.put("subject", subject + ""); // 商品名称
		params.put("serverid", serverid + ""); // 游戏区服ID
		params.put("istest", istest + ""); // 是否为测试帐号
		params.put("rolename", rolename + ""); // 角色名称
		params.put("rolelevel", rolelevel + ""); // 角色等级
		params.put("roleid", roleid + ""); // 区服角色ID

		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	// 注销
	public ApiAsyncTask startLoginout(Context mContext, int appid, String appkey, String ver,
			ApiRequestListener mListener) {
		// Sends only the common fields, including the current session id and token.
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_LOGINOUT;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");
		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	// 重置密码
	public ApiAsyncTask startResetPwd(Context mContext, int appid, String appkey, String ver, String mobile,
			String verifycode, ApiRequestListener mListener) {
		// Adds mobile and verifycode to the common fields.
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_RESETPWD;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");
		params.put("mobile", mobile + "");
		params.put("verifycode", verifycode + "");
		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	// 角色信息统计
	public ApiAsyncTask startRoleinfo(Context mContext, int appid, String appkey, String ver, String uid,
			String serverid, String servername, String roleid, String rolename, String rolelevel,
			ApiRequestListener mListener) {
		// Sends serverid, servername, role fields, uid, sessid and an empty idfa. Unlike the other
		// start methods it sends no sdkversion, pkversion, requestid or token.
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_ROLEINFO;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("serverid", serverid + "");
		params.put("servername", servername + "");
		params.put("roleid", roleid + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("uid", uid + "");
		params.put("idfa", "");// ios
		params.put("rolename", rolename + "");
		params.put("rolelevel", rolelevel + "");
		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	/**
	 * 短信支付接口
	 */
	public ApiAsyncTask startsmsPay(Context mContext, int appid, String appkey, String ver, String uid,
			String amount, String paytarget, String paychar, String pwd, String billno, String extrainfo,
			String subject, String serverid, String istest, String rolename, String rolelevel, String roleid,
			ApiRequestListener mListener) {
		// Builds the same parameter set as startCenterToPay and posts it to the same
		// ACTION_CENTERTOPAY endpoint, so nothing in the request tells the two calls apart.
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_CENTERTOPAY;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");
		params.put("uid", uid + "");
		params.put("amount", amount + "");
		params.put("paytarget", paytarget + "");
		params.put("paychar", paychar + "");
		params.put("pwd", pwd + ""); // 支付密码
		params.put("billno", billno + ""); // 订单号
		params.put("extrainfo", extrainfo + ""); // 自定义信息
		params.put("subject", subject + ""); // 商品名称
		params.put("serverid", serverid + ""); // 游戏区服ID
		params.put("istest", istest + ""); // 是否为测试帐号
		params.put("rolename", rolename + ""); // 角色名称
		params.put("rolelevel", rolelevel + ""); // 角色等级
		params.put("roleid", roleid + ""); // 区服角色ID

		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	// 是否实名认证
	public ApiAsyncTask startShiming(Context mContext, int appid, String appkey, ApiRequestListener mListener) {
		// Takes no ver argument and sends no ver or udid. Only app id, device type, SDK and
		// package versions, request id, session id and token go out.
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_SHIMING;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("device", DEVICE + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");
		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	/**
	 * Sends the same device profile and fixed values as startInit to ACTION_FUSIONINIT, but does
	 * not log them.
	 */
	public ApiAsyncTask startFusionInit(Context mContext, int appid, String appkey, String ver,
			ApiRequestListener mListener) {
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_FUSIONINIT;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("imei", deviceInfo.getImei() + "");
		params.put("screen", deviceInfo.getDeviceScreen() + "");
		params.put("serial", deviceInfo.getSerialId() + "");
		params.put("mobile", deviceInfo.getNativePhoneNumber() + "");
		params.put("systeminfo", deviceInfo.getSystemInfo() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sysversion", deviceInfo.getSystemVer() + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("model", deviceInfo.getModel() + "");
		params.put("imsi", deviceInfo.getImsi() + "");
		params.put("mac", deviceInfo.getMac() + "");
		params.put("idfa", "");// ios
		params.put("idfv", "");// ios
		params.put("iscrack", "1");// 是否越狱
		params.put("ua", "");
		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	/**
	 * verinfo is sent as one string; payCallback2 fills it with the text of a JSON array.
	 */
	public ApiAsyncTask startFusionLogin(Context mContext, int appid, String appkey, String ver, String verinfo,
			ApiRequestListener mListener) {
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_FUSIONLOGIN;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");
		params.put("verinfo", verinfo + "");
		// session id and token are kept out of the log
		LogUtil.i("ejsdk", "login params: " + params.keySet());
		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	/**
	 * Carries verinfo plus billno, amount, extrainfo, serverid, istest and role data. Unlike
	 * startCenterToPay it sends no uid, subject, paytarget, paychar or pwd.
	 */
	public ApiAsyncTask startFusionPay(Context mContext, int appid, String appkey, String ver, String verinfo,
			String billno, String amount, String extrainfo, String serverid, String istest, String rolename,
			String rolelevel, String roleid, ApiRequestListener mListener) {
		deviceInfo = deviceInfo == null ? new DeviceInfo(mContext) : deviceInfo;
		String wzmAddress = WebApi.ACTION_FUSIONPAY;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("sdkversion", "2.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");
		params.put("verinfo", verinfo + "");// 支付渠道信息
		params.put("billno", billno + "");// 订单号
		params.put("amount", amount + "");// 订单金额
		params.put("extrainfo", extrainfo + "");
		params.put("serverid", serverid + "");
		params.put("istest", istest + "");// 是否为测试帐号
		params.put("rolename", rolename + "");
		params.put("rolelevel", rolelevel + "");
		params.put("roleid", roleid + "");
		return WebApi.startThreadRequest(mContext, wzmAddress, mListener, params, appkey);
	}

	/**
	 * Takes the app id and key from AppConfig instead of arguments and does not use deviceInfo or
	 * the session fields. The map is Object-valued, so values copied from extraInfo keep their
	 * JSON types.
	 */
	public ApiAsyncTask payCallback(Context context, String extraInfo, String vername, String zoneId,
			String billNo, ApiRequestListener mListener) {
		String url = WebApi.ACTION_PAYCALLBACK;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", AppConfig.appId);
		params.put("zoneId", zoneId);
		params.put("vermodule", vername);
		params.put("billno", billNo);
		// Copies every top-level key of extraInfo after the four fixed entries, so a key that is
		// also fixed replaces it. For example, an extraInfo holding billno overrides the billNo
		// argument, and nested objects go in as JSONObject values.
		try {
			JSONObject param = new JSONObject(extraInfo);
			Iterator<String> it = param.keys();
			while (it.hasNext()) {
				String key = it.next();
				Object obj = param.get(key);
				params.put(key, obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return WebApi.startThreadRequest(context, url, mListener, params, AppConfig.appKey);
	}

	/**
	 * Wraps extraInfo as the single element of a JSON array and sends it as verinfo through
	 * startFusionLogin. It uses AppConfig's app id and key, and Utils.getAgent(context) as the
	 * version; for example, {"a":1} is sent as [{"a":1}].
	 */
	public ApiAsyncTask payCallback2(Context context, String extraInfo, ApiRequestListener mListener) {
		JSONArray ja = new JSONArray();
		try {
			JSONObject json = new JSONObject(extraInfo);
			ja.put(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return startFusionLogin(context, AppConfig.appId, AppConfig.appKey, Utils.getAgent(context), ja.toString(),
				mListener);
	}
}
