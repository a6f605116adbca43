package com.xiaomi.gamecenter.sdk.pay;

import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.purchase.OrderPurchase;

/**
 * Buys a created order with the channel's purchase and tells the caller how it ended.
 */
abstract class OrderListener implements HyDJ.PurchaseListener {

    final IndependentPay pay;

    OrderListener(IndependentPay pay) {
        this.pay = pay;
    }

    abstract OrderPurchase purchase(String orderId);

    void onOrderCreated(String orderId) {
        HyDJ.getInstance().buy(pay.activity, purchase(orderId), this);
    }

    @Override
    public void onPaid(OrderPurchase purchase) {
        pay.notifyComplete();
    }

    @Override
    public void onFailure(int code, String message) {
        pay.notifyFailure(code, message);
    }
}
