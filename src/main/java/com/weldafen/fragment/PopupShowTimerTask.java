/*
 * Timer task that, when it fires on the timer's thread, posts code 14 to the login fragment's
 * handler. The handler then places the account popup on its own thread.
 */
package com.weldafen.fragment;

import android.os.Message;

import java.util.TimerTask;

class PopupShowTimerTask extends TimerTask {
    final SytxUserLoginFragment loginFragment;

    private PopupShowTimerTask(SytxUserLoginFragment fragment) {
        loginFragment = fragment;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 14;
        SytxUserLoginFragment.getHandler(loginFragment).sendMessage(message);
    }
}
