package com.galrelor.listener;

/** The outcome of a logout on the server. */
public interface AccountListener {
	void onSuccess(String result);

	void onFailure(String result);
}
