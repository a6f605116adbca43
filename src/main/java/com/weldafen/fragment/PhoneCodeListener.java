/*
 * Handles the reply to a phone verification code request. A CodeMsg with a true result goes to the
 * phone fragment's handler as code 3. An error status, a false result or a null reply becomes code
 * 20.
 */
package com.weldafen.fragment;

import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.CodeMsg;

class PhoneCodeListener implements ApiRequestListener {
    final SytxPhoneRegisterFragment phoneFragment;

    PhoneCodeListener(SytxPhoneRegisterFragment fragment) {
        phoneFragment = fragment;
    }

    public void onError(int statusCode) {
        // The status code is not passed on here, so the text shown is empty.
        phoneFragment.sendData(20, "", SytxPhoneRegisterFragment.getHandler(phoneFragment));
    }

    public void onSuccess(Object obj) {
        if (obj != null) {
            CodeMsg result = (CodeMsg) obj;
            if (result.getResult()) {
                phoneFragment.sendData(3, obj, SytxPhoneRegisterFragment.getHandler(phoneFragment));
            } else {
                phoneFragment.sendData(20, result.getMsg(), SytxPhoneRegisterFragment.getHandler(phoneFragment));
            }
        } else {
            phoneFragment.sendData(20, "", SytxPhoneRegisterFragment.getHandler(phoneFragment));
        }
    }
}
