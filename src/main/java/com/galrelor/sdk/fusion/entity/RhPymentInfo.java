package com.galrelor.sdk.fusion.entity;

/** An order handed to a channel SDK's pay. */
public class RhPymentInfo {
	public String payself = "";
	public String uid = "";
	public String billno = "";
	public String cpBillno = "";
	public String agent = "";
	public String amount = "";
	public String extrainfo = "";
	public String istest = "";
	public String roleid = "";
	public String rolelevel = "";
	public String rolename = "";
	public String serverid = "";
	public String subject = "";
	public String purl = "";
	public String orderSign = "";

	public String getPayself() {
		return payself;
	}

	public void setPayself(String payself) {
		this.payself = payself;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public void setCpBillno(String cpBillno) {
		this.cpBillno = cpBillno;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setExtrainfo(String extrainfo) {
		this.extrainfo = extrainfo;
	}

	public void setIstest(String istest) {
		this.istest = istest;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setPurl(String purl) {
		this.purl = purl;
	}

	public void setOrderSign(String orderSign) {
		this.orderSign = orderSign;
	}

}
