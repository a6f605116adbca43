/*
 * Application subclass that forwards process-level callbacks to the SignHelper singleton.
 * attachBaseContext hands it the application before onCreate. onCreate sets
 * SdkConfig.configFileName to "pelmetor.properties" before calling SignHelper.onCreate. Attach and
 * create times are logged under the tag "kk".
 */
package com.pelmetor.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.dordavex.rh.SignHelper;
import com.dordavex.rh.config.SdkConfig;

public class DordavexApplication extends Application {

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		com.dordavex.rh.SignHelper.getInstance().attachBaseContext(this);
		Log.i("kk", "onApplicationAttachBaseContext:" + System.currentTimeMillis());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SignHelper.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before SignHelper.onCreate, so the name is already in place when that call runs.
		SdkConfig.configFileName = "pelmetor.properties";
		SignHelper.getInstance().onCreate(this);
		Log.i("kk", "onApplicationCreate:" + System.currentTimeMillis());
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		com.dordavex.rh.SignHelper.getInstance().onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		com.dordavex.rh.SignHelper.getInstance().onTerminate();
	}

	@SuppressLint("NewApi")
	@Override
	public void onTrimMemory(int level) {
		// Unlike onLowMemory, this callback is not forwarded to SignHelper.
		super.onTrimMemory(level);
	}

}
