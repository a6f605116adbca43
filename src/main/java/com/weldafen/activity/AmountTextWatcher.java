package com.weldafen.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Recounts the coin total half a second after the amount last changed. */
class AmountTextWatcher implements TextWatcher {
	final SytxFlatPaymentActivity activity;

	AmountTextWatcher(SytxFlatPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.handler.removeCallbacks(activity.pendingTask);
		activity.handler.postDelayed(activity.pendingTask, 500);
	}
}
