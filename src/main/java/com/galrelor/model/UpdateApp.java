package com.galrelor.model;

/** The SdkUpdate reply. */
public class UpdateApp {
	public boolean result;
	public String msg = "";
	public boolean newversion;
	public String updatetype = "";
	public String versionurl = "";
	public String updatecontent = "";

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean getNewversion() {
		return newversion;
	}

	public void setNewversion(boolean newversion) {
		this.newversion = newversion;
	}

	public String getUpdatetype() {
		return updatetype;
	}

	public void setUpdatetype(String updatetype) {
		this.updatetype = updatetype;
	}

	public String getVersionurl() {
		return versionurl;
	}

	public void setVersionurl(String versionurl) {
		this.versionurl = versionurl;
	}

	public String getUpdatecontent() {
		return updatecontent;
	}

	public void setUpdatecontent(String updatecontent) {
		this.updatecontent = updatecontent;
	}

}
