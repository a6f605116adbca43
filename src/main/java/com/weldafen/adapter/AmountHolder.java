/*
 * Caches a reward row's amount TextView and links it to its adapter.
 */
package com.weldafen.adapter;

import android.widget.TextView;

//奖励方案存储类
class AmountHolder {

	final AmountAdapter adapter;
	
	AmountHolder(AmountAdapter adapter){
		this.adapter = adapter;
	}
	
	TextView amountText;
}
