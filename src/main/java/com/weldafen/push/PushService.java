package com.weldafen.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The SDK's background service, started at init; a bound client reaches it through PushBinder. */
public class PushService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return new PushBinder(this);
	}
}
