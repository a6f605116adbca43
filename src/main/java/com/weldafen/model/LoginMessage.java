package com.weldafen.model;

public class LoginMessage extends Msg {
	private String gametoken;
	private String time;
	private String uid;
	private String userurl;
	private String orderurl;
	private String uname;
	private String pwd;
	private String libaourl;
	private String serviceurl;
	private String tuijianurl;
	private String valid;
	private String gameurl;

	public String getGametoken() {
		return gametoken;
	}

	public void setGametoken(String gametoken) {
		this.gametoken = gametoken;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserurl() {
		return userurl;
	}

	public void setUserurl(String userurl) {
		this.userurl = userurl;
	}

	public String getOrderurl() {
		return orderurl;
	}

	public void setOrderurl(String orderurl) {
		this.orderurl = orderurl;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getLibaourl() {
		return libaourl;
	}

	public void setLibaourl(String libaourl) {
		this.libaourl = libaourl;
	}

	public String getServiceurl() {
		return serviceurl;
	}

	public void setServiceurl(String serviceurl) {
		this.serviceurl = serviceurl;
	}

	public String getTuijianurl() {
		return tuijianurl;
	}

	public void setTuijianurl(String tuijianurl) {
		this.tuijianurl = tuijianurl;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public String getGameurl() {
		return gameurl;
	}

	public void setGameurl(String gameurl) {
		this.gameurl = gameurl;
	}
}
