package com.galrelor.utils;

import android.util.Log;

/** The SDK's log: writes only while debug is on. */
public class LogUtil {
	private static boolean debug = true;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void i(String tag, String msg) {
		if (debug) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		if (debug) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (debug) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
