/*
 * Recomputes the total label from the current amount input and the activity's summary, passing "0"
 * when the trimmed input is empty so formatTotal never receives an empty string.
 */
package com.weldafen.activity;

import android.text.TextUtils;

class FlatRefreshTask implements Runnable {
	final SytxFlatPaymentActivity activity;

	FlatRefreshTask(SytxFlatPaymentActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (!TextUtils.isEmpty((activity.amountInput.getText().toString().trim()))) {
			activity.ptAmountText.setText(activity.formatTotal((activity.amountInput.getText().toString().trim()),
					activity.summary));
		} else {
			activity.ptAmountText.setText(activity.formatTotal("0",
					activity.summary));
		}
	}
}
