package com.galrelor.sdk.fusion.entity;

import com.galrelor.model.Msg;

/** The FusionPay reply. */
public class FusionPay extends Msg {
	public String payself = "";
	public String uid = "";
	public String orderid = "";
	public String purl = "";
	public String orderSign = "";

	public String getPayself() {
		return payself;
	}

	public void setPayself(String payself) {
		this.payself = payself;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getPurl() {
		return purl;
	}

	public void setPurl(String purl) {
		this.purl = purl;
	}

	public String getOrderSign() {
		return orderSign;
	}

	public void setOrderSign(String orderSign) {
		this.orderSign = orderSign;
	}
}
