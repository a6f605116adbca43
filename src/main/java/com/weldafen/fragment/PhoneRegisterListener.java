package com.weldafen.fragment;

import com.weldafen.config2.AppConfig2;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.LoginMessage;
import com.weldafen.utils.AppInfoUtils;

class PhoneRegisterListener implements ApiRequestListener {

    final SytxPhoneRegisterFragment fragment;
    private final String phone;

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
            LoginMessage productInfo = (LoginMessage) obj;
            if (productInfo.getResult()) {

                AppConfig2.gametoken = productInfo.getGametoken();
                AppConfig2.time = productInfo.getTime();
                AppConfig2.uid = productInfo.getUid();
                AppConfig2.userName = phone;
                AppConfig2.userUrl = productInfo.getUserurl();
                AppConfig2.orderUrl = productInfo.getOrderurl();
                AppConfig2.libaoUrl = productInfo.getLibaourl();
                AppConfig2.serviceUrl = productInfo.getServiceurl();
                AppConfig2.tuijianUrl = productInfo.getTuijianurl();

                AppInfoUtils.saveUrls(fragment.getActivity(), productInfo);
                fragment.wrapaLoginInfo("", productInfo.getMsg(), phone, productInfo.getUid(), productInfo.getTime(), productInfo.getGametoken(), AppConfig2.Sessid);
                fragment.mSeference.saveAccount(phone, SytxPhoneRegisterFragment.getPassword(fragment), productInfo.getUid());
                AppConfig2.saveMap(phone, SytxPhoneRegisterFragment.getPassword(fragment), productInfo.getUid());
                fragment.sendData(4, obj, SytxPhoneRegisterFragment.getHandler(fragment));
            } else {
                fragment.sendData(20, productInfo.getMsg(), SytxPhoneRegisterFragment.getHandler(fragment));
            }
        } else {
            fragment.sendData(20, "",
                    SytxPhoneRegisterFragment.getHandler(fragment));
        }
    }
}
