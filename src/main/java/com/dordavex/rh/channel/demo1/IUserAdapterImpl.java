/*
 * Minimal user adapter for demo1 that keeps the last role info and logout listener in fields.
 * login, switchUser and loginResult do nothing beyond logging or returning false, so no login
 * listener is ever called.
 */
package com.dordavex.rh.channel.demo1;

import android.app.Activity;
import android.util.Log;

import com.dordavex.rh.adapter.IUserAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHLogoutLisenter;

import org.json.JSONObject;

class IUserAdapterImpl implements IUserAdapter {

	GameRoleInfo info = null;
	RHLogoutLisenter rhLogoutLisenter = null;

	@Override
	public void setLogoutLisenter(RHLogoutLisenter lisenter) {
		Log.i("blend", "setLogoutLisenter");

		rhLogoutLisenter = lisenter;
	}

	@Override
	public void switchUser(Activity activity, String param) {
	}

	@Override
	public boolean loginResult(int code, String message,
			JSONObject data) {
		return false;
	}

	@Override
	public void setGameRoleInfo(Activity activity,
			GameRoleInfo gameRoleInfo) {
		Log.i("blend", "setGameRoleInfo");

		// Stored as given, null included; getGameRoleInfo returns this same reference until the
		// next call.
		info = gameRoleInfo;
	}

	@Override
	public GameRoleInfo getGameRoleInfo() {

		return info;
	}

	@Override
	public void login(Activity activity, RHLoginListener listener) {
		Log.i("blend", "login");
		
	}

}
