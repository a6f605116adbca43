package com.galrelor.utils;

import android.app.Activity;

import com.galrelor.config.AppConfig;
import com.galrelor.view.EJYXFloatView;

/** Owns the float menu: one view on the activity that shows it, shown only while logged in. */
public class FloatManager {
	private static EJYXFloatView sFloatView;
	private static Activity sActivity;

	public static void showFloat(Activity activity) {
		if (!AppConfig.isShow) {
			return;
		}
		if (sActivity != activity) {
			destroyFloat();
			sFloatView = new EJYXFloatView(activity);
			sActivity = activity;
		}
		sFloatView.show();
	}

	public static void hideFloat() {
		if (sFloatView != null) {
			sFloatView.hide();
		}
	}

	public static void destroyFloat() {
		if (sFloatView != null) {
			sFloatView.destroy();
		}
		sFloatView = null;
		sActivity = null;
	}
}
