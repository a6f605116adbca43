package com.weldafen.sdk;

import android.os.Handler;

import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.Msg;

/**
 * A true result posts code 11 with the answer. Every other outcome posts code 20 with a
 * String, which is the answer's msg when its result is false.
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
            Msg result = (Msg) obj;
            if (result.getResult()) {
                SdkLauncher.sendMessage(11, obj, this.handler);
            } else {
                SdkLauncher.sendMessage(20, result.getMsg(), this.handler);
            }
        } else {
            SdkLauncher.sendMessage(20, "网络连接失败，请检查您的网络连接!", this.handler);
        }
    }
}
