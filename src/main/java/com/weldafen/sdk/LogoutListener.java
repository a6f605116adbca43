package com.weldafen.sdk;

import android.os.Handler;

import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.TokenInfo;

/**
 * A valid token posts code 11 with the token info. Every other outcome posts code 20 with a
 * String, which is the token itself when it is invalid.
 */
class LogoutListener implements ApiRequestListener {
    private final Handler handler;

    LogoutListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onError(int error) {
        SdkLauncher.sendMessage(20, "网络连接失败，请检查您的网络连接!", this.handler);
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            TokenInfo tokenInfo = (TokenInfo) obj;
            if (tokenInfo.getValid()) {
                SdkLauncher.sendMessage(11, obj, this.handler);
            } else {
                SdkLauncher.sendMessage(20, tokenInfo.getToken(), this.handler);
            }
        } else {
            SdkLauncher.sendMessage(20, "网络连接失败，请检查您的网络连接!", this.handler);
        }
    }
}
