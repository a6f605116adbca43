package com.galrelor.utils;

import android.content.Context;

import org.apache.http.impl.client.BasicCookieStore;

/** The cookies of the SDK's HTTP client, kept for the life of the process. */
public class PersistentCookieStore extends BasicCookieStore {
	public PersistentCookieStore(Context context) {
	}
}
