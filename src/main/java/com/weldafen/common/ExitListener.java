package com.weldafen.common;

public interface ExitListener {
	/**
	 * 退出游戏成功
	 */
	public void ExitSuccess(String userId);

	/**
	 * 退出游戏失败
	 */
	public void fail(String string);
}
