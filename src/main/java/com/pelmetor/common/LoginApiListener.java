package com.pelmetor.common;

/** 把游戏的登录监听交给融合层 */
class LoginApiListener extends ApiListenerInfo {
	private final ApiListenerInfo listener;

	LoginApiListener(ApiListenerInfo listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object obj) {
		listener.onSuccess(obj);
	}
}
