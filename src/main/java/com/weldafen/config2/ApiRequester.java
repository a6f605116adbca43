package com.weldafen.config2;

import android.content.Context;

import com.weldafen.http.ApiRequestListener;
import com.weldafen.http.ApiThread;
import com.weldafen.http.ResponseParser;
import com.weldafen.http.SYTXApiTask;

import java.util.HashMap;
import java.util.Map;

public class ApiRequester {
	public static ApiThread startRequest(Context context, String url,
			ApiRequestListener listener, Map<String, String> params, String appKey) {
		final SYTXApiTask task = new SYTXApiTask(url, listener,
				new HashMap<String, String>(params), appKey, ResponseParser::parseResponse);
		ApiThread thread = new ApiThread() {
			@Override
			public void run() {
				task.run();
			}
		};
		thread.start();
		return thread;
	}
}
