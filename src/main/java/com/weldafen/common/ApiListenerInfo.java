package com.weldafen.common;

public class ApiListenerInfo {

	/**
	 * 调用成功返回结果。
	 */
	public void onSuccess(Object message) {

	}
}
