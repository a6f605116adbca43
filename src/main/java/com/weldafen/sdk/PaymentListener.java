package com.weldafen.sdk;

import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.Valid;

/**
 * A true result posts 1002 so that its valid is shown as a notice. A false result posts 1004,
 * which skips the notice and opens the payment activity directly.
 */
class PaymentListener implements ApiRequestListener {
    PaymentListener() {
    }

    @Override
    public void onError(int error) {
        PaymentLauncher.sendMessage(20, "网络连接失败，请检查您的网络连接!", PaymentLauncher.handler);
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            Valid valid = (Valid) obj;
            if (valid.getResult()) {
                PaymentLauncher.sendMessage(1002, obj, PaymentLauncher.handler);
            } else {
                PaymentLauncher.sendMessage(1004, valid.getMsg(), PaymentLauncher.handler);
            }
        } else {
            PaymentLauncher.sendMessage(20, "网络连接失败，请检查您的网络连接!", PaymentLauncher.handler);
        }
    }
}
