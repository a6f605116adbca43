package com.galrelor.model;

/** A pay method of the GetPay reply. */
public class PayData {
	public String paychar = "";
	public String payname = "";

	public String getPaychar() {
		return paychar;
	}

	public void setPaychar(String paychar) {
		this.paychar = paychar;
	}

	public String getPayname() {
		return payname;
	}

	public void setPayname(String payname) {
		this.payname = payname;
	}

}
