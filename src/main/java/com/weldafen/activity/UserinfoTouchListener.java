/*
 * Gives a touched view focus on press or release if it lacks focus. It returns false so the view
 * still handles the touch itself, for example for typing into a field.
 */
package com.weldafen.activity;

import android.view.MotionEvent;
import android.view.View;

class UserinfoTouchListener implements View.OnTouchListener {
	final SytxUserinfoActivity activity;

	UserinfoTouchListener(SytxUserinfoActivity activity) {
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
