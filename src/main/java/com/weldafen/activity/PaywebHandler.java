/*
 * Takes messages for the web payment activity and ignores each one, whatever its what code.
 */
package com.weldafen.activity;

import android.os.Handler;
import android.os.Message;

class PaywebHandler extends Handler {
	final SytxPaywebActivity activity;

	PaywebHandler(SytxPaywebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
	}
}
