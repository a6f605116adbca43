package com.galrelor.model;

/** The SdkUpdate reply. */
public class UpdateApp extends Msg {
	public boolean newversion;
	public String updatetype = "";
	public String versionurl = "";
	public String updatecontent = "";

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
