package com.weldafen.sdk;

import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.PayConfig;

class PayListListener implements ApiRequestListener {
    final PaySdk paymentClient;

    PayListListener(PaySdk paymentClient) {
        this.paymentClient = paymentClient;
    }

    @Override
    public void onError(int error) {
        PaySdk.sendMessage(7, "网络连接失败，请检查您的网络连接", this.paymentClient.handler);
    }

    /**
     * Posts 6 with the PayConfig when its result is true. Otherwise posts 7 with the msg as a
     * string, which is "null" when the msg is null, or with the network message when there is no
     * answer.
     */
    @Override
    public void onSuccess(Object obj) {
        PayConfig info = (PayConfig) obj;
        if (info == null) {
            PaySdk.sendMessage(7, "网络连接失败，请检查您的网络连接", this.paymentClient.handler);
        } else if (info.isResult()) {
            PaySdk.sendMessage(6, obj, this.paymentClient.handler);
        } else {
            PaySdk.sendMessage(7, info.getMsg() + "", this.paymentClient.handler);
        }
    }
}
