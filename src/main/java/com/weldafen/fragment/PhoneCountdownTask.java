/*
 * Background loop that posts code 19 to the phone register fragment's handler about every 900 ms
 * while its counting-down flag holds. The handler clears the flag on the last tick.
 */
package com.weldafen.fragment;

class PhoneCountdownTask implements Runnable {
    final SytxPhoneRegisterFragment phoneFragment;

    PhoneCountdownTask(SytxPhoneRegisterFragment fragment) {
        phoneFragment = fragment;
    }

    public void run() {
        while (SytxPhoneRegisterFragment.isCountingDown(phoneFragment)) {
            SytxPhoneRegisterFragment.getHandler(phoneFragment).sendEmptyMessage(19);
            try {
                Thread.sleep(900);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
