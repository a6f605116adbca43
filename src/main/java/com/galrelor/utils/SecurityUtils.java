package com.galrelor.utils;

import com.weldafen.utils.SignUtils;

/** The request signature: MD5 in lower-case hex, computed as the SYTX SDK signs its requests. */
public class SecurityUtils {
	public static String getMD5Str(String str) {
		return SignUtils.sign(str);
	}
}
