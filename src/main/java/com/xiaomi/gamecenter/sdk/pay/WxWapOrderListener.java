package com.xiaomi.gamecenter.sdk.pay;

import com.xiaomi.hy.dj.purchase.OrderPurchase;

class WxWapOrderListener extends OrderListener {

    WxWapOrderListener(IndependentPay pay) {
        super(pay);
    }

    @Override
    OrderPurchase purchase(String orderId) {
        return IndependentPay.createOrderPurchase(orderId, null, null);
    }
}
