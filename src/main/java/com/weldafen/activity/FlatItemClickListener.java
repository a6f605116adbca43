package com.weldafen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weldafen.model.PriceInfo;

class FlatItemClickListener implements AdapterView.OnItemClickListener {
	final SytxFlatPaymentActivity activity;

	FlatItemClickListener(SytxFlatPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PriceInfo priceInfo = (PriceInfo) activity.cards.get(position);
		// 启动充值请求
		String string = priceInfo.getCode() + priceInfo.getName();
		if (priceInfo.getCode().equals("platform")) {
			activity.startPay("2", priceInfo.getCode() + "",
					activity.amountInput.getText().toString().trim());
		} else if (priceInfo.getCode().equals("smspay")) {
			activity.checkPay("1", priceInfo.getCode() + "",
					activity.amountInput.getText().toString().trim());

		} else {
			activity.startPay("1", priceInfo.getCode() + "",
					activity.amountInput.getText().toString().trim());

		}

	}
}
