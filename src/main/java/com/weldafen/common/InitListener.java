package com.weldafen.common;

public interface InitListener {
	/**
	 * 初始化成功。
	 */
	public void Success(String userId);

	/**
	 * 初始化失败。
	 */
	public void fail(String string);

}
