package com.xiaomi.gamecenter.sdk.pay;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyListener;

/**
 * Once the payer's identity is verified, starts the pay of the channel chosen in the pay call.
 */
class VerifyCallback implements VerifyListener {

    private final IndependentPay pay;
    private final MiBuyInfo miBuyInfo;
    private final String payId;

    VerifyCallback(IndependentPay pay, MiBuyInfo miBuyInfo, String payId) {
        this.pay = pay;
        this.miBuyInfo = miBuyInfo;
        this.payId = payId;
    }

    @Override
    public void onSuccess() {
        if ("SZFPAY".equals(pay.channel)) {
            pay.startSzfPay(miBuyInfo, payId);
        } else if ("PAYECO".equals(pay.channel)) {
            pay.startPayecoPay(miBuyInfo);
        } else if ("WXWAP".equals(pay.channel)) {
            pay.startWxWapPay(miBuyInfo);
        } else if ("ALIPAY".equals(pay.channel)) {
            pay.startAlipay(miBuyInfo);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        pay.notifyFailure(code, message);
    }
}
