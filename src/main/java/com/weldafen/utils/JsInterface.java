package com.weldafen.utils;

import android.content.Context;

/** The object a notice page reaches as "AndroidWebView"; it offers the page no calls. */
public class JsInterface {
	public JsInterface(Context context) {
	}
}
