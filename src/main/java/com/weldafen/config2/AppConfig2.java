package com.weldafen.config2;

import com.weldafen.config.AppConfig;

import java.util.Map;

/**
 * The names the second request stack uses for the SDK's session state. It reads and writes the
 * same fields as {@link AppConfig}, so that both stacks send one app id, key, session and token.
 */
public class AppConfig2 extends AppConfig {
	public static Map<String, String> serviceInfo = initMap;
	public static String userUrl;
	public static String orderUrl;
	public static String libaoUrl;
	public static String serviceUrl;
	public static String tuijianUrl;
	/** the platform's pay page: the platform-coin button and a failed order open it */
	public static String purl;
	public static String nickName;
	public static boolean noticeShowing;
}
