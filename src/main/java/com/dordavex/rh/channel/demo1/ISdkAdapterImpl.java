/*
 * Stub SDK lifecycle for demo1: every method only logs under the "blend" tag, and init never calls
 * its RHInitLisener, so callers waiting for init to complete get no callback.
 */
package com.dordavex.rh.channel.demo1;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dordavex.rh.adapter.ISdkAdapter;
import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;

import java.util.HashMap;

import org.json.JSONObject;

class ISdkAdapterImpl implements ISdkAdapter {

	@Override
	public boolean exit(Activity activity,
			RHExitListener exitListener) {
		Log.i("blend", "exit");
		// Returns false and never calls exitListener, leaving the caller to handle the exit
		// itself.
		return false;
	}

	@Override
	public void init(Activity activity, String param,
			JSONObject jsonObject, HashMap<String, Object> hashMap,
			RHInitLisener listener) {
		Log.i("blend", "jw init");
	}

	@Override
	public void onApplicationInit(Context context) {
		Log.i("blend", "onApplicationInit");
	}

	@Override
	public void applicationDestroy(Context context) {
		Log.i("blend", "applicationDestroy");
	}

	@Override
	public boolean startWelcomanie(Activity activity) {
		Log.i("blend", "startWelcomanie");
		
		// Returns false, while the newrh channel returns true here.
		return false;
	}

}
