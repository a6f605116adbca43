package com.weldafen.sdk;

import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.UpdateApp;

/**
 * Network errors and empty results post code 2, a false result posts 20; both show a toast and
 * call listener.fail.
 */
class UpdateAppListener implements ApiRequestListener {
    final InitManager manager;

    UpdateAppListener(InitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int error) {
        this.manager.postMessage(2, "网络连接失败，请检查您的网络连接!", this.manager.handler);
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            UpdateApp result = (UpdateApp) obj;
            if (result.getResult()) {
                // Code 32 carries the UpdateApp itself, which the handler casts back.
                this.manager.postMessage(32, obj, this.manager.handler);
            } else {
                this.manager.postMessage(20, result.getMsg(), this.manager.handler);
            }
        } else {
            this.manager.postMessage(2, "请求错误!", this.manager.handler);
        }
    }
}
