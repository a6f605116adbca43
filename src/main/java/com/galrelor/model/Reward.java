package com.galrelor.model;

/** A top-up amount and its reward rate. */
public class Reward {
	public int amount;
	public double award;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public double getAward() {
		return award;
	}

	public void setAward(double award) {
		this.award = award;
	}

}
