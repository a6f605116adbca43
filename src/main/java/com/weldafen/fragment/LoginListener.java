package com.weldafen.fragment;

import com.weldafen.common.SYTXApi;
import com.weldafen.config2.AppConfig2;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.ProductInfo;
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
                fragment.mSeference.saveAccount(username, password, productInfo.getUnit());
                AppConfig2.saveMap(username, password, productInfo.getUnit());

                AppInfoUtils.saveUrls(fragment.getActivity(), productInfo);
                SYTXApi.saveUserToSd(fragment.getActivity());
                fragment.wrapaLoginInfo("success", productInfo.getName(), username, productInfo.getUnit(), productInfo.getPrice(), productInfo.getCode(), AppConfig2.Sessid);
                fragment.sendData(5, obj, SytxUserLoginFragment.getHandler(fragment));
            } else {
                fragment.sendData(20, productInfo.getName(), SytxUserLoginFragment.getHandler(fragment));
            }
        } else {
            fragment.wrapaLoginInfo("fail", "", "", "", "", "", "");
            fragment.sendData(20, "",
                    SytxUserLoginFragment.getHandler(fragment));
        }
    }

}
