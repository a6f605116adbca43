package com.weldafen.model;

import java.util.List;

public class PayConfig extends Msg {
	private long glod;
	private long money;
	private long rate;
	private List<PayData> paylist;

	public void setGlod(long glod) {
		this.glod = glod;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public void setRate(long rate) {
		this.rate = rate;
	}

	public void setPaylist(List<PayData> paylist) {
		this.paylist = paylist;
	}
}
