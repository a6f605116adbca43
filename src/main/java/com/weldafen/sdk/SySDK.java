/*
 * Builds the parameter maps for calls to a game service's HTTP API and hands each one to
 * WebApi.startThreadRequest. Every public start method fills a fresh HashMap with string values,
 * sends it to a fixed endpoint with the caller's appkey and listener, and returns the ApiAsyncTask
 * it gets back. All methods share one lazily created DeviceInfo, built from the Context of
 * whichever call happens first. Session-bound calls read AppConfig.Sessid and AppConfig.Token at
 * the moment they run, so they send whatever those static fields hold then.
 */
package com.weldafen.sdk;

import android.content.Context;
import android.util.Log;

import com.weldafen.config.AppConfig;
import com.weldafen.config.WebApi;
import com.weldafen.http.ApiAsyncTask;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.utils.DeviceInfo;

import java.util.HashMap;

/**
 * SDK API接口
 */

public class SySDK {
	/**
	 * Public, mutable and static, so any code can change this tag; the login logging further down
	 * writes under its own literal tag instead.
	 */
	public static String LOGTAG = "SDK";
	
	/**
	 * Single shared instance, created by get() on its first call and kept for the life of the
	 * class.
	 */
	private static SySDK instance;
	/**
	 * Sent as the "device" parameter by every request; with the value 1 it goes out as the string
	 * "1".
	 */
	private static int DEVICE = 1;
	
	/**
	 * Filled on the first start call from that call's Context and reused afterwards, so Contexts
	 * passed to later calls are not used for device data.
	 */
	DeviceInfo deviceInfo;
	
	/**
	 * Private so that get() is the only way to obtain an instance.
	 */
	private SySDK (){}
	
	/**
	 * Returns the same object on every call after the first; the null check and the assignment are
	 * not synchronized.
	 */
	public static SySDK get() {
		if (instance == null) {
			instance = new SySDK();
		}
		return instance;
	}

	/**
	 * 初始化API接口
	 * @param context 当前上下文
	 * @param appid 接入应用ID
	 * @param appkey 接入应用密钥
	 * @param ver 版本
	 * @param requestListener
	 * @return
	 */
	public ApiAsyncTask startInit(Context context,int appid,String appkey,String ver,ApiRequestListener requestListener) {
		// Same lazy creation as in every other start method, so any of them may be the first call.
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Every value is turned into a String by appending "", so a null argument becomes the
		// four-letter text "null" rather than a null entry.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		// Device identifiers come from DeviceInfo getters, and each result is converted to a
		// string the same way.
		params.put("udid", deviceInfo.getUuid()+"");
		params.put("imei", deviceInfo.getImei()+"");
		params.put("screen", deviceInfo.getDeviceScreen()+"");
		params.put("serial", deviceInfo.getSerialId()+"");
		params.put("mobile", deviceInfo.getNativePhoneNumber()+"");
		params.put("systeminfo", deviceInfo.getSystemInfo()+"");
		// The current time in milliseconds as a digit string, for example 1234567890123 becomes
		// "1234567890123"; two calls in the same millisecond get the same value.
		params.put("requestid", System.currentTimeMillis()+"");
		params.put("sysversion", deviceInfo.getSystemVer()+"");
		// Fixed literal, the same in every method here except startRoleinfo, which sends no
		// sdkversion.
		params.put("sdkversion", "3.0");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("model", deviceInfo.getModel()+"");
		params.put("imsi", deviceInfo.getImsi()+"");
		params.put("mac", deviceInfo.getMac()+"");
		// These keys are always sent, but with empty values.
		params.put("idfa", "");
		params.put("idfv", "");
		// Fixed literal value, sent the same way by startFusionInit.
		params.put("iscrack", "1");
		params.put("ua", "");
		// The appkey is passed on untouched next to the map; whatever WebApi returns is returned
		// unchanged to the caller.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Common/SdkInit", requestListener, params,appkey);
	}
	
	/**
	 * 升级接口
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param requestListener
	 * @return
	 */
	public ApiAsyncTask startUpdateApp(Context context,int appid,String appkey,String ver,ApiRequestListener requestListener) {
		// Builds DeviceInfo here as well, because pkversion below needs it even though no device
		// identifiers are sent.
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		params.put("sdkversion", "3.0");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("requestid", System.currentTimeMillis()+"");
		// Sessid comes from the static AppConfig field as it stands now, so a call made before any
		// session value is stored sends its default, turned into a string.
		params.put("sessid", AppConfig.Sessid+"");
		// Unlike the other methods, token is put as is without appending "", so a null token stays
		// null in the map instead of becoming "null".
		params.put("token", AppConfig.Token);
		// Version-check request; it carries no udid, only the app and session fields.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Common/SdkUpdate", requestListener, params,appkey);
	}
	
	/**
	 * 请求短信接口
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param mobile
	 * @param type
	 * @param requestListener
	 * @return
	 */
	public ApiAsyncTask startRequestSMS(Context context,int appid,String appkey,String ver,String mobile,String type,ApiRequestListener requestListener) {
		// Needed for udid and pkversion; the phone number to send comes from the caller, not from
		// DeviceInfo.
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		params.put("udid", deviceInfo.getUuid()+"");
		params.put("sdkversion", "3.0");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("requestid", System.currentTimeMillis()+"");
		// Session and token values are read from AppConfig at call time, so their current contents
		// go out with the SMS request.
		params.put("sessid", AppConfig.Sessid+"");
		params.put("token", AppConfig.Token+"");
		// The caller's mobile and type go out as given, after string conversion; no format check
		// is made here.
		params.put("mobile", mobile+"");
		params.put("type", type+"");
		
		// The listener gets whatever outcome WebApi reports; this method only builds and
		// dispatches the request.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Common/RequestSMS", requestListener, params,appkey);
	}
	
	/**
	 * 注册接口
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param username
	 * @param password
	 * @param verifycode
	 * @param visitor
	 * @param requestListener
	 * @return
	 */
	public ApiAsyncTask startRegister(Context context,int appid,String appkey,String ver,String username,String password,String verifycode,String visitor,ApiRequestListener requestListener) {
		// Same lazy DeviceInfo setup, needed for the udid and pkversion fields.
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		params.put("udid", deviceInfo.getUuid()+"");
		params.put("sdkversion", "3.0");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("requestid", System.currentTimeMillis()+"");
		params.put("sessid", AppConfig.Sessid+"");
		params.put("token", AppConfig.Token+"");
		// The caller's username goes out under the key "uname"; the password and verify code
		// follow as plain map values.
		params.put("uname", username+"");
		params.put("password", password+"");
		params.put("verifycode", verifycode+"");
		params.put("visitor", visitor+"");
		
		// Registration request, built from the common session fields plus the four account fields.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Common/Register", requestListener, params,appkey);
	}
	
	/**
	 * 登录接口
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param username
	 * @param password
	 * @param requestListener
	 * @return
	 */
	public ApiAsyncTask startLogon(Context context,int appid,String appkey,String ver,String username,String password,ApiRequestListener requestListener) {
		// Login reuses the DeviceInfo from any earlier call, so udid stays stable across requests
		// in one process.
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		params.put("udid", deviceInfo.getUuid()+"");
		params.put("sdkversion", "3.0");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("requestid", System.currentTimeMillis()+"");
		params.put("sessid", AppConfig.Sessid+"");
		params.put("token", AppConfig.Token+"");
		params.put("uname", username+"");
		params.put("password", password+"");
		
		// Same common fields as registration, without verifycode and visitor.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Common/Login", requestListener, params,appkey);
	}
	
	/**
	 * 获取支付充值接口
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param requestListener
	 * @return
	 */
	public ApiAsyncTask startGetPay(Context context,int appid,String appkey,String ver,ApiRequestListener requestListener) {
		// Only the common fields are sent; no caller-specific values are added.
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		params.put("udid", deviceInfo.getUuid()+"");
		params.put("sdkversion", "3.0");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("requestid", System.currentTimeMillis()+"");
		params.put("sessid", AppConfig.Sessid+"");
		params.put("token", AppConfig.Token+"");
		
		// This and the other Member endpoints carry the same session fields as the Common ones;
		// only the path differs.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Member/GetPay", requestListener, params,appkey);
	}
	
	/**
	 * 通用支付接口
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param uid
	 * @param amount
	 * @param paytarget
	 * @param paychar
	 * @param pwd
	 * @param billno
	 * @param extrainfo
	 * @param subject
	 * @param serverid
	 * @param istest
	 * @param rolename
	 * @param rolelevel
	 * @param roleid
	 * @param requestListener
	 * @return
	 */
	public ApiAsyncTask startCenterToPay(Context context,int appid,String appkey,String ver
			,String uid,String amount,String paytarget,String paychar,
			String pwd,String billno,String extrainfo,String subject,
			String serverid,String istest,String rolename,String rolelevel
			,String roleid,ApiRequestListener requestListener) {
		
		// Same lazy DeviceInfo setup as the other start methods.
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// Common fields first, then the twelve payment and role arguments, each converted to a
		// string.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		params.put("udid", deviceInfo.getUuid()+"");
		params.put("sdkversion", "3.0");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("requestid", System.currentTimeMillis()+"");
		params.put("sessid", AppConfig.Sessid+"");
		params.put("token", AppConfig.Token+"");
		// Amount and the ids are strings already; they are passed through without parsing, so no
		// range check happens here.
		params.put("uid", uid+"");
		params.put("amount", amount+"");
		params.put("paytarget", paytarget+"");
		params.put("paychar", paychar+"");
		params.put("pwd", pwd+"");
		params.put("billno", billno+"");
		params.put("extrainfo", extrainfo+"");
		params.put("subject", subject+"");
		params.put("serverid", serverid+"");
		params.put("istest", istest+"");
		params.put("rolename", rolename+"");
		params.put("rolelevel", rolelevel+"");
		params.put("roleid", roleid+"");
		
		// Same endpoint that startsmsPay uses, with the same parameter set.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Member/CenterToPay", requestListener, params,appkey);
	}
	
	/**
	 * 退出登录接口
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param requestListener
	 * @return
	 */
	public ApiAsyncTask startLoginout(Context context,int appid,String appkey,String ver,ApiRequestListener requestListener) {
		// Needed for udid and pkversion in the logout request.
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		params.put("udid", deviceInfo.getUuid()+"");
		params.put("sdkversion", "3.0");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("requestid", System.currentTimeMillis()+"");
		params.put("sessid", AppConfig.Sessid+"");
		params.put("token", AppConfig.Token+"");
		
		// Sends the current session fields; this method does not clear AppConfig afterwards.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Member/Loginout", requestListener, params,appkey);
	}
	
	/**
	 * 重置密码接口
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param mobile
	 * @param verifycode
	 * @param requestListener
	 * @return
	 */
	public ApiAsyncTask startResetPwd(Context context,int appid,String appkey,String ver,String mobile,String verifycode,
			ApiRequestListener requestListener) {
		// Same lazy DeviceInfo setup as the other start methods.
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		params.put("udid", deviceInfo.getUuid()+"");
		params.put("sdkversion", "3.0");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("requestid", System.currentTimeMillis()+"");
		params.put("sessid", AppConfig.Sessid+"");
		params.put("token", AppConfig.Token+"");
		params.put("mobile", mobile+"");
		params.put("verifycode", verifycode+"");
		
		// Reset request with the caller's mobile and verify code added to the common fields.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Common/ResetPwd", requestListener, params,appkey);
	}
	
	/**
	 * 角色通知接口
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param uid
	 * @param serverid
	 * @param servername
	 * @param roleid
	 * @param rolename
	 * @param rolelevel
	 * @param requestListener
	 * @return
	 */
	public ApiAsyncTask startRoleinfo(Context context,int appid,String appkey,String ver,
			String uid,String serverid,String servername,String roleid,String rolename,String rolelevel,
			ApiRequestListener requestListener) {
		// Needed only for udid here, because this request sends no pkversion.
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		// This map leaves out sdkversion, pkversion, requestid and token, which most other
		// requests include; it adds server and role fields.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		params.put("udid", deviceInfo.getUuid()+"");
		
		params.put("serverid", serverid+"");
		params.put("servername", servername+"");
		params.put("roleid", roleid+"");
				
		// Sessid is still read from AppConfig, so the role report is tied to the current session
		// value.
		params.put("sessid", AppConfig.Sessid+"");
		params.put("uid", uid+"");
		params.put("idfa", "");
		params.put("rolename", rolename+"");
		params.put("rolelevel",rolelevel+"");
			
		// The role report goes to its own Rolemember path.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Rolemember/Roleinfo", requestListener, params,appkey);
	}
	
	/**
	 * 短信计费
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param uid
	 * @param amount
	 * @param paytarget
	 * @param paychar
	 * @param pwd
	 * @param billno
	 * @param extrainfo
	 * @param subject
	 * @param serverid
	 * @param istest
	 * @param rolename
	 * @param rolelevel
	 * @param roleid
	 * @param requestListener
	 * @return
	 */
	public ApiAsyncTask startsmsPay(Context context,int appid,String appkey,String ver
			,String uid,String amount,String paytarget,String paychar,
			String pwd,String billno,String extrainfo,String subject,
			String serverid,String istest,String rolename,String rolelevel
			,String roleid,ApiRequestListener requestListener) {
		
		// Same lazy DeviceInfo setup as the other start methods.
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		params.put("udid", deviceInfo.getUuid()+"");
		params.put("sdkversion", "3.0");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("requestid", System.currentTimeMillis()+"");
		params.put("sessid", AppConfig.Sessid+"");
		params.put("token", AppConfig.Token+"");
		
		params.put("uid", uid+"");
		params.put("amount", amount+"");
		params.put("paytarget", paytarget+"");
		params.put("paychar", paychar+"");
		
		params.put("pwd", pwd+"");
		params.put("billno", billno+"");
		params.put("extrainfo", extrainfo+"");
		params.put("subject", subject+"");
		
		params.put("serverid", serverid+"");
		params.put("istest", istest+"");
		params.put("rolename", rolename+"");
		params.put("rolelevel", rolelevel+"");
		params.put("roleid", roleid+"");
		
		// Same URL and same keys as startCenterToPay, so the server receives nothing that tells
		// the two calls apart.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Member/CenterToPay", requestListener, params,appkey);
	}
	
	/*********************************Fusion SDK*******************************************/
	public ApiAsyncTask startFusionInit(Context context,int appid,String appkey,String ver,ApiRequestListener requestListener) {
		// The body matches startInit key for key; only the endpoint path differs.
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		params.put("udid", deviceInfo.getUuid()+"");
		params.put("imei", deviceInfo.getImei()+"");
		params.put("screen", deviceInfo.getDeviceScreen()+"");
		params.put("serial", deviceInfo.getSerialId()+"");
		params.put("mobile", deviceInfo.getNativePhoneNumber()+"");
		params.put("systeminfo", deviceInfo.getSystemInfo()+"");
		params.put("requestid", System.currentTimeMillis()+"");
		params.put("sysversion", deviceInfo.getSystemVer()+"");
		params.put("sdkversion", "3.0");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("model", deviceInfo.getModel()+"");
		params.put("imsi", deviceInfo.getImsi()+"");
		params.put("mac", deviceInfo.getMac()+"");
		params.put("idfa", "");
		params.put("idfv", "");
		params.put("iscrack", "1");
		params.put("ua", "");
		// Sent to the FusionInit path with the same appkey and listener handling as startInit.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Common/FusionInit", requestListener, params,appkey);
	}
	
	/**
	 * Adds the caller's verinfo to the common session fields.
	 */
	public ApiAsyncTask startFusionLogin(Context context,int appid,String appkey,String ver,String verinfo,ApiRequestListener requestListener) {
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		params.put("udid", deviceInfo.getUuid()+"");
		params.put("sdkversion", "3.0");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("requestid", System.currentTimeMillis()+"");
		params.put("sessid", AppConfig.Sessid+"");
		params.put("token", AppConfig.Token+"");
		// A null verinfo is sent as the text "null", like every other argument converted with "".
		params.put("verinfo", verinfo+"");
		
		// only the parameter names are logged, the values carry session data
		Log.d("zz", params.keySet().toString());
		// The logged key set is taken before the request starts, so it shows exactly the names
		// that are sent.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Common/FusionLogin", requestListener, params,appkey);
	}
	
	/**
	 * Fusion payment that sends verinfo and the order and role fields, but none of the uid,
	 * paytarget, paychar, pwd or subject values that startCenterToPay sends.
	 */
	public ApiAsyncTask startFusionPay(Context context,int appid,String appkey,String ver,String verinfo,String billno,
			String amount,String extrainfo,String serverid,String istest,String rolename,String rolelevel,String roleid,
			ApiRequestListener requestListener) {
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid+"");
		params.put("ver", ver+"");
		params.put("device", DEVICE+"");
		params.put("udid", deviceInfo.getUuid()+"");
		params.put("sdkversion", "3.0");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("requestid", System.currentTimeMillis()+"");
		params.put("sessid", AppConfig.Sessid+"");
		params.put("token", AppConfig.Token+"");
		// Verinfo goes first among the caller fields; since HashMap keeps no insertion order, the
		// order of put calls has no effect on what is sent.
		params.put("verinfo", verinfo+"");
		params.put("billno", billno+"");
		params.put("amount", amount+"");
		params.put("extrainfo", extrainfo+"");
		params.put("serverid", serverid+"");
		params.put("istest", istest+"");
		params.put("rolename", rolename+"");
		params.put("rolelevel", rolelevel+"");
		params.put("roleid", roleid+"");
		
		// Uses its own FusionPay path rather than CenterToPay.
		return WebApi.startThreadRequest("http://api.gamesdk.example/Api/Member/FusionPay", requestListener, params,appkey);
	}
}
