package com.weldafen.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The reversible text form of the account cache file (Base64). */
public class TextCodec {
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String decode(String text) {
		return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
	}
}
