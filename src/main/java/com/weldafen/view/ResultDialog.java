package com.weldafen.view;

import android.content.Context;

/** The pay result: the result dialog whose buttons both hand "close" to the listener. */
public class ResultDialog extends PayResultDialog {

	public interface ResultListener {
		public void onClick(String result);
	}

	public ResultDialog(Context context, int theme, String text, final ResultListener listener) {
		super(context, theme, text, view -> listener.onClick("close"));
	}
}
