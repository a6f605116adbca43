package com.weldafen.sdk;

import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.MsmPay;

/**
 * Posts 21 with the pay info on success. Every failure posts 9: with the network message when the
 * result is empty, and with the answer's msg when the server reports failure.
 */
class SubmitPaymentListener implements ApiRequestListener {
    final PaySdk paymentClient;

    SubmitPaymentListener(PaySdk paymentClient) {
        this.paymentClient = paymentClient;
    }

    @Override
    public void onError(int error) {
        PaySdk.sendMessage(9, "网络连接失败，请检查您的网络连接", this.paymentClient.handler);
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            MsmPay payInfo = (MsmPay) obj;
            if (payInfo.isResult()) {
                PaySdk.sendMessage(21, obj, this.paymentClient.handler);
            } else {
                PaySdk.sendMessage(9, payInfo.getMsg(), this.paymentClient.handler);
            }
        } else {
            PaySdk.sendMessage(9, "网络连接失败，请检查您的网络连接", this.paymentClient.handler);
        }
    }
}
