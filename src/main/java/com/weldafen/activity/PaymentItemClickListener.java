package com.weldafen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weldafen.model.PriceInfo;

class PaymentItemClickListener implements AdapterView.OnItemClickListener {
	final SytxPaymentActivity activity;

	PaymentItemClickListener(SytxPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(
			AdapterView<?> parent, View view, int position, long id) {
		PriceInfo priceInfo = (PriceInfo) activity.cards.get(position);
		// 启动充值请求
		String string=priceInfo.getCode() + priceInfo.getName();
		if (priceInfo.getCode().equals("platform")){
			activity.startPay("2", priceInfo.getCode() + "");
		} else if(priceInfo.getCode().equals("smspay")){
			activity.checkPay("5", priceInfo.getCode() + "");

		}else{
			activity.startPay("5", priceInfo.getCode() + "");

		}

	}
}
