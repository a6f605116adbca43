/*
 * Receives the result of a phone-number registration. A true result fills the static AppConfig2
 * session fields, with the phone as the user name, and saves the URLs. It then reports the login,
 * stores the account with the password held by the fragment, and posts code 4 with the
 * LoginMessage. Every other outcome posts code 20 with a text.
 */
package com.weldafen.fragment;

import com.weldafen.config2.AppConfig2;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.LoginMessage;
import com.weldafen.utils.AppInfoUtils;

class PhoneRegisterListener implements ApiRequestListener {

    final SytxPhoneRegisterFragment fragment;
    private final String phone;

    /**
     * Only the phone is captured here. The password is read from the fragment when the reply
     * arrives, so it must still be set then.
     */
    PhoneRegisterListener(SytxPhoneRegisterFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    public void onError(int statusCode) {
        fragment.sendData(20, statusCode + "",
                SytxPhoneRegisterFragment.getHandler(fragment));
    }

    public void onSuccess(Object obj) {
        if (obj != null) {
            LoginMessage loginMessage = (LoginMessage) obj;
            if (loginMessage.getResult()) {

                // The session fields are filled before the account is saved and code 4 is posted,
                // so the handler and later readers see the new login.
                AppConfig2.gametoken = loginMessage.getGametoken();
                AppConfig2.time = loginMessage.getTime();
                AppConfig2.uid = loginMessage.getUid();
                AppConfig2.userName = phone;
                AppConfig2.userUrl = loginMessage.getUserurl();
                AppConfig2.orderUrl = loginMessage.getOrderurl();
                AppConfig2.libaoUrl = loginMessage.getLibaourl();
                AppConfig2.serviceUrl = loginMessage.getServiceurl();
                AppConfig2.tuijianUrl = loginMessage.getTuijianurl();

                AppInfoUtils.saveUrls(fragment.getActivity(), loginMessage);
                fragment.wrapaLoginInfo("", loginMessage.getMsg(), phone, loginMessage.getUid(), loginMessage.getTime(), loginMessage.getGametoken(), AppConfig2.Sessid);
                fragment.mSeference.saveAccount(phone, SytxPhoneRegisterFragment.getPassword(fragment), loginMessage.getUid());
                AppConfig2.saveMap(phone, SytxPhoneRegisterFragment.getPassword(fragment), loginMessage.getUid());
                fragment.sendData(4, obj, SytxPhoneRegisterFragment.getHandler(fragment));
            } else {
                // A false result shows the server's message. A null reply shows an empty text.
                fragment.sendData(20, loginMessage.getMsg(), SytxPhoneRegisterFragment.getHandler(fragment));
            }
        } else {
            fragment.sendData(20, "",
                    SytxPhoneRegisterFragment.getHandler(fragment));
        }
    }
}
