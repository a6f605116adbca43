/*
 * Performs one HTTP call on its own thread and reports the outcome to an ApiRequestListener from
 * that same thread. run builds the request through ApiRequestFactory, using the method mapped for
 * the endpoint in WebApi.HttpTypeMap, then executes it with a client owned by this task and passes
 * the body to ApiResponseFactory. All tasks share one static cookie store, so cookies carry across
 * requests. Errors reach onError as an integer; everything else, including a null parse result,
 * reaches onSuccess.
 */
package com.galrelor.http;

import android.content.Context;

import com.galrelor.config.WebApi;
import com.galrelor.utils.PersistentCookieStore;

import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

public class EJYXXApiTask extends ApiAsyncTask {
	/**
	 * Returned for any exception during the request, not only for timeouts.
	 */
	public static final int TIMEOUT_ERROR = 0;
	public static final int BUSSINESS_ERROR = 1;
	private Context mContext;
	private String webApi;
	private HashMap<String, Object> parameter;
	private String appKey;
	private ApiRequestListener listener;
	private DefaultHttpClient client;
	/**
	 * Static and created once from the first task's context; later tasks reuse it.
	 */
	private static CookieStore cookieStore;
	Object result = null;
	HttpResponse response = null;
	HttpUriRequest request = null;

	public EJYXXApiTask(Context context, String webApi,
						ApiRequestListener listener,
						HashMap<String, Object> parameter, String appKey) {
		this.webApi = webApi;
		this.listener = listener;
		this.parameter = parameter;
		this.appKey = appKey;
		// Assigned before setHttpClient, which may build the shared cookie store from this
		// context.
		this.mContext = context;
		setHttpClient();
	}

	@Override
	public void run() {
		onPostExecute(doInBackground());
	}

	private Object doInBackground() {

		try {
			request = ApiRequestFactory.getRequest(webApi,
					WebApi.HttpTypeMap.get(webApi), parameter, appKey);
			response = client.execute(request);

			int respCode = response.getStatusLine().getStatusCode();
			// A non-200 status becomes the result itself, so a 404 leads to onError(404).
			if (HttpStatus.SC_OK != respCode) {
				request.abort();
				return respCode;
			}
			result = ApiResponseFactory.handleResponse(webApi, response);
			return result;
		} catch (Exception e) {

			return TIMEOUT_ERROR;
		} finally {

			if (request != null) {
				request.abort();
			}
			if (response != null) {
				try {
					HttpEntity entity = response.getEntity();
					if (entity != null) {
						entity.consumeContent();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Shutting down the connection manager ends this client, so a task instance serves a
			// single request.
			client.getConnectionManager().shutdown();
		}

	}

	private void onPostExecute(Object result) {
		ApiRequestListener listener = this.listener;
		if (listener == null) {
			return;
		}
		// Only an Integer result other than 200 counts as an error; doInBackground returns an
		// Integer only for a non-200 status or an exception.
		if (result instanceof Integer) {
			Integer it = (Integer) result;
			if (!handleResult(it)) {
				listener.onError(it);
				return;
			}
		}
		listener.onSuccess(result);
	}

	@Override
	public void cancel(boolean flag) {
		client.getConnectionManager().shutdown();
		// Clearing the listener makes a later onPostExecute return without calling back.
		listener = null;
	}

	// cookie信息
	private void setHttpClient() {
		client = new DefaultHttpClient();
		HttpParams customParam = client.getParams();
		customParam.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
		customParam.setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
		if(cookieStore == null)
		{
			cookieStore = new PersistentCookieStore(mContext);
		}
		client.setCookieStore(cookieStore);
	}

	private boolean handleResult(int result) {
		return result == HttpStatus.SC_OK;
	}

}
