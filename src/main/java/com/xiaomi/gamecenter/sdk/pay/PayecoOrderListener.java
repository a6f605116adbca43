package com.xiaomi.gamecenter.sdk.pay;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.hy.dj.purchase.OrderPurchase;

class PayecoOrderListener extends OrderListener {

    private final MiBuyInfo miBuyInfo;

    PayecoOrderListener(IndependentPay pay, MiBuyInfo miBuyInfo) {
        super(pay);
        this.miBuyInfo = miBuyInfo;
    }

    @Override
    OrderPurchase purchase(String orderId) {
        return IndependentPay.createOrderPurchase(orderId, miBuyInfo.getDisplayName(),
                miBuyInfo.getFeeValue());
    }
}
