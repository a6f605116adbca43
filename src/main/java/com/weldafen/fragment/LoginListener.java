package com.weldafen.fragment;

import com.weldafen.common.SYTXApi;
import com.weldafen.config2.AppConfig2;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.LoginMessage;
import com.weldafen.utils.AppInfoUtils;

class LoginListener implements ApiRequestListener {
    final SytxUserLoginFragment fragment;

    private final String password;
    private final String username;

    LoginListener(SytxUserLoginFragment fragment, String username, String password) {
        this.fragment = fragment;
        this.username = username;
        this.password = password;

    }

    @Override
    public void onError(int statusCode) {
        fragment.sendData(20, statusCode + "",
                SytxUserLoginFragment.getHandler(fragment));
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            LoginMessage productInfo = (LoginMessage) obj;
            if (productInfo.getResult()) {


                AppConfig2.gametoken = productInfo.getGametoken();
                AppConfig2.time = productInfo.getTime();
                AppConfig2.uid = productInfo.getUid();
                AppConfig2.userName = username;
                AppConfig2.userUrl = productInfo.getUserurl();
                AppConfig2.orderUrl = productInfo.getOrderurl();
                AppConfig2.libaoUrl = productInfo.getLibaourl();
                AppConfig2.serviceUrl = productInfo.getServiceurl();
                AppConfig2.tuijianUrl = productInfo.getTuijianurl();
                fragment.mSeference.saveAccount(username, password, productInfo.getUid());
                AppConfig2.saveMap(username, password, productInfo.getUid());

                AppInfoUtils.saveUrls(fragment.getActivity(), productInfo);
                SYTXApi.saveUserToSd(fragment.getActivity());
                fragment.wrapaLoginInfo("success", productInfo.getMsg(), username, productInfo.getUid(), productInfo.getTime(), productInfo.getGametoken(), AppConfig2.Sessid);
                fragment.sendData(5, obj, SytxUserLoginFragment.getHandler(fragment));
            } else {
                fragment.sendData(20, productInfo.getMsg(), SytxUserLoginFragment.getHandler(fragment));
            }
        } else {
            fragment.wrapaLoginInfo("fail", "", "", "", "", "", "");
            fragment.sendData(20, "",
                    SytxUserLoginFragment.getHandler(fragment));
        }
    }

}
