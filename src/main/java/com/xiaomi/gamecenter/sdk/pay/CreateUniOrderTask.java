package com.xiaomi.gamecenter.sdk.pay;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.hy.dj.HyDJ;

/**
 * Creates the unified order of one pay channel with the payment service and hands its id to the
 * channel's listener.
 */
class CreateUniOrderTask {

    private final String appId;
    private final String appKey;
    private final MiBuyInfo miBuyInfo;
    private final String channel;
    private final OrderListener listener;

    CreateUniOrderTask(Activity activity, String appId, String appKey, MiBuyInfo miBuyInfo,
                       String channel, OrderListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.miBuyInfo = miBuyInfo;
        this.channel = channel;
        this.listener = listener;
    }

    void execute() {
        listener.onOrderCreated(HyDJ.getInstance().createOrder(appId, appKey, miBuyInfo, channel));
    }
}
