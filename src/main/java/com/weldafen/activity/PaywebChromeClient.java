/*
 * Sends message code 22 to the web activity's handler once a page reports 100 percent progress, so
 * load completion reaches the activity through its handler.
 */
package com.weldafen.activity;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PaywebChromeClient extends WebChromeClient {
	final SytxPaywebActivity activity;

	PaywebChromeClient(SytxPaywebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			Message msg = new Message();
			msg.what = 22;
			activity.handler.sendMessage(msg);
		}
	}
}
