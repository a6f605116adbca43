/*
 * Background loop that posts code 51 to the login fragment's handler about every 900 ms while the
 * retrying flag is set. The handler clears that flag, which ends the loop after the current sleep.
 */
package com.weldafen.fragment;

class LoginRetryTask implements Runnable {
    final SytxUserLoginFragment loginFragment;

    LoginRetryTask(SytxUserLoginFragment fragment) {
        loginFragment = fragment;
    }

    public void run() {
        while (SytxUserLoginFragment.isRetrying(loginFragment)) {
            SytxUserLoginFragment.getHandler(loginFragment).sendEmptyMessage(51);
            try {
                Thread.sleep(900);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
