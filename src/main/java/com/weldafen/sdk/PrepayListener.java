package com.weldafen.sdk;

import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.MsmPay;

class PrepayListener implements ApiRequestListener {
    final PaySdk paymentClient;

    PrepayListener(PaySdk paymentClient) {
        this.paymentClient = paymentClient;
    }

    @Override
    public void onError(int error) {
        PaySdk.sendMessage(9, "网络连接失败，请检查您的网络连接", this.paymentClient.handler);
    }

    /**
     * payTarget "5" or "1" maps success to code 8, and any other type maps it to 18. Failures post 9
     * with the answer's msg as text, or with the network message when there is no answer. payTarget must
     * be non-null, which means setPayParams must have run.
     */
    @Override
    public void onSuccess(Object obj) {
        MsmPay payInfo;
        if (obj == null) {
            PaySdk.sendMessage(9, "网络连接失败，请检查您的网络连接", this.paymentClient.handler);
            return;
        }
        // The non-short-circuit | evaluates both equals calls every time.
        if (this.paymentClient.payTarget.equals("5") | this.paymentClient.payTarget.equals("1")) {
            payInfo = (MsmPay) obj;
            if (payInfo.isResult()) {
                PaySdk.sendMessage(8, obj, this.paymentClient.handler);
            } else {
                PaySdk.sendMessage(9, payInfo.getMsg() + "", this.paymentClient.handler);
            }
        } else {
            payInfo = (MsmPay) obj;
            if (payInfo.isResult()) {
                PaySdk.sendMessage(18, obj, this.paymentClient.handler);
            } else {
                PaySdk.sendMessage(9, payInfo.getMsg() + "", this.paymentClient.handler);
            }
        }
    }
}
