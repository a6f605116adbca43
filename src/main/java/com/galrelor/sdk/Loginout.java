/*
 * Sends a logout request with the app id, key and agent string and posts the outcome to the
 * caller's Handler. Code 11 carries the response object on a true result; code 20 carries a
 * message text on a false result, a null response or an HTTP error.
 */
package com.galrelor.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galrelor.config.AppConfig;
import com.galrelor.http.ApiAsyncTask;
import com.galrelor.http.ApiRequestListener;
import com.galrelor.model.Msg;
import com.galrelor.utils.Utils;

public class Loginout {

	public static ApiAsyncTask loginouttask;

	public static void ExitLoginout(final Context context, final Handler handler) {
		String ver_id = "";
		try {
			// If getAgent throws, ver_id stays "" and the request is still sent.
			ver_id = Utils.getAgent(context);
		} catch (Exception e) {

		}

		loginouttask = EjSDK.get().startLoginout(context, AppConfig.appId,
				AppConfig.appKey, ver_id, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							Msg msg = (Msg) obj;
							if (msg.getResult()) {
								sendData(11, obj, handler);
							} else {
								sendData(20, msg.getMsg(), handler);
							}

						} else {
							sendData(20, "网络连接失败，请检查您的网络连接!", handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(20, "网络连接失败，请检查您的网络连接!", handler);
					}
				});
	}

	public static void sendData(int flag, Object obj, Handler h) {
		Message msg = h.obtainMessage();
		msg.what = flag;
		msg.obj = obj;
		msg.sendToTarget();
	}

}
