package com.pelmetor.common;

/** 把游戏的支付监听交给融合层 */
class PaymentApiListener extends ApiListenerInfo {
	private final ApiListenerInfo listener;

	PaymentApiListener(ApiListenerInfo listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object obj) {
		listener.onSuccess(obj);
	}
}
