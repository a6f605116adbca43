package com.weldafen.utils;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads a setting kept as a file on the external storage; "" when there is none. */
public class MetaDataReader {
	public static String read(String name) {
		try {
			File file = new File(Environment.getExternalStorageDirectory(), name);
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
		} catch (Exception e) {
			return "";
		}
	}
}
