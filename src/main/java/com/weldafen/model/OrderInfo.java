package com.weldafen.model;

public class OrderInfo {
	private boolean enabled;
	private String orderNo;
	private String subject;
	private String amount;
	private String body;
	private String notifyUrl;
	private String returnUrl;
	private String remark;
	private String clientIp;
	private String expireTime;
	private String device;
	private String sign;
	private String attach;
	private String signType;
	private String version;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
