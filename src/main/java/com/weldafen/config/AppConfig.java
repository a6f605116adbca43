package com.weldafen.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's session state: app id and key, what init and login return, and the account in use.
 */
public class AppConfig {
	public static int appId;
	public static String appKey;
	public static String Sessid;
	public static String Token;
	public static Map<String, String> initMap = new HashMap<String, String>();

	public static String FPWD;
	public static String USERFLOAT;
	public static String SERVICEFLOAT;
	public static String LIBAOFLOAT;
	public static String TUIJIANFLOAT;
	public static String SERVICENEW;
	public static String LIBAONEW;
	public static String TERMSOFSERVICEURL;

	public static String gametoken;
	public static String time;
	public static String uid;
	public static String userName;
	public static String USERURL;
	public static String ORDERURL;
	public static String LIBAOURL;
	public static String SERVICEURL;
	public static String TUIJIANURL;

	public static boolean ispay;
	public static boolean isApkCacheExit;

	/** Keeps the account in use beside the init data. */
	public static void saveMap(String account, String password, String uid) {
		initMap.put("account", account);
		initMap.put("password", password);
		initMap.put("uid", uid);
	}

	public static int resourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
