/*
 * When run on the executor, enqueues the prepared notice call with a NoticeCallback. It keeps the
 * context that the callback uses to start NoticeActivity.
 */
package com.dordavex.rh;

import android.content.Context;

import okhttp3.Call;

class NoticeTask implements Runnable {
    NoticeTask(ApiBase api, Call call, String appSdk, Context context) {
        this.api = api;
        this.call = call;
        this.appKey = appSdk;
        this.context = context;
    }

    final ApiBase api;
    final Call call;
    final String appKey;
    final Context context;

    @Override
    public void run() {
        call.enqueue(new NoticeCallback(this, appKey, "http://api.gamesdk.example/Api/Fusion/notice"));
    }
}
