package com.galrelor.model;

import java.util.ArrayList;
import java.util.List;

/** The GetPay reply. */
public class PayConfig extends Msg {
	public long money;
	public long rate;
	public String activity = "";
	public List<PayData> paylist = new ArrayList<PayData>();
	public List<Reward> reward = new ArrayList<Reward>();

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

	public List<Reward> getReward() {
		return reward;
	}
}
