package com.weldafen.http;

import java.util.HashMap;
import java.util.function.BiFunction;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
 * Sends one signed POST request on its own thread. The listener gets the parsed answer, or the
 * HTTP status when it is not 200 (0 when the request fails).
 */
public class SYTXApiTask extends ApiAsyncTask {
	private final String webApi;
	private final HashMap<String, String> parameter;
	private final String appKey;
	private final BiFunction<String, HttpResponse, Object> parser;
	private ApiRequestListener listener;
	private final DefaultHttpClient client = new DefaultHttpClient();

	public SYTXApiTask(String webApi, ApiRequestListener listener,
			HashMap<String, String> parameter, String appKey,
			BiFunction<String, HttpResponse, Object> parser) {
		this.webApi = webApi;
		this.listener = listener;
		this.parameter = parameter;
		this.appKey = appKey;
		this.parser = parser;
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
	}

	@Override
	public void run() {
		Object result = doInBackground();
		ApiRequestListener current = listener;
		if (current == null) {
			return;
		}
		if (result instanceof Integer) {
			current.onError((Integer) result);
		} else {
			current.onSuccess(result);
		}
	}

	private Object doInBackground() {
		HttpResponse response = null;
		try {
			HttpUriRequest request = RequestBuilder.buildRequest(webApi, "post", parameter, appKey);
			response = client.execute(request);
			int status = response.getStatusLine().getStatusCode();
			if (status != HttpStatus.SC_OK) {
				return status;
			}
			return parser.apply(webApi, response);
		} catch (Exception e) {
			return 0;
		} finally {
			try {
				HttpEntity entity = response == null ? null : response.getEntity();
				if (entity != null) {
					entity.consumeContent();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			client.getConnectionManager().shutdown();
		}
	}

	@Override
	public void cancel(boolean mayInterruptIfRunning) {
		listener = null;
		client.getConnectionManager().shutdown();
	}
}
