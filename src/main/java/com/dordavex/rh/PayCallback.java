/*
 * Turns the pay response into an onPayResult call. Code 5 is used only when the data is a
 * PayResult with a non-empty order id, and that id is also written into the payment info as its
 * bill number. Every other case uses code 6.
 */
package com.dordavex.rh;

import android.text.TextUtils;

import com.dordavex.rh.model.ApiResult;
import com.dordavex.rh.model.PayResult;

class PayCallback extends BaseCallback {
    PayCallback(PayTask payTask, String appSdk, String url) {
        super(appSdk, url);
        this.payTask = payTask;
    }

    final PayTask payTask;

    @Override
    public void onResult(ApiResult apiResult) {
        if (!apiResult.isSuccess()) {
            payTask.api.onPayResult(payTask.context, 6, apiResult.getMessage(), payTask.info, null);
        } else {
            Object object = apiResult.getData();
            PayResult payResult;
            if (object != null && object instanceof PayResult) {
                payResult = (PayResult) object;
                if (!TextUtils.isEmpty(payResult.getOrderId())) {
                    // The server's order id overwrites the bill number the caller supplied, so the
                    // listener sees the server's id in the payment info.
                    payTask.info.setBillNo(payResult.getOrderId());
                    payTask.api.onPayResult(payTask.context, 5, "", payTask.info, payResult);
                } else {
                    payResult.setSuccess(false);
                    // Code 6 with a null result makes RhSdkApi report PAY_ERROR with this message.
                    payTask.api.onPayResult(payTask.context, 6, "orderId is null", payTask.info, null);
                }
            } else {
                payResult = new PayResult();
                payResult.setMessage(apiResult.getMessage());
                payResult.setSuccess(false);
                payTask.api.onPayResult(payTask.context, 6, "", payTask.info, payResult);
            }
        }
    }
}
