/*
 * Receives the result of a username and password registration. A true result fills the static
 * AppConfig2 session fields and saves the returned URLs. It then reports the login, stores the
 * account with the credentials given at construction, and posts code 4 with the LoginMessage to
 * the register fragment's handler. A false result, a null reply or an error status posts code 20
 * with a text.
 */
package com.weldafen.fragment;

import com.weldafen.config2.AppConfig2;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.LoginMessage;
import com.weldafen.utils.AppInfoUtils;

class RegisterListener implements ApiRequestListener {
    final SytxUserRegisterFragment fragment;

    private final String username;
    private final String password;

    /**
     * Holds the submitted credentials, because they are saved together with the uid from the
     * reply.
     */
    RegisterListener(SytxUserRegisterFragment fragment, String username, String password) {
        this.fragment = fragment;
        this.username = username;
        this.password = password;
    }


    @Override
    public void onError(int statusCode) {
        fragment.sendData(20, statusCode + "",
                SytxUserRegisterFragment.getHandler(fragment));
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            LoginMessage loginMessage = (LoginMessage) obj;
            if (loginMessage.getResult()) {

                // Session values are set before the account is stored and code 4 is posted, so the
                // handler sees a complete login.
                AppConfig2.gametoken = loginMessage.getGametoken();
                AppConfig2.time = loginMessage.getTime();
                AppConfig2.uid = loginMessage.getUid();
                AppConfig2.userName = username;
                AppConfig2.userUrl = loginMessage.getUserurl();
                AppConfig2.orderUrl = loginMessage.getOrderurl();
                AppConfig2.libaoUrl = loginMessage.getLibaourl();
                AppConfig2.serviceUrl = loginMessage.getServiceurl();
                AppConfig2.tuijianUrl = loginMessage.getTuijianurl();
                AppInfoUtils.saveUrls(fragment.getActivity(), loginMessage);
                fragment.wrapaLoginInfo("", loginMessage.getMsg(), username, loginMessage.getUid(), loginMessage.getTime(), loginMessage.getGametoken(), AppConfig2.Sessid);
                fragment.mSeference.saveAccount(username, password, loginMessage.getUid());
                AppConfig2.saveMap(username, password, loginMessage.getUid());
                fragment.sendData(4, obj, SytxUserRegisterFragment.getHandler(fragment));
            } else {
                fragment.sendData(20, loginMessage.getMsg(), SytxUserRegisterFragment.getHandler(fragment));
            }
        } else {
            // A null reply shows an empty message, and no failed login is reported.
            fragment.sendData(20, "",
                    SytxUserRegisterFragment.getHandler(fragment));
        }
    }
}
