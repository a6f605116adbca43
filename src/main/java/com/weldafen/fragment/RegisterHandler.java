package com.weldafen.fragment;

import android.os.Handler;
import android.os.Message;

import com.weldafen.common.SYTXApi;
import com.weldafen.model.ProductInfo;
import com.weldafen.model.TokenInfo;

class RegisterHandler extends Handler {
    final SytxUserRegisterFragment registerFragment;

    RegisterHandler(SytxUserRegisterFragment fragment) {
        super();
        registerFragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                TokenInfo obj = (TokenInfo) msg.obj;
                registerFragment.showMsg(obj.getToken());
                break;
            case 4:
                ProductInfo productInfo = (ProductInfo) msg.obj;
                SYTXApi.saveUserToSd(registerFragment.getActivity());
                if (registerFragment.getActivity() != null) {
                    registerFragment.showMsg("");
                    registerFragment.handleTag(productInfo.getValid());
                    registerFragment.getActivity().finish();
                }
                break;
            case 20:
                String objmsg = (String) msg.obj;
                registerFragment.showMsg(objmsg);
                break;
            default:
                break;
        }
    }
}
