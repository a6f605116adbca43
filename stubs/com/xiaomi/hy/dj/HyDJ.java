/*
 * Stand-in for the outside payment SDK's billing service. It creates an order id for the buy
 * request it is given, and answers every purchase as unpaid: there is no billing here.
 */
package com.xiaomi.hy.dj;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.hy.dj.purchase.OrderPurchase;

public class HyDJ {

    public interface PurchaseListener {
        void onPaid(OrderPurchase purchase);

        void onFailure(int code, String message);
    }

    private static HyDJ instance;
    private boolean paid;

    public static void init(Activity activity, String appId, String appKey) {
        instance = new HyDJ();
    }

    public static HyDJ getInstance() {
        return instance;
    }

    public String createOrder(String appId, String appKey, MiBuyInfo info, String channel) {
        return appId + "-" + channel + "-" + info.getCpOrderId();
    }

    public void buy(Activity activity, OrderPurchase purchase, PurchaseListener listener) {
        if (paid) {
            listener.onPaid(purchase);
        } else {
            listener.onFailure(-18004, "unpaid: " + purchase.getMiOrderId());
        }
    }
}
