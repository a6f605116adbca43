/*
 * Applies messages from the phone registration listeners and the countdown task to the phone
 * register fragment on the handler's thread. Code 3 stores the verification code from the reply, 4
 * closes the activity after registration, 20 shows a text, and 19 advances the resend countdown on
 * the verify button.
 */
package com.weldafen.fragment;

import android.os.Handler;
import android.os.Message;

import com.weldafen.common.SYTXApi;
import com.weldafen.model.CodeMsg;
import com.weldafen.model.LoginMessage;

class PhoneRegisterHandler extends Handler {
    final SytxPhoneRegisterFragment phoneFragment;

    PhoneRegisterHandler(SytxPhoneRegisterFragment fragment) {
        super();
        phoneFragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                CodeMsg obj = (CodeMsg) msg.obj;
                // The returned code is stored on the fragment before the reply's message is shown.
                SytxPhoneRegisterFragment.setCode(phoneFragment, obj.getCode());
                phoneFragment.showMsg(obj.getMsg());

                break;
            case 4:
                LoginMessage loginMessage =(LoginMessage) msg.obj;
                // saveUserToSd runs before the activity null check, with whatever getActivity
                // returns.
                SYTXApi.saveUserToSd(phoneFragment.getActivity());
                if (phoneFragment.getActivity() != null) {
                    phoneFragment.handleTag(loginMessage.getValid());
                    phoneFragment.showMsg("");
                    phoneFragment.getActivity().finish();
                }
                break;
            case 20:
                String objmsg = (String) msg.obj;
                phoneFragment.showMsg(objmsg);
                break;

            case 19:
                // one countdown tick; after 60 ticks the button is enabled again and the count restarts
                if (60 - SytxPhoneRegisterFragment.getElapsedSeconds(phoneFragment) == 0) {
                    SytxPhoneRegisterFragment.getVerifyButton(phoneFragment).setClickable(true);
                    // Clearing the flag ends PhoneCountdownTask's loop after its current sleep.
                    SytxPhoneRegisterFragment.setCountingDown(phoneFragment,false);
                    SytxPhoneRegisterFragment.getVerifyButton(phoneFragment).setText("");
                    SytxPhoneRegisterFragment.setElapsedSeconds(phoneFragment,0);
                } else {
                    // Shows the seconds left, then counts one more. Elapsed 0 shows 60, elapsed 59
                    // shows 1, and the next tick at 60 resets the button.
                    SytxPhoneRegisterFragment.getVerifyButton(phoneFragment).setText(60 - SytxPhoneRegisterFragment.getElapsedSeconds(phoneFragment) + "");
                    SytxPhoneRegisterFragment.setElapsedSeconds(phoneFragment,SytxPhoneRegisterFragment.getElapsedSeconds(phoneFragment)+1);
                }
                break;
        }
    }

}
