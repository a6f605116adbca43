package com.xiaomi.gamecenter.sdk.pay;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.hy.dj.purchase.OrderPurchase;

/**
 * Pays with a prepaid card: the card number is the pay id, its value the fee.
 */
class SzfPayOrderListener extends OrderListener {

    private final String cardNum;
    private final MiBuyInfo miBuyInfo;

    SzfPayOrderListener(IndependentPay pay, String cardNum, MiBuyInfo miBuyInfo) {
        super(pay);
        this.cardNum = cardNum;
        this.miBuyInfo = miBuyInfo;
    }

    @Override
    OrderPurchase purchase(String orderId) {
        return IndependentPay.createSzfOrderPurchase(orderId, miBuyInfo.getDisplayName(),
                miBuyInfo.getFeeValue(), cardNum, "", "", miBuyInfo.getFeeValue());
    }
}
