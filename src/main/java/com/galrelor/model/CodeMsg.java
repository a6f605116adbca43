package com.galrelor.model;

/** The RequestSMS reply. */
public class CodeMsg {
	public boolean result;
	public String msg = "";

	public boolean getResult() {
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
