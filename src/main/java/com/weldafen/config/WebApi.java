package com.weldafen.config;

import com.weldafen.http.ApiAsyncTask;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.http.ApiResponseFactory;
import com.weldafen.http.SYTXApiTask;

import java.util.HashMap;
import java.util.Map;

public class WebApi {
	public static ApiAsyncTask startThreadRequest(String url, ApiRequestListener listener,
			HashMap<String, Object> params, String appKey) {
		HashMap<String, String> values = new HashMap<String, String>();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			values.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		ApiAsyncTask task = new SYTXApiTask(url, listener, values, appKey,
				ApiResponseFactory::handleResponse);
		task.start();
		return task;
	}
}
