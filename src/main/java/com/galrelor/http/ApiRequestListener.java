/*
 * Callback pair for a request: a parsed result or an integer error code.
 */
package com.galrelor.http;

public interface ApiRequestListener {

	void onSuccess(Object obj);

	void onError(int it);
}
