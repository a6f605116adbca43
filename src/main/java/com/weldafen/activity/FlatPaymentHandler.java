/*
 * Runs the flat payment activity's UI work on this handler's thread, choosing by msg.what and
 * casting msg.obj to the type each code carries. Code 6 refreshes the view from a PayConfig, 7 and
 * 9 show a String (7 also finishes the activity), and 8, 18 and 21 use an MsmPay to open a pay
 * page, show a result or launch a request.
 */
package com.weldafen.activity;

import android.os.Handler;
import android.os.Message;

import com.weldafen.model.MsmPay;
import com.weldafen.model.PayConfig;

class FlatPaymentHandler extends Handler {
	final SytxFlatPaymentActivity activity;

	FlatPaymentHandler(SytxFlatPaymentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Codes without a case are ignored, and each case needs msg.obj to hold the type it casts
		// to.
		switch (msg.what) {
		case 6: {
			PayConfig payConfig = (PayConfig) msg.obj;
			activity.updateView(payConfig);
			break;
		}
		case 7: {
			String retmsg = (String) msg.obj;
			activity.showMsg(retmsg);
			activity.finish();
			break;
		}
		case 9: {
			String retmsg = (String) msg.obj;
			activity.showMsg(retmsg);
			break;
		}
		case 8: {
			MsmPay payInfo = (MsmPay) msg.obj;
			activity.openPayWeb(10,
					payInfo.getPayurl());
			break;
		}
		case 18: {
			MsmPay payResult = (MsmPay) msg.obj;
			activity.showResult(payResult.getMsg());
			break;
		}
		case 21:
			MsmPay payInfo = (MsmPay) msg.obj;
			activity.launchPayRequest(payInfo);
			break;

		}
	}
}
