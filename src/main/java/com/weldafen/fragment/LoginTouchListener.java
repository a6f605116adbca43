/*
 * While the account popup is showing, a touch on the attached view closes it. Both paths return
 * false, so the touch still reaches the view's own handling.
 */
package com.weldafen.fragment;

import android.view.MotionEvent;
import android.view.View;

class LoginTouchListener implements View.OnTouchListener {
    final SytxUserLoginFragment loginFragment;

    LoginTouchListener(SytxUserLoginFragment fragment) {
        loginFragment = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (SytxUserLoginFragment.getPopupWindow(loginFragment).isShowing()) {
            SytxUserLoginFragment.getPopupWindow(loginFragment).dismiss();
            return false;
        }
        return false;
    }
}
