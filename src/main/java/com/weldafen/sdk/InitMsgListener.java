package com.weldafen.sdk;

import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.InitMsg;

/**
 * Turns the init request result into code 38 carrying the answer, or code 20 carrying a string for
 * the toast.
 */
class InitMsgListener implements ApiRequestListener {
    final InitManager manager;

    InitMsgListener(InitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int error) {
        this.manager.postMessage(20, "网络连接失败，请检查您的网络连接!", this.manager.handler);
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            InitMsg result = (InitMsg) obj;
            if (result.isResult()) {
                this.manager.postMessage(38, obj, this.manager.handler);
            } else {
                // A false result posts its msg as the toast text.
                this.manager.postMessage(20, result.getMsg(), this.manager.handler);
            }
        } else {
            this.manager.postMessage(20, "网络连接失败，请检查您的网络连接!", this.manager.handler);
        }
    }
}
