/*
 * Starts a payment for the channel tapped in SytxPaymentActivity's cards list, passing the channel
 * code. "platform" calls startPay with "2", "smspay" goes through checkPay with "5", and any other
 * code calls startPay with "5".
 */
package com.weldafen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weldafen.model.PayData;

class PaymentItemClickListener implements AdapterView.OnItemClickListener {
	final SytxPaymentActivity activity;

	PaymentItemClickListener(SytxPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(
			AdapterView<?> parent, View view, int position, long id) {
		PayData payData = (PayData) activity.cards.get(position);
		// 启动充值请求
		String string=payData.getPaychar() + payData.getPayname();
		if (payData.getPaychar().equals("platform")){
			activity.startPay("2", payData.getPaychar() + "");
		} else if(payData.getPaychar().equals("smspay")){
			activity.checkPay("5", payData.getPaychar() + "");

		}else{
			activity.startPay("5", payData.getPaychar() + "");

		}

	}
}
