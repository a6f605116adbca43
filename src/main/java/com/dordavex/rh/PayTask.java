/*
 * When run on the executor, enqueues the prepared pay call with a PayCallback. It keeps the
 * payment info that the callback updates and reports.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex7.pay.SjyxPaymentInfo;

import okhttp3.Call;

class PayTask implements Runnable {
    PayTask(ApiBase api, Call call, SjyxPaymentInfo info, Context context) {
        this.api = api;
        this.call = call;
        this.info = info;
        this.context = context;
    }

    final ApiBase api;
    final Call call;
    final SjyxPaymentInfo info;
    final Context context;

    @Override
    public void run() {
        call.enqueue(new PayCallback(this, info.getAppKey(), "http://api.gamesdk.example/Api/Fusion/Pay_V2"));
    }
}
