package com.weldafen.sdk;

import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.OrderInfo;

/**
 * Turns the order request result into code 38 carrying the order, or code 20 carrying a string for
 * the toast.
 */
class PayResultListener implements ApiRequestListener {
    final PaymentManager manager;

    PayResultListener(PaymentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int error) {
        this.manager.postMessage(20, "网络连接失败，请检查您的网络连接!", this.manager.handler);
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            OrderInfo order = (OrderInfo) obj;
            if (order.isEnabled()) {
                this.manager.postMessage(38, obj, this.manager.handler);
            } else {
                // A disabled order posts its order number as the toast text.
                this.manager.postMessage(20, order.getOrderNo(), this.manager.handler);
            }
        } else {
            this.manager.postMessage(20, "网络连接失败，请检查您的网络连接!", this.manager.handler);
        }
    }
}
