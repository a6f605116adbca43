package com.galrelor.model;

import java.util.ArrayList;
import java.util.List;

/** The GetPay reply. */
public class PayConfig {
	public boolean result;
	public String msg = "";
	public long money;
	public long rate;
	public String activity = "";
	public List<PayData> paylist = new ArrayList<PayData>();
	public List<Reward> reward = new ArrayList<Reward>();

	public boolean isResult() {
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
