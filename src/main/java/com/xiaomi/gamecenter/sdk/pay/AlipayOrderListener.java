package com.xiaomi.gamecenter.sdk.pay;

import com.xiaomi.hy.dj.purchase.OrderPurchase;

class AlipayOrderListener extends OrderListener {

    AlipayOrderListener(IndependentPay pay) {
        super(pay);
    }

    @Override
    OrderPurchase purchase(String orderId) {
        return IndependentPay.createOrderPurchase(orderId, null, null);
    }
}
