package com.galrelor.model;

/** The Isshiming reply: whether to show the real-name notice, and its page. */
public class Valid {
	public boolean result;
	public String msg = "";
	public String valid = "";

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

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

}
