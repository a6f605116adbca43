package com.galrelor.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the SDK starts with its float menu; it offers nothing to bind. */
public class PushService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
