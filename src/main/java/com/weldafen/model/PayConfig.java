package com.weldafen.model;

import java.util.List;

public class PayConfig extends Msg {
	private long glod;
	private long money;
	private long rate;
	private String activity;
	private List<PayData> paylist;
	private List<Reward> reward;

	public void setGlod(long glod) {
		this.glod = glod;
	}

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public long getRate() {
		return rate;
	}

	public void setRate(long rate) {
		this.rate = rate;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public List<PayData> getPaylist() {
		return paylist;
	}

	public void setPaylist(List<PayData> paylist) {
		this.paylist = paylist;
	}

	public List<Reward> getReward() {
		return reward;
	}

	public void setReward(List<Reward> reward) {
		this.reward = reward;
	}
}
