/*
 * Gives a touched view focus on press or release if it lacks focus. It returns false so the view
 * still handles the touch itself, for example for scrolling or typing in the page.
 */
package com.weldafen.activity;

import android.view.MotionEvent;
import android.view.View;

class PaywebTouchListener implements View.OnTouchListener {
	final SytxPaywebActivity activity ;

	PaywebTouchListener(SytxPaywebActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				if (!v.hasFocus()) {
					v.requestFocus();
				}
				break;
		}
		return false;
	}
}
