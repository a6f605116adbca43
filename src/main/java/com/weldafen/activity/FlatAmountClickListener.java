package com.weldafen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weldafen.model.Statistic;

class FlatAmountClickListener implements AdapterView.OnItemClickListener {
	final SytxFlatPaymentActivity activity;

	FlatAmountClickListener(SytxFlatPaymentActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Statistic statistic = (Statistic) activity.rewards.get(position);
		activity.amountInput
				.setText(new StringBuilder().append(statistic.getCount())
						.toString());
	}
}
