/*
 * Copies the amount of a tapped reward into the activity's amount input, so the reward grid works
 * as a set of preset amounts.
 */
package com.weldafen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weldafen.model.Reward;

class FlatAmountClickListener implements AdapterView.OnItemClickListener {
	final SytxFlatPaymentActivity activity;

	FlatAmountClickListener(SytxFlatPaymentActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes activity.rewards directly, so that list must stay in the same order
		// as the grid's items.
		Reward reward = (Reward) activity.rewards.get(position);
		activity.amountInput
				.setText(new StringBuilder().append(reward.getAmount())
						.toString());
	}
}
