package com.weldafen.model;

public class MsmPay extends Msg {
	private String payurl;
	private String billno;
	private String mz;
	private String oid;
	private String sessid;
	private String spid;
	private String spurl;
	private String wzm;
	private String sign;

	public String getPayurl() {
		return payurl;
	}

	public void setPayurl(String payurl) {
		this.payurl = payurl;
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public String getMz() {
		return mz;
	}

	public void setMz(String mz) {
		this.mz = mz;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setSessid(String sessid) {
		this.sessid = sessid;
	}

	public String getSpid() {
		return spid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}

	public String getSpurl() {
		return spurl;
	}

	public void setSpurl(String spurl) {
		this.spurl = spurl;
	}

	public String getWzm() {
		return wzm;
	}

	public void setWzm(String wzm) {
		this.wzm = wzm;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
