package com.galrelor.utils;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * A copy of the accounts on the external storage, so that they outlive a reinstall:
 * "account:password:uid#" for each, read back as user0, user1, ...
 */
public class UserInfo {
	private final File file = new File(Environment.getExternalStorageDirectory(), "ejyx/ejyx");

	public boolean isFile() {
		return file.length() > 0;
	}

	public void saveUserInfo(String account, String pwd, String uid, String users) {
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), users.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			LogUtil.e("ejsdk", "save accounts: " + e);
		}
	}

	public Map userMap() {
		Map<String, String> map = new HashMap<String, String>();
		try {
			String[] users = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("#");
			for (int i = 0; i < users.length; i++) {
				map.put("user" + i, users[i]);
			}
		} catch (Exception e) {
			LogUtil.e("ejsdk", "read accounts: " + e);
		}
		return map;
	}
}
