package com.galrelor.utils;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads a small text file from the external storage; "" when there is none. */
public class FileHelper {
	public static String readSDFile(String name) {
		try {
			File file = new File(Environment.getExternalStorageDirectory(), name);
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
		} catch (Exception e) {
			return "";
		}
	}
}
