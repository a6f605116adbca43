/*
 * Starts a payment for the channel tapped in the activity's cards list, passing the channel code
 * and the trimmed amount text; the code decides between startPay and checkPay and which type
 * string goes first.
 */
package com.weldafen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weldafen.model.PayData;

class FlatItemClickListener implements AdapterView.OnItemClickListener {
	final SytxFlatPaymentActivity activity;

	FlatItemClickListener(SytxFlatPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PayData payData = (PayData) activity.cards.get(position);
		// 启动充值请求
		String string = payData.getPaychar() + payData.getPayname();
		// Example: paychar "platform" calls startPay with "2", "smspay" calls checkPay with "1",
		// and every other code calls startPay with "1"; getPaychar() must be non-null because
		// equals is called on it.
		if (payData.getPaychar().equals("platform")) {
			activity.startPay("2", payData.getPaychar() + "",
					activity.amountInput.getText().toString().trim());
		} else if (payData.getPaychar().equals("smspay")) {
			activity.checkPay("1", payData.getPaychar() + "",
					activity.amountInput.getText().toString().trim());

		} else {
			activity.startPay("1", payData.getPaychar() + "",
					activity.amountInput.getText().toString().trim());

		}

	}
}
