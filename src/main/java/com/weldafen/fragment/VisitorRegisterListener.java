/*
 * Handles a registration reply for the login screen. A true result forwards the LoginMessage as
 * code 4, and the handler's case 4 fills the form with the returned name and password and starts a
 * login. An error status, a false result or a null reply posts code 20 with a text.
 */
package com.weldafen.fragment;

import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.LoginMessage;

class VisitorRegisterListener implements ApiRequestListener {
    final SytxUserLoginFragment loginFragment;

    VisitorRegisterListener(SytxUserLoginFragment fragment) {
        loginFragment = fragment;
    }

    @Override
    public void onError(int statusCode) {
        loginFragment.sendData(20, statusCode + "",
                SytxUserLoginFragment.getHandler(loginFragment));
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            LoginMessage loginMessage = (LoginMessage) obj;
            if (loginMessage.getResult()) {
                loginFragment.sendData(4, obj, SytxUserLoginFragment.getHandler(loginFragment));
            } else {
                loginFragment.sendData(20, loginMessage.getMsg(), SytxUserLoginFragment.getHandler(loginFragment));
            }
        } else {
            loginFragment.sendData(20, "",
                    SytxUserLoginFragment.getHandler(loginFragment));
        }
    }
}
