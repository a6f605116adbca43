package com.weldafen.model;

public class InitMsg extends Msg {
	private String token;
	private String sessid;
	private String qq;
	private String phone;
	private String fpwd;
	private String dscret;
	private String libaofloat;
	private String userfloat;
	private String servicefloat;
	private String tuijianfloat;
	private String libaonew;
	private String servicenew;
	private String termsofservice;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSessid() {
		return sessid;
	}

	public void setSessid(String sessid) {
		this.sessid = sessid;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFpwd() {
		return fpwd;
	}

	public void setFpwd(String fpwd) {
		this.fpwd = fpwd;
	}

	public void setDscret(String dscret) {
		this.dscret = dscret;
	}

	public String getLibaofloat() {
		return libaofloat;
	}

	public void setLibaofloat(String libaofloat) {
		this.libaofloat = libaofloat;
	}

	public String getUserfloat() {
		return userfloat;
	}

	public void setUserfloat(String userfloat) {
		this.userfloat = userfloat;
	}

	public String getServicefloat() {
		return servicefloat;
	}

	public void setServicefloat(String servicefloat) {
		this.servicefloat = servicefloat;
	}

	public String getTuijianfloat() {
		return tuijianfloat;
	}

	public void setTuijianfloat(String tuijianfloat) {
		this.tuijianfloat = tuijianfloat;
	}

	public String getLibaonew() {
		return libaonew;
	}

	public void setLibaonew(String libaonew) {
		this.libaonew = libaonew;
	}

	public String getServicenew() {
		return servicenew;
	}

	public void setServicenew(String servicenew) {
		this.servicenew = servicenew;
	}

	public String getTermsofservice() {
		return termsofservice;
	}

	public void setTermsofservice(String termsofservice) {
		this.termsofservice = termsofservice;
	}
}
