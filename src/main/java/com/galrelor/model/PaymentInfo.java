package com.galrelor.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The order a game hands to EJYXApi.payment. */
public class PaymentInfo implements Parcelable {
	public int appid;
	public String appKey = "";
	public String agent = "";
	public String serverid = "";
	public String billno = "";
	public String amount = "";
	public String extrainfo = "";
	public String subject = "";
	public String uid = "";
	public String istest = "";
	public String rolename = "";
	public String rolelevel = "";
	public String roleid = "";

	public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
		@Override
		public PaymentInfo createFromParcel(Parcel in) {
			PaymentInfo info = new PaymentInfo();
			info.appid = in.readInt();
			info.appKey = in.readString();
			info.agent = in.readString();
			info.serverid = in.readString();
			info.billno = in.readString();
			info.amount = in.readString();
			info.extrainfo = in.readString();
			info.subject = in.readString();
			info.uid = in.readString();
			info.istest = in.readString();
			info.rolename = in.readString();
			info.rolelevel = in.readString();
			info.roleid = in.readString();
			return info;
		}

		@Override
		public PaymentInfo[] newArray(int size) {
			return new PaymentInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(appid);
		out.writeString(appKey);
		out.writeString(agent);
		out.writeString(serverid);
		out.writeString(billno);
		out.writeString(amount);
		out.writeString(extrainfo);
		out.writeString(subject);
		out.writeString(uid);
		out.writeString(istest);
		out.writeString(rolename);
		out.writeString(rolelevel);
		out.writeString(roleid);
	}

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

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getIstest() {
		return istest;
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

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}
}
