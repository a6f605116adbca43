/*
 * Dispatches messages for SytxPaymentActivity by msg.what. Code 6 refreshes the view from a
 * PayConfig, and 8, 18 and 21 take an MsmPay to open the pay page, show a result or launch a
 * request.
 */
package com.weldafen.activity;

import android.os.Handler;
import android.os.Message;

import com.weldafen.config2.AppConfig2;
import com.weldafen.model.MsmPay;
import com.weldafen.model.PayConfig;

class PaymentHandler extends Handler {
	final SytxPaymentActivity activity;

	PaymentHandler(SytxPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6: {
			PayConfig payConfig = (PayConfig) msg.obj;
			activity.updateView(payConfig);
			break;
		}
		// Both message codes report "close" before finishing, so the caller learns the payment
		// window ended; code 9 also opens AppConfig2.purl before finishing.
		case 7: {
			String retmsg = (String) msg.obj;
			activity.showMsg(retmsg);
			activity.notifyResult("close");
			activity.finish();
			break;
		}
		case 9: {
			String retmsg = (String) msg.obj;
			activity.showMsg(retmsg);
			activity.notifyResult("close");
			activity.openUrl(AppConfig2.purl);
			activity.finish();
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
