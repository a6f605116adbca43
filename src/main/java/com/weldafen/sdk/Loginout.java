/*
 * Sends a logout request and reports through the caller's handler: code 11 with the Msg on
 * success, code 20 with a text otherwise.
 */
package com.weldafen.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.weldafen.config.AppConfig;
import com.weldafen.http.ApiAsyncTask;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.Msg;
import com.weldafen.utils.AppInfoUtils;

public class Loginout {
	/**
	 * Holds the task from the latest call; each call replaces it.
	 */
	public static ApiAsyncTask loginouttask;

	public static void ExitLoginout(final Context context,
			final Handler handler) {
		String ver_id = "";
		try {
			// If the channel lookup throws, the request goes out with an empty ver_id.
			ver_id = AppInfoUtils.getChannel(context);
		} catch (Exception e) {

		}
		loginouttask = SySDK.get().startLoginout(context, AppConfig.appId,
				AppConfig.appKey, ver_id, new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							Msg result = (Msg) obj;
							if (result.getResult()) {
								sendData(11, obj, handler);
							} else {
								sendData(20,
										result.getMsg(), handler);
							}
						} else {
							sendData(20,
									"网络连接失败，请检查您的网络连接!", handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(20, "网络连接失败，请检查您的网络连接!",
								handler);
					}
				});

	}

	/**
	 * Fills a pooled Message from callback and queues it for that handler's thread.
	 */
	public static void sendData(int num, Object data, Handler callback) {
		Message msg = callback.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}
}
