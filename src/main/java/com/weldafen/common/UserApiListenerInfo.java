package com.weldafen.common;

public class UserApiListenerInfo {
	/**
	 * 切换账号的时候通知进行退出到登陆的操作。
	 */
	public void onLogout(Object string) {

	}

}
