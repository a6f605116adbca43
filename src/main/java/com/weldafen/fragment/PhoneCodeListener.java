package com.weldafen.fragment;

import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.StatusInfo;

class PhoneCodeListener implements ApiRequestListener {
    final SytxPhoneRegisterFragment phoneFragment;

    PhoneCodeListener(SytxPhoneRegisterFragment fragment) {
        phoneFragment = fragment;
    }

    public void onError(int statusCode) {
        phoneFragment.sendData(20, "", SytxPhoneRegisterFragment.getHandler(phoneFragment));
    }

    public void onSuccess(Object obj) {
        if (obj != null) {
            StatusInfo statusInfo = (StatusInfo) obj;
            if (statusInfo.getOk()) {
                phoneFragment.sendData(3, obj, SytxPhoneRegisterFragment.getHandler(phoneFragment));
            } else {
                phoneFragment.sendData(20, statusInfo.getTitle(), SytxPhoneRegisterFragment.getHandler(phoneFragment));
            }
        } else {
            phoneFragment.sendData(20, "", SytxPhoneRegisterFragment.getHandler(phoneFragment));
        }
    }
}
