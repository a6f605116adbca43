package com.weldafen.fragment;

import com.weldafen.config2.AppConfig2;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.ProductInfo;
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
            ProductInfo productInfo = (ProductInfo) obj;
            if (productInfo.getValid()) {

                AppConfig2.gametoken = productInfo.getCode();
                AppConfig2.time = productInfo.getPrice();
                AppConfig2.uid = productInfo.getUnit();
                AppConfig2.userName = phone;
                AppConfig2.userUrl = productInfo.getDesc();
                AppConfig2.orderUrl = productInfo.getImage();
                AppConfig2.libaoUrl = productInfo.getColor();
                AppConfig2.serviceUrl = productInfo.getSize();
                AppConfig2.tuijianUrl = productInfo.getStock();

                AppInfoUtils.saveUrls(fragment.getActivity(), productInfo);
                fragment.wrapaLoginInfo("", productInfo.getName(), phone, productInfo.getUnit(), productInfo.getPrice(), productInfo.getCode(), AppConfig2.Sessid);
                fragment.mSeference.saveAccount(phone, SytxPhoneRegisterFragment.getPassword(fragment), productInfo.getUnit());
                AppConfig2.saveMap(phone, SytxPhoneRegisterFragment.getPassword(fragment), productInfo.getUnit());
                fragment.sendData(4, obj, SytxPhoneRegisterFragment.getHandler(fragment));
            } else {
                fragment.sendData(20, productInfo.getName(), SytxPhoneRegisterFragment.getHandler(fragment));
            }
        } else {
            fragment.sendData(20, "",
                    SytxPhoneRegisterFragment.getHandler(fragment));
        }
    }
}
