package com.galrelor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The SDK's preferences. The accounts used on this device are kept in the file
 * "ejyx_account_file_name" as account_N, password_N, uid_N, the last one used as N = 1.
 */
public class Seference {
	private static final String ACCOUNT_FILE = "ejyx_account_file_name";
	private final Context context;

	public Seference(Context context) {
		this.context = context;
	}

	private SharedPreferences prefs(String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public String getPreferenceData(String file, String key) {
		return prefs(file).getString(key, "");
	}

	public void savePreferenceData(String file, String key, String value) {
		prefs(file).edit().putString(key, value).commit();
	}

	public String getContentPW(String key) {
		return getPreferenceData(ACCOUNT_FILE, key);
	}

	public boolean isExitData() {
		return !getPreferenceData(ACCOUNT_FILE, "account_1").isEmpty();
	}

	public List<HashMap<String, String>> getContentList() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (int i = 1; !getPreferenceData(ACCOUNT_FILE, "account_" + i).isEmpty(); i++) {
			HashMap<String, String> account = new HashMap<String, String>();
			account.put("account", getPreferenceData(ACCOUNT_FILE, "account_" + i));
			account.put("password", getPreferenceData(ACCOUNT_FILE, "password_" + i));
			account.put("uid", getPreferenceData(ACCOUNT_FILE, "uid_" + i));
			list.add(account);
		}
		return list;
	}

	/** Puts the account first, with the others after it in their order. */
	public void saveAccount(String account, String pwd, String uid) {
		List<HashMap<String, String>> list = getContentList();
		for (int i = list.size() - 1; i >= 0; i--) {
			if (account.equals(list.get(i).get("account"))) {
				list.remove(i);
			}
		}
		HashMap<String, String> first = new HashMap<String, String>();
		first.put("account", account);
		first.put("password", pwd);
		first.put("uid", uid);
		list.add(0, first);
		SharedPreferences.Editor editor = prefs(ACCOUNT_FILE).edit().clear();
		for (int i = 0; i < list.size(); i++) {
			editor.putString("account_" + (i + 1), list.get(i).get("account"));
			editor.putString("password_" + (i + 1), list.get(i).get("password"));
			editor.putString("uid_" + (i + 1), list.get(i).get("uid"));
		}
		editor.commit();
	}
}
