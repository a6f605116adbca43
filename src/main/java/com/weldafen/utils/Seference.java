package com.weldafen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The SDK's preferences: the accounts used on this device, latest first, and named values in
 * named files.
 */
public class Seference {
	private static final String ACCOUNT_FILE = "sytx_account_file_name";
	private final Context context;

	public Seference(Context context) {
		this.context = context;
	}

	public void put(String file, String key, String value) {
		prefs(file).edit().putString(key, value).apply();
	}

	public String get(String file, String key) {
		return prefs(file).getString(key, "");
	}

	public boolean isExitData() {
		return !getContentList().isEmpty();
	}

	/** Each entry holds "account", "password" and "uid". */
	public List<HashMap<String, String>> getContentList() {
		SharedPreferences prefs = prefs(ACCOUNT_FILE);
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (int i = 1; prefs.contains("account_" + i); i++) {
			HashMap<String, String> account = new HashMap<String, String>();
			account.put("account", prefs.getString("account_" + i, ""));
			account.put("password", prefs.getString("password_" + i, ""));
			account.put("uid", prefs.getString("uid_" + i, ""));
			list.add(account);
		}
		return list;
	}

	/** Puts the account first, replacing an older entry of the same name. */
	public void saveAccount(String account, String password, String uid) {
		List<HashMap<String, String>> list = getContentList();
		for (int i = list.size() - 1; i >= 0; i--) {
			if (account.equals(list.get(i).get("account"))) {
				list.remove(i);
			}
		}
		SharedPreferences.Editor editor = prefs(ACCOUNT_FILE).edit().clear();
		editor.putString("account_1", account).putString("password_1", password).putString("uid_1", uid);
		for (int i = 0; i < list.size(); i++) {
			editor.putString("account_" + (i + 2), list.get(i).get("account"));
			editor.putString("password_" + (i + 2), list.get(i).get("password"));
			editor.putString("uid_" + (i + 2), list.get(i).get("uid"));
		}
		editor.apply();
	}

	private SharedPreferences prefs(String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}
}
