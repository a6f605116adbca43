package com.weldafen.model;

public class PayMsg {
	private boolean result;
	private String msg;
	private String payUrl;
	private String billno;

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}
}
