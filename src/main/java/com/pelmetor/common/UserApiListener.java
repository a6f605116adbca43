package com.pelmetor.common;

/** 把游戏的账号监听交给融合层 */
class UserApiListener extends UserApiListenerInfo {
	private final UserApiListenerInfo listener;

	UserApiListener(UserApiListenerInfo listener) {
		this.listener = listener;
	}

	@Override
	public void onLogout(Object obj) {
		listener.onLogout(obj);
	}
}
