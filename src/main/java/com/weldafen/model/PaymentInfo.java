package com.weldafen.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One payment as the game asks for it; handed to the pay screens as the "pay_info" extra. */
public class PaymentInfo implements Parcelable {
	private int appid;
	private String appKey;
	private String agent;
	private String amount;
	private String billno;
	private String extrainfo;
	private String subject;
	private String roleid;
	private String rolename;
	private String rolelevel;
	private String serverid;
	private String uid;
	private String istest;

	public PaymentInfo() {
	}

	private PaymentInfo(Parcel in) {
		appid = in.readInt();
		String[] values = in.createStringArray();
		appKey = values[0];
		agent = values[1];
		amount = values[2];
		billno = values[3];
		extrainfo = values[4];
		subject = values[5];
		roleid = values[6];
		rolename = values[7];
		rolelevel = values[8];
		serverid = values[9];
		uid = values[10];
		istest = values[11];
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(appid);
		dest.writeStringArray(new String[] { appKey, agent, amount, billno, extrainfo, subject,
				roleid, rolename, rolelevel, serverid, uid, istest });
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<PaymentInfo> CREATOR = new Parcelable.Creator<PaymentInfo>() {
		public PaymentInfo createFromParcel(Parcel in) {
			return new PaymentInfo(in);
		}

		public PaymentInfo[] newArray(int size) {
			return new PaymentInfo[size];
		}
	};

	public int getAppid() {
		return appid;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAgent() {
		return agent;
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

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public String getExtrainfo() {
		return extrainfo;
	}

	public void setExtrainfo(String extrainfo) {
		this.extrainfo = extrainfo;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getRolelevel() {
		return rolelevel;
	}

	public void setRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getIstest() {
		return istest;
	}
}
