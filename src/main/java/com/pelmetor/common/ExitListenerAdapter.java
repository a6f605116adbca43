package com.pelmetor.common;

/** 把游戏的退出监听交给融合层 */
class ExitListenerAdapter implements ExitListener {
	private final ExitListener listener;

	ExitListenerAdapter(ExitListener listener) {
		this.listener = listener;
	}

	@Override
	public void ExitSuccess(String message) {
		listener.ExitSuccess(message);
	}

	@Override
	public void fail(String message) {
		listener.fail(message);
	}
}
