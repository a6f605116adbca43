package com.galrelor.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The session state of the SDK: app id and key, the init and login results, the float menu
 * switches and URLs.
 */
public class AppConfig {
	public static int appId;
	public static String appKey = "";

	public static String uid = "";
	public static String Sessid = "";
	public static String Token = "";
	public static String gametoken = "";
	public static String time = "";
	public static String userName = "";
	public static String accountId = "";
	public static String reyunkey = "";

	public static String FPWD = "";
	public static String TERMSOFSERVICEURL = "";
	public static String PURL = "";
	public static String USERURL = "";
	public static String ORDERURL = "";
	public static String LIBAOURL = "";
	public static String SERVICEURL = "";
	public static String TUIJIANURL = "";

	public static String USERFLOAT = "";
	public static String SERVICEFLOAT = "";
	public static String LIBAOFLOAT = "";
	public static String TUIJIANFLOAT = "";
	public static String SERVICENEW = "";
	public static String LIBAONEW = "";

	public static boolean isApkCacheExit;
	public static boolean isShow;
	public static boolean ispay;
	public static boolean showfloat = true;
	public static boolean ISACCOUNT = true;

	public static Map<String, String> initMap = new HashMap<String, String>();
	/** account name to "password:uid" */
	public static Map<String, String> accountMap = new HashMap<String, String>();

	public static int resourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static void saveMap(String account, String pwd, String uid) {
		accountMap.put(account, pwd + ":" + uid);
	}
}
