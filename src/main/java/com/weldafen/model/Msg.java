package com.weldafen.model;

public class Msg {
	private boolean result;
	private String msg;

	public boolean getResult() {
		return result;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
