package com.galrelor.model;

/** The SdkInit reply. */
public class InitMsg extends Msg {
	public String token = "";
	public String sessid = "";
	public String qq = "";
	public String phone = "";
	public String fpwd = "";
	public String dscret = "";
	public String userfloat = "";
	public String servicefloat = "";
	public String libaofloat = "";
	public String tuijianfloat = "";
	public String servicenew = "";
	public String libaonew = "";
	public String termsofservice = "";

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

	public String getDscret() {
		return dscret;
	}

	public void setDscret(String dscret) {
		this.dscret = dscret;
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

	public String getLibaofloat() {
		return libaofloat;
	}

	public void setLibaofloat(String libaofloat) {
		this.libaofloat = libaofloat;
	}

	public String getTuijianfloat() {
		return tuijianfloat;
	}

	public void setTuijianfloat(String tuijianfloat) {
		this.tuijianfloat = tuijianfloat;
	}

	public String getServicenew() {
		return servicenew;
	}

	public void setServicenew(String servicenew) {
		this.servicenew = servicenew;
	}

	public String getLibaonew() {
		return libaonew;
	}

	public void setLibaonew(String libaonew) {
		this.libaonew = libaonew;
	}

	public String getTermsofservice() {
		return termsofservice;
	}

	public void setTermsofservice(String termsofservice) {
		this.termsofservice = termsofservice;
	}
}
