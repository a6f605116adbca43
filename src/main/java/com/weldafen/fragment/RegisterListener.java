package com.weldafen.fragment;

import com.weldafen.config2.AppConfig2;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.ProductInfo;
import com.weldafen.utils.AppInfoUtils;

class RegisterListener implements ApiRequestListener {
    final SytxUserRegisterFragment fragment;

    private final String username;
    private final String password;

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
            ProductInfo productInfo = (ProductInfo) obj;
            if (productInfo.getValid()) {

                AppConfig2.gametoken = productInfo.getCode();
                AppConfig2.time = productInfo.getPrice();
                AppConfig2.uid = productInfo.getUnit();
                AppConfig2.userName = username;
                AppConfig2.userUrl = productInfo.getDesc();
                AppConfig2.orderUrl = productInfo.getImage();
                AppConfig2.libaoUrl = productInfo.getColor();
                AppConfig2.serviceUrl = productInfo.getSize();
                AppConfig2.tuijianUrl = productInfo.getStock();
                AppInfoUtils.saveUrls(fragment.getActivity(), productInfo);
                fragment.wrapaLoginInfo("", productInfo.getName(), username, productInfo.getUnit(), productInfo.getPrice(), productInfo.getCode(), AppConfig2.Sessid);
                fragment.mSeference.saveAccount(username, password, productInfo.getUnit());
                AppConfig2.saveMap(username, password, productInfo.getUnit());
                fragment.sendData(4, obj, SytxUserRegisterFragment.getHandler(fragment));
            } else {
                fragment.sendData(20, productInfo.getName(), SytxUserRegisterFragment.getHandler(fragment));
            }
        } else {
            fragment.sendData(20, "",
                    SytxUserRegisterFragment.getHandler(fragment));
        }
    }
}
