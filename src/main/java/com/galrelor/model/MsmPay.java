/*
 * Holds the fields of one payment record as public strings plus a boolean result flag. They can be
 * read and written either directly or through the matching getters and setters.
 */
package com.galrelor.model;

/**
 * Each accessor only reads or writes its same-named field, so a value set one way is seen the
 * other way. Nothing is validated or defaulted: unset strings stay null and result stays false
 * until something assigns them.
 */
public class MsmPay {
	public String msg;
	public boolean result;
	public String billno;
	public String payurl;
	public String mz;
	public String oid;
	public String sessid;
	public String spid;
	public String spurl;
	public String wzm;
	public String sign;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public String getPayurl() {
		return payurl;
	}

	public void setPayurl(String payurl) {
		this.payurl = payurl;
	}

	public String getMz() {
		return mz;
	}

	public void setMz(String mz) {
		this.mz = mz;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getSessid() {
		return sessid;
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
