/*
 * Turns coded messages from the login listeners, the retry task and the popup timer into UI work
 * on the login fragment, on the thread whose looper the handler was created with. Code 4 fills the
 * form and starts a login, 5 closes the activity after success, 20 shows a text, 51 and 52 drive
 * the delayed automatic login, and 14 places the account popup.
 */
package com.weldafen.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.weldafen.model.LoginMessage;

class LoginHandler extends Handler {
    final SytxUserLoginFragment loginFragment;

    LoginHandler(SytxUserLoginFragment fragment) {
        super();
        loginFragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                // Code 4 carries a LoginMessage from a successful registration reply; any other
                // object in msg.obj fails the cast.
                LoginMessage visitor = (LoginMessage) msg.obj;
                SytxUserLoginFragment.getUsernameEdit(loginFragment).setText(visitor.getUname());
                SytxUserLoginFragment.getPasswordEdit(loginFragment).setText(visitor.getPwd());
                loginFragment.startLogin();
                break;
            case 5:
                // The dialog may be null, so it is checked before dismissing.
                if (SytxUserLoginFragment.getDialog(loginFragment) != null) {
                    SytxUserLoginFragment.getDialog(loginFragment).dismiss();
                }
                loginFragment.showMsg("");
                LoginMessage loginMessage = (LoginMessage) msg.obj;
                loginFragment.handleTag(loginMessage.getValid());

                // getActivity() returns null once the fragment is detached, so finish is only
                // called while it is attached.
                if (loginFragment.getActivity() != null) {
                    loginFragment.getActivity().finish();
                }
                break;
            case 51:
                // after more than two ticks the automatic login is triggered once
                if (SytxUserLoginFragment.getRetryCount(loginFragment) > 2) {
                    SytxUserLoginFragment.getHandler(loginFragment).sendEmptyMessage(52);
                    SytxUserLoginFragment.setRetrying(loginFragment,false);
                }
                // The count grows on every tick, including the one that sends 52. If it starts at
                // 0, ticks at counts 0, 1 and 2 do nothing, and the tick that sees 3 sends 52 and
                // clears the flag.
                int i = SytxUserLoginFragment.getRetryCount(loginFragment) + 1;
                SytxUserLoginFragment.setRetryCount(loginFragment, i);
                break;
            case 52:
                // The fields are read when code 52 arrives, so values put there by code 4 or the
                // account popup are what gets sent. trim drops surrounding spaces.
                SytxUserLoginFragment.setUsername(loginFragment, SytxUserLoginFragment.getUsernameEdit(loginFragment).getText().toString().trim());
                SytxUserLoginFragment.setPassword(loginFragment, SytxUserLoginFragment.getPasswordEdit(loginFragment).getText().toString().trim());
                SytxUserLoginFragment.login(loginFragment, SytxUserLoginFragment.getUsername(loginFragment), SytxUserLoginFragment.getPassword(loginFragment));
                break;
            case 20:
                if (SytxUserLoginFragment.getDialog(loginFragment) != null) {
                    SytxUserLoginFragment.getDialog(loginFragment).dismiss();
                }

                String objmsg = (String) msg.obj;
                loginFragment.showMsg(objmsg);
                break;
            default:
                break;
            case 14:
                // shows the account popup right below the username field
                SytxUserLoginFragment.getUsernameEdit(loginFragment).getGlobalVisibleRect(SytxUserLoginFragment.getPopupRect(loginFragment));
                // getGlobalVisibleRect fills the shared rect with the field's on-screen bounds.
                // centerX minus half the width is the left edge, and centerY plus half the height
                // is the bottom edge. For example, a rect from (40,100) to (440,160) gives x 40
                // and y 160.
                int offsetX = SytxUserLoginFragment.getPopupRect(loginFragment).centerX() - (SytxUserLoginFragment.getPopupRect(loginFragment).width() / 2);
                int offsetY = SytxUserLoginFragment.getPopupRect(loginFragment).centerY() + (SytxUserLoginFragment.getPopupRect(loginFragment).height() / 2);
                SytxUserLoginFragment.getPopupWindow(loginFragment).showAtLocation(SytxUserLoginFragment.getPopupParent(loginFragment), Gravity.NO_GRAVITY, offsetX, offsetY);
                break;
        }
    }
}
