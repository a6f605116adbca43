/*
 * Application shell that creates the game's own Application, whose class is named by the manifest
 * meta-data key game_application_class_name, and passes each lifecycle callback on to it after
 * running its own. sExecuteMethodMap guards each callback by name: a flag is set before the call,
 * so a nested call of the same callback, such as the game instance calling back into this object,
 * is skipped. The shell also serves as a static global Context once onCreate has run.
 */
package com.galrelor.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.galrelor.utils.ClazzUtil;
import com.galrelor.utils.LogUtil;
import com.galrelor.utils.MetaUtil;

import java.util.HashMap;
import java.util.Map;

public class EJYXApplication extends Application {
	// 生命周期方法名称，用作执行标记及反射调用
	private static final String METHOD_ATTACH_BASE_CONTEXT = "attachBaseContext";
	private static final String METHOD_CREATE = "onCreate";
	private static final String METHOD_TERMINATE = "onTerminate";
	private static final String METHOD_CONFIGURATION_CHANGED = "onConfigurationChanged";
	private static final String METHOD_LOW_MEMORY = "onLowMemory";

	private static final String METHOD_TRIMMEMORY = "onTrimMemory";

	private Application mGameApplication;

	private Map<String, Object> sExecuteMethodMap = new HashMap<String, Object>();
	/**
	 * Set only in onCreate, so getGlobalApplicationContext returns null before that.
	 */
	private static Context mContext;
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (sExecuteMethodMap.get(METHOD_CONFIGURATION_CHANGED) == null) {
			sExecuteMethodMap.put(METHOD_CONFIGURATION_CHANGED, true);
			super.onConfigurationChanged(newConfig);

			if (mGameApplication != null) {
				mGameApplication.onConfigurationChanged(newConfig);
			}
			sExecuteMethodMap.remove(METHOD_CONFIGURATION_CHANGED);
		}
	}

	@Override
	public void onCreate() {
		// Here, in attachBaseContext and in onTerminate the flag is never removed, so each of
		// these runs at most once per instance; the other callbacks remove it so they can run
		// again.
		if (sExecuteMethodMap.get(METHOD_CREATE) == null) {
			sExecuteMethodMap.put(METHOD_CREATE, true);
			super.onCreate();
			mContext = this;
			LogUtil.setDebug(false);
			if (mGameApplication != null) {
				mGameApplication.onCreate();
			}
		}
	}
	@Override
	protected void attachBaseContext(Context base) {
		if (sExecuteMethodMap.get(METHOD_ATTACH_BASE_CONTEXT) == null) {
			sExecuteMethodMap.put(METHOD_ATTACH_BASE_CONTEXT, true);
			super.attachBaseContext(base);
			// Runs before the game class is loaded by name, so classes in secondary dex files can
			// be found.
			MultiDex.install(this);

			String gameApplicationName = MetaUtil.getApplicationMetaValue(this,
					"game_application_class_name");
			LogUtil.i("ejsdk", "load game application classname=" + gameApplicationName);

			mGameApplication = (Application) ClazzUtil.newInstance(gameApplicationName);
			// If the class cannot be created, every later callback runs only its own super call.
			if (mGameApplication == null) {
				LogUtil.i("ejsdk", "load game application fail");
				return;
			}
			LogUtil.i("ejsdk", "load game application success");

			// attachBaseContext is protected in ContextWrapper, so it is called by reflection with
			// the same base context.
			ClazzUtil.invoke(mGameApplication, METHOD_ATTACH_BASE_CONTEXT,
					Context.class, base);
		}
	}
	@Override
	public void onLowMemory() {
		if (sExecuteMethodMap.get(METHOD_LOW_MEMORY) == null) {
			sExecuteMethodMap.put(METHOD_LOW_MEMORY, true);
			super.onLowMemory();

			if (mGameApplication != null) {
				mGameApplication.onLowMemory();
			}
			sExecuteMethodMap.remove(METHOD_LOW_MEMORY);
		}
	}

	@Override
	public void onTerminate() {
		if (sExecuteMethodMap.get(METHOD_TERMINATE) == null) {
			sExecuteMethodMap.put(METHOD_TERMINATE, true);
			super.onTerminate();

			if (mGameApplication != null) {
				mGameApplication.onTerminate();
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onTrimMemory(int level) {
		if (sExecuteMethodMap.get(METHOD_TRIMMEMORY) == null) {
			sExecuteMethodMap.put(METHOD_TRIMMEMORY, true);
			super.onTrimMemory(level);

			if (mGameApplication != null) {
				mGameApplication.onTrimMemory(level);
			}
			sExecuteMethodMap.remove(METHOD_TRIMMEMORY);
		}
	}

	public static Context getGlobalApplicationContext() {
	     return mContext;
	}
}
