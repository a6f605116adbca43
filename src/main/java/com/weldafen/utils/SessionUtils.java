package com.weldafen.utils;

import android.content.Context;

/** Forgets the session id and token kept in the preferences. */
public class SessionUtils {
	public static void clear(Context context) {
		Seference seference = new Seference(context);
		seference.put("game", "sessid", "");
		seference.put("game", "token", "");
	}
}
