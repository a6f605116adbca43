package com.weldafen.model;

public class Reward {
	private int amount;
	private double award;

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
