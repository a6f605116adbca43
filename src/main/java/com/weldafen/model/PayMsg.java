package com.weldafen.model;

public class PayMsg extends Msg {
	private String payUrl;
	private String billno;

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}
}
