package com.pelmetor.common;

/** 把游戏的初始化监听交给融合层 */
class InitListenerAdapter implements InitListener {
	private final InitListener listener;

	InitListenerAdapter(InitListener listener) {
		this.listener = listener;
	}

	@Override
	public void Success(String message) {
		listener.Success(message);
	}

	@Override
	public void fail(String message) {
		listener.fail(message);
	}
}
