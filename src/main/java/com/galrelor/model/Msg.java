package com.galrelor.model;

/** A reply's result and message; the other replies add their data to it. */
public class Msg {
	public boolean result;
	public String msg = "";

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
