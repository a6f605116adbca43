/*
 * Turns messages from the account registration flow into UI work on the register fragment. Code 3
 * shows a server message and 20 shows a text. Code 4 saves the user, passes the valid flag to
 * handleTag and closes the activity.
 */
package com.weldafen.fragment;

import android.os.Handler;
import android.os.Message;

import com.weldafen.common.SYTXApi;
import com.weldafen.model.LoginMessage;
import com.weldafen.model.Msg;

class RegisterHandler extends Handler {
    final SytxUserRegisterFragment registerFragment;

    RegisterHandler(SytxUserRegisterFragment fragment) {
        super();
        registerFragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                Msg obj = (Msg) msg.obj;
                registerFragment.showMsg(obj.getMsg());
                break;
            case 4:
                LoginMessage loginMessage = (LoginMessage) msg.obj;
                SYTXApi.saveUserToSd(registerFragment.getActivity());
                // getActivity() is null after the fragment detaches, so the UI steps and finish
                // only run while it is attached.
                if (registerFragment.getActivity() != null) {
                    registerFragment.showMsg("");
                    registerFragment.handleTag(loginMessage.getValid());
                    registerFragment.getActivity().finish();
                }
                break;
            case 20:
                String objmsg = (String) msg.obj;
                registerFragment.showMsg(objmsg);
                break;
            default:
                break;
        }
    }
}
